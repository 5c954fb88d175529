package com.example.bluetoothTool.fragment.d3100C_3250_2300

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.entity.ETCR3100CEntity
import com.example.bluetoothTool.entity.ETCR3250Entity
import com.example.bluetoothTool.fragment.stored
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Main3100CFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var inst: FakeInstrument
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }
    private fun str(id: Int) = activity.getString(id)
    private val sent get() = inst.written.map { String(it) }.filter { it != "[ONLINE,5]" }
    private fun heartbeats() = inst.written.count { String(it) == "[ONLINE,5]" }
    private val shown get() = listOf(R.id.etcr3100c_testgear, R.id.etcr3100c_testdate, R.id.etcr3100c_testunit,
        R.id.etcr3100c_testRp, R.id.etcr3100c_testRc, R.id.etcr3100c_testlength).map(::text)

    /** Runs [ms] of clock time in small steps, giving the heartbeat's IO-thread writes time to come back. */
    private fun run(ms: Long) = repeat((ms / 50).toInt()) { idle(50); Thread.sleep(3) }

    /** From the scan screen to the 3100C screen for type [type]; the test gives [t], Read All gives [h] then O. */
    private fun open(type: String, t: String, vararg h: String) {
        inst = FakeInstrument("ETCR$type", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,02,30,$type]", "[BTEST]" to t, *h.map { "[HDATA]" to it }.toTypedArray(), "[HDATA]" to "[O]"))
        activity = openModelScreen(7000)
        assertTrue(activity.currentScreen() is Main3100CFragment)
        assertTrue(sent.last().matches(Regex("""\[Q,\d{4}-\d+-\d+ \d+:\d+]"""))) // the time query, sent before the screen opened
    }

    /** Tests, then reads all; both buttons come back. */
    private fun testAndReadAll() {
        click(R.id.etcr3100c_begin_btn)
        assertEquals("[BTEST]", sent.last())
        idle(2500)
        click(R.id.etcr3100c_getall_btn)
        assertEquals("[HDATA]", sent.last())
        idle(1000)
        assertTrue(activity.findViewById<View>(R.id.etcr3100c_begin_btn).isEnabled)
        assertTrue(activity.findViewById<View>(R.id.etcr3100c_getall_btn).isEnabled)
    }

    /** Type 03 (3100C): no heartbeat; the test is shown with 3100C's gear and unit names and saved; H rows saved. */
    @Test
    fun type03TestsAndReadsAllInto3100CTable() {
        open("03", "[T,12.5,100,200,10,1,4]", "[H,8.5,90,180,20,2,3]")
        testAndReadAll()
        assertEquals(listOf(str(R.string.etcr3200gear_4), "12.5", str(R.string.etcr3200unit_1), "100.0", "200.0", "10"), shown)
        assertEquals(0, heartbeats())
        assertEquals(setOf(ETCR3100CEntity(12.5f, 100f, 200f, 10, str(R.string.etcr3200gear_4), str(R.string.etcr3200unit_1)),
            ETCR3100CEntity(8.5f, 90f, 180f, 20, str(R.string.etcr3200gear_3), str(R.string.etcr3200unit_2))),
            stored(str(R.string.etcr3100C_name), "02", 2).toSet())
    }

    /** Type 06 (3250): heartbeat each second, title from the model; soil resistivity scaled by 2πL; Read All replaces the stored records. */
    @Test
    fun type06SendsHeartbeatEachSecondAndReadAllReplaces3250Records() {
        open("06", "[T,1.5,100,200,10,1,9]", "[H,2.0,90,180,20,2,1]")
        assertEquals(str(R.string.etcr3250_name), activity.supportActionBar!!.title)
        val before = heartbeats()
        run(3000)
        assertTrue("${heartbeats() - before}", heartbeats() - before in 2..4)
        testAndReadAll()
        assertEquals(listOf(str(R.string.etcr3200gear_9), "94.2", str(R.string.etcr3200unit_1), "100.0", "200.0", "10"), shown)
        // the test's record was cleared by Read All, which then stored the H row
        val rows = stored(str(R.string.etcr3250_name), "02", 1).map { (it as ETCR3250Entity).copy(testTime = null) }
        assertEquals(listOf(ETCR3250Entity(2.0f, 90f, 180f, 20, str(R.string.etcr3200gear_1), str(R.string.etcr3200unit_2))), rows)
    }

    /** Type 09 (2300): heartbeat every five seconds; 2300's unit names; test and H rows in the 2300 table. */
    @Test
    fun type09SendsHeartbeatEveryFiveSecondsAndStoresIn2300Table() {
        open("09", "[T,3.2,0,0,0,7,D]", "[H,4.1,0,0,0,7,E]")
        val before = heartbeats()
        run(6000)
        assertTrue("${heartbeats() - before}", heartbeats() - before in 1..2)
        testAndReadAll()
        assertEquals(listOf(str(R.string.etcr2300gear_D), "3.2", str(R.string.etcr2300unit_7), "0.0", "0.0", "0"), shown)
        assertEquals(setOf(ETCR3100CEntity(3.2f, 0f, 0f, 0, str(R.string.etcr2300gear_D), str(R.string.etcr2300unit_7)),
            ETCR3100CEntity(4.1f, 0f, 0f, 0, str(R.string.etcr2300gear_E), str(R.string.etcr2300unit_7))),
            stored(str(R.string.etcr2300_name), "02", 2).map { (it as ETCR3100CEntity).copy(testTime = null) }.toSet())
    }
}
