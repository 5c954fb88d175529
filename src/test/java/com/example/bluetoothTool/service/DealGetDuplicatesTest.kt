/*
 * Checks that storing the same instrument readings twice, as when "Read All" runs again, leaves
 * one row per reading in each model's table. It also checks that two 6640 devices sharing a
 * version keep their readings and totals apart. Each test launches the app first so that
 * DatabaseManager.getInstance() yields an instance.
 */
package com.example.bluetoothTool.service

import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3100CEntity
import com.example.bluetoothTool.entity.ETCR3200Entity
import com.example.bluetoothTool.entity.ETCR3300Entity
import com.example.bluetoothTool.entity.ETCR6640Entity
import com.example.bluetoothTool.fragment.stored
import com.example.bluetoothTool.launchApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DealGetDuplicatesTest {
    /** Read All twice: the dealGet methods store each H row once. */
    @Test
    fun readingTheSameRecordsAgainStoresEachOnce() {
        launchApp()
        val db = DatabaseManager.getInstance()!!
        // Registers the device with questDeal and returns a DeviceEntity with the same name,
        // version, number and type.
        fun device(name: String, version: String, type: String) =
            DeviceEntity(name, version, 60000, type).also { db.questDeal(name, 60000, version, type) }

        val d3200 = device("Double Earth Resistance Tester", "01", "00")
        val d3300 = device("Grounding Grid Tester", "01", "01")
        val d3100 = device("Earth Resistance/Soil Resistivity Tester", "01", "03")
        val d2300 = device("Pile Type Clamp Earth Resistance Tester", "01", "09")
        repeat(2) {
            // Two readings with different times, so two rows are expected for the 3200.
            db.dealGetall3200(d3200, ETCR3200Entity("2024-04-30 09:00", "1.5", "1", "4"))
            db.dealGetall3200(d3200, ETCR3200Entity("2024-04-30 09:30", "12", "2", "8"))
            db.dealGetall3300(d3300, ETCR3300Entity("2024-04-30 08:00", "9.5", "0.98", "0.31", "0.29", "0.07", "80", "-", "-", "-"))
            // each H row is a new entity, stamped when it came in
            db.dealGetAll3100C(d3100, ETCR3100CEntity("8.5", "90", "180", 20, "Ω", "3-Pole AC"))
            db.dealGetAll2300(d2300, ETCR3100CEntity("4.1", "0", "0", 0, "mA", "Mode E"))
            Thread.sleep(2) // a later time stamp
        }

        // Two rows are expected for the 3200's two distinct readings, and one for each model whose
        // only reading was stored twice.
        assertEquals(2, stored(d3200.device, "01", 2).size)
        assertEquals(1, stored(d3300.device, "01", 1).size)
        assertEquals(1, stored(d3100.device, "01", 1).size)
        assertEquals(1, stored(d2300.device, "01", 1).size)
    }

    /** Two 6640 devices with the same version: each one's history and total hold only its own reading. */
    @Test
    fun readingsOfTwoDevicesWithOneVersionStayApart() {
        launchApp()
        val db = DatabaseManager.getInstance()!!
        for ((name, reading) in listOf("Leakage Ammeter A" to "1.5", "Leakage Ammeter B" to "7.2")) {
            db.questDeal(name, 1, "01", "10")
            db.dealTest6640(DeviceEntity(name, "01", 1, "10"), ETCR6640Entity(reading, "2024-04-30 09:00"))
        }

        // B's reading of 7.2 must not appear in A's history.
        assertEquals(listOf(ETCR6640Entity("1.5", "2024-04-30 09:00")), stored("Leakage Ammeter A", "01", 1))
        assertEquals(1, db.getTotalNum("Leakage Ammeter A", "01"))
    }
}
