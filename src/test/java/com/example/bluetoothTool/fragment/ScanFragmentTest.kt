/*
 * Robolectric tests of the scan screen: the permission request and Bluetooth on/off state at
 * start, the scan list and its timeout, the connect handshake and the routing to a model's screen,
 * and the recovery after a silent instrument, a refused connect or a lost link. Fake instruments
 * are created before or during a test and show up in the scan; the tests then read the status
 * text, the scan button and BtManager's flags.
 */
package com.example.bluetoothTool.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.launchApp
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.testing.FakeInstrument
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * These getters look the view up again on each use rather than holding it.
     */
    private val scan get() = activity.findViewById<MaterialButton>(R.id.btnScan)
    private val status get() = activity.findViewById<TextView>(R.id.scanStatus).text.toString()
    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerViewDevices)
    private fun str(id: Int) = activity.getString(id)
    private fun texts(row: android.view.View) = listOf(R.id.deviceName, R.id.deviceAddress, R.id.deviceSingle)
        .map { row.findViewById<TextView>(it).text.toString() }

    /** Scans, taps the first row and lets the link come up. */
    private fun connect() {
        scan.performClick()
        idle()
        rows(list)[0].performClick()
        idle(600)
    }

    @Test
    fun startAsksPermissionsAndFollowsBluetoothOnOff() {
        activity = launchApp(grant = false).get()
        assertTrue(activity.findViewById<android.view.View>(R.id.toolbar) is MaterialToolbar)
        assertEquals(str(R.string.app_name), activity.supportActionBar!!.title)
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Bluetooth is off: no scan
        assertFalse(scan.isEnabled)
        assertEquals(str(R.string.check_bluetooth_loaction), status)

        val adapter = activity.getSystemService(BluetoothManager::class.java).adapter
        // The shadow adapter state and the ACTION_STATE_CHANGED broadcast are set together, so the
        // adapter and the broadcast agree on the new state.
        fun turn(state: Int) {
            shadowOf(adapter).setEnabled(state == BluetoothAdapter.STATE_ON)
            activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            idle()
        }
        turn(BluetoothAdapter.STATE_ON)
        assertTrue(scan.isEnabled)
        assertEquals(str(R.string.click_to_startScan), status)
        turn(BluetoothAdapter.STATE_OFF)
        assertFalse(scan.isEnabled)
        assertEquals(str(R.string.check_bluetooth_loaction), status)
    }

    @Test
    fun scanListsNamedDevicesOnceAndUpdatesRssi() {
        val inst = FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", -60)
        FakeInstrument("", "AA:BB:CC:DD:EE:02", -50)
        activity = launchApp().get()
        assertTrue(scan.isEnabled)

        scan.performClick()
        idle()
        assertEquals(str(R.string.scan_stop), scan.text.toString())
        assertEquals(str(R.string.status_isScanning), status)
        assertEquals(listOf(listOf("ETCR3200", "AA:BB:CC:DD:EE:01", "-60")), rows(list).map(::texts))

        // Two further advertisements of the same address must update the one row to the latest
        // RSSI, -45, not add rows.
        inst.advertise()
        inst.advertise(rssi = -45)
        idle()
        assertEquals(listOf(listOf("ETCR3200", "AA:BB:CC:DD:EE:01", "-45")), rows(list).map(::texts))

        scan.performClick()
        assertFalse(BtManager.instance.isScanning)
        assertEquals(str(R.string.scan_start), scan.text.toString())
        assertEquals(str(R.string.click_to_startScan), status)

        // The second click stopped the scan; this click starts a new one, which the 10 s idle must
        // see end with no click.
        scan.performClick() // a scan ends by itself after 10 s
        idle(10_000)
        assertFalse(BtManager.instance.isScanning)
        assertEquals(str(R.string.scan_start), scan.text.toString())
    }

    @Test
    fun connectSendsGreetingThenTypeReplyCountsDownAndRegistersDevice() {
        // the FFE0/FFE1 module layout here; the model screens' tests use FFF0/FFF1/FFF2
        val inst = FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", -60, ffe0 = true,
            responder = answers("[QUEST]" to "[x,01,30,00]"))
        activity = launchApp().get()
        val db = DatabaseManager.getInstance()!!
        val name = "Double Earth Resistance Tester"
        db.questDeal(name, 1, "09", "00") // a record of an earlier session

        scan.performClick()
        idle()
        rows(list)[0].performClick()
        // Checked right after the click, before any idle, so the scan has already stopped within
        // the click.
        assertFalse(BtManager.instance.isScanning) // the scan stops before the connect
        idle(600)
        assertTrue(BtManager.instance.isConnected)
        assertFalse(scan.isEnabled) // locked while connected
        assertEquals(str(R.string.status_getDevice), status)

        // By 600 + 1700 = 2300 ms all four packets must have been written, in this order:
        // language, time with AppVer, three raw bytes, then [QUEST].
        idle(1700)
        val written = inst.written.map { String(it) }
        assertEquals("{\"PkgID\":4,\"Language\":\"EN\"}\n", written[0])
        assertTrue(written[1], written[1].matches(Regex("""\{"PkgID":0,"Time":"\d{4}-\d\d-\d\d \d\d:\d\d:\d\d","AppVer":"1.0.1"}\n""")))
        assertEquals(listOf(0x45.toByte(), 0, 0xF1.toByte()), inst.written[2].toList())
        assertEquals("[QUEST]", written[3])

        // The countdown puts "3" and then "2" in front of the same text, one second apart.
        idle(1000)
        assertEquals("3" + str(R.string.enter_blue_after), status)
        idle(1000)
        assertEquals("2" + str(R.string.enter_blue_after), status)
        var versions = db.getDeviceOfVersion(name)
        // The database is written on another thread, so this polls up to 50 times 40 ms before
        // asserting.
        for (i in 0 until 50) { if (versions == listOf("01")) break; Thread.sleep(40); versions = db.getDeviceOfVersion(name) }
        assertEquals(listOf("01"), versions) // old record deleted, this device registered
    }

    @Test
    fun silenceShowsErrorDropsLinkAndFailedConnectRestoresScreen() {
        val inst = FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", -60)
        activity = launchApp().get()
        // This instrument has no responder, so [QUEST] goes unanswered; after 600 + 8000 ms the
        // screen shows errorCheck.
        connect()
        idle(8000)
        assertEquals(str(R.string.errorCheck), activity.findViewById<TextView>(R.id.tv_message).text.toString())
        idle()
        assertFalse(BtManager.instance.isConnected) // the silent instrument's link is dropped
        assertEquals(str(R.string.bluetooth_reconnect), status)
        assertTrue(scan.isEnabled && activity.findViewById<android.view.View>(R.id.navSetting).isEnabled)

        // A refused connect must show connect_fail and give back a usable scan screen.
        inst.connectable = false
        rows(list)[0].performClick()
        idle()
        assertEquals(str(R.string.connect_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(str(R.string.click_to_startScan), status)
        assertTrue(scan.isEnabled)

        // another instrument that answers is connected and routed
        FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:02", -50, responder = answers("[QUEST]" to "[x,01,30,00]"))
        scan.performClick()
        idle()
        // Two rows can be listed now, so the row is picked by its address.
        rows(list).first { texts(it)[1] == "AA:BB:CC:DD:EE:02" }.performClick()
        idle(7000)
        assertTrue(activity.currentScreen() is com.example.bluetoothTool.fragment.d3200.Main3200Fragment)
    }

    @Test
    fun linkLostBeforeAnyDataThenReconnectIsNotCutByTheFirstTimeout() {
        val silent = FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", -60)
        FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:02", -50, responder = answers("[QUEST]" to "[x,01,30,00]"))
        activity = launchApp().get()
        connect()
        // The first link drops 3 s after it connects.
        idle(3000)
        silent.dropLink()
        idle()
        rows(list).first { texts(it)[1] == "AA:BB:CC:DD:EE:02" }.performClick()
        // The second link is made about 3.6 s after the first, so after 7000 ms more it is past 8
        // s from the first link; it must still be connected and routed.
        idle(7000) // past the first link's 8 s
        assertTrue(BtManager.instance.isConnected)
        assertTrue(activity.currentScreen() is com.example.bluetoothTool.fragment.d3200.Main3200Fragment)
    }
}
