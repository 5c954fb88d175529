/*
 * Robolectric tests of the screen that an instrument answering [QUEST] in JSON is routed to,
 * driven end to end through FakeInstrument from the scan screen. openJsonScreen answers [QUEST]
 * with a device packet, then pushes a PkgID 2 packet that builds the buttons and a PkgID 3 packet
 * that builds the displays. The tests check what is shown, what taps and long presses write back
 * to the link, how PkgID 21 and malformed or split packets change the screen, and how back behaves
 * with the link up or down.
 */
package com.example.bluetoothTool.fragment

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.testing.FakeInstrument
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Each test starts from launchApp (inside openModelScreen), which resets the process-wide
 * singletons, so no state carries over from another test.
 */
@RunWith(RobolectricTestRunner::class)
class JsonDeviceFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var inst: FakeInstrument
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * The JSON screen reuses the recyclerViewDevices id for its table; rows lays it out at
     * 1080x1920, so only rows that fit on that screen are read.
     */
    private fun table() = rows(activity.findViewById<RecyclerView>(R.id.recyclerViewDevices)).map { r ->
        listOf(R.id.tv_column1, R.id.tv_column2, R.id.tv_column3).map { r.findViewById<TextView>(it).text.toString() } }
    /**
     * idle() with 0 ms runs only the posted work, enough for the screen to have handled the packet
     * before the next assertion.
     */
    private fun push(json: String) { inst.push(json.toByteArray()); idle() }

    /** From the scan: the [QUEST] answer in JSON opens the JSON device screen, which the device then fills. */
    private fun openJsonScreen() {
        // answers splits the [QUEST] reply into two pieces, so the JSON answer only parses once
        // both pieces are joined.
        inst = FakeInstrument("JSON-METER", "AA:BB:CC:DD:EE:07", -55, responder = answers(
            "[QUEST]" to """{"PkgID":1,"Mode":1,"DevName":"Meter","DevVer":"2.1","TotalRec":100,"Used":5}"""))
        // 3000 ms of clock time is enough here for the greeting, the reply and the countdown to
        // route to this screen.
        activity = openModelScreen(3000)
        assertTrue(activity.currentScreen() is JsonDeviceFragment)
        push("""{"PkgID":2,"Buttons":[{"item":1,"name":"Start"},{"item":2,"name":"Hold"},{"item":3,"name":"Zero"}]}""")
        push("""{"PkgID":3,"Displays":[{"item":0,"name":"Mode","unit":"","value":"AC"},""" +
            """{"item":1,"name":"Voltage","unit":"V","value":"220.1"},{"item":2,"name":"Current","unit":"A","value":"1.5"}]}""")
    }

    @Test
    fun scanOpensJsonScreenWithButtonsAndTableTapAndLongPressSendAndBackAsks() {
        openJsonScreen()
        // The title is the advertised name, while devName joins DevName and DevVer with a space.
        assertEquals("JSON-METER", activity.supportActionBar!!.title)
        assertEquals("Meter 2.1", text(R.id.devName))
        assertEquals(listOf("100", "5"), listOf(text(R.id.totalRec), text(R.id.used)))
        assertEquals(activity.getString(R.string.bluetooth_connect), text(R.id.connectStatus))
        val grid = activity.findViewById<GridLayout>(R.id.operation_layout)
        val buttons = (0 until grid.childCount).map { grid.getChildAt(it) as MaterialButton }
        assertEquals(listOf("Start", "Hold", "Zero"), buttons.map { it.text.toString() })
        assertEquals("Mode:AC", text(R.id.areaZero))
        assertEquals(listOf(listOf("Voltage", "220.1", "V"), listOf("Current", "1.5", "A")), table())

        // a tap sends PkgID 20 with the item
        val before = inst.written.size
        buttons[2].performClick()
        idle()
        assertEquals(listOf("{\"PkgID\":20,\"button\": 3}\n"), inst.written.drop(before).map { String(it) })

        // a long press sends at once, then every 500 ms until released
        val held = inst.written.size
        // Worked timing: a send at the long press, then at 500, 1000 and 1500 ms within the 1600
        // ms idle, gives 4 packets.
        buttons[0].performLongClick()
        idle(1600)
        val now = SystemClock.uptimeMillis()
        // An ACTION_UP at the current uptime releases the button; the following 2000 ms must add
        // no packet, so the count stays 4.
        buttons[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle(2000)
        assertEquals(List(4) { "{\"PkgID\":20,\"button\":1}\n" }, inst.written.drop(held).map { String(it) })

        // back with the link up asks first; confirming returns to the scan screen
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The cast to the androidx AlertDialog gives access to getButton.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.confirm_disconnect),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // On this dialog the negative button is the confirming one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.currentScreen() is ScanFragment)
    }

    @Test
    fun laterPacketsUpdateDisplaysBadOnesAreReportedAndALostLinkEmptiesTheScreen() {
        openJsonScreen()
        // PkgID 21 changes an existing display in place; an unknown item changes nothing
        push("""{"PkgID":21,"item":2,"value":"1.7"}""")
        push("""{"PkgID":21,"item":9,"value":"5"}""")
        assertEquals(listOf(listOf("Voltage", "220.1", "V"), listOf("Current", "1.7", "A")), table())
        // a packet split over two notifications is joined
        push("""{"PkgID":21,"ite""")
        push("""m":1,"value":"219.8"}""")
        assertEquals("219.8", table()[0][1])
        // a malformed packet is reported and leaves the table as it was
        push("""{"PkgID":"x"}""")
        assertEquals(activity.getString(R.string.errorCheck), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(listOf("Voltage", "219.8", "V"), listOf("Current", "1.7", "A")), table())
        // a PkgID 2 packet without buttons leaves the buttons as they are
        push("""{"PkgID":2}""")
        // Three buttons remain from the PkgID 2 packet pushed in openJsonScreen.
        assertEquals(3, activity.findViewById<GridLayout>(R.id.operation_layout).childCount)

        // the link drops: state shown, table and buttons emptied; back then leaves without asking
        inst.dropLink()
        idle()
        assertEquals(activity.getString(R.string.bluetooth_disconnect), text(R.id.connectStatus))
        assertEquals(emptyList<List<String>>(), table())
        assertEquals(0, activity.findViewById<GridLayout>(R.id.operation_layout).childCount)
        // The number of shown dialogs is taken before back, so an unchanged count proves back
        // asked nothing.
        val dialogs = ShadowDialog.getShownDialogs().size
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(activity.currentScreen() is ScanFragment)
    }
}
