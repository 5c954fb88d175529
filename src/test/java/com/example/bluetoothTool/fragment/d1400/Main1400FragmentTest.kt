/*
 * Drives the ETCR1400 screen end to end under Robolectric against a FakeInstrument whose replies
 * come from answers() with request-to-reply pairs. open() must run first in every test, because it
 * creates both the instrument and the activity that the lateinit fields and the view helpers read.
 * A test then clicks views and lets the main looper run. It checks the requests the instrument
 * logged and the texts and states the screen shows. Last, it checks that leaving through the
 * confirm dialog returns to the scan screen with the link closed.
 */
package com.example.bluetoothTool.fragment.d1400

import android.widget.ProgressBar
import android.widget.TextView
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Main1400FragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var inst: FakeInstrument
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }
    private fun written() = inst.written.map { String(it) }
    private fun str(id: Int) = activity.getString(id)

    /**
     * version becomes the second field of the [QUEST] reply the screen reads on opening, so
     * callers choose it; each pair in replies adds one request and its answer.
     */
    private fun open(version: String, vararg replies: Pair<String, String>) {
        inst = FakeInstrument("ETCR1400", "AA:BB:CC:DD:EE:01",
            responder = answers("[QUEST]" to "[x,$version,30,05]", *replies))
        activity = openModelScreen(8000)
    }

    @Test
    fun testShowsBothSidesAndResultThenHistoryRecordAndBackAsksBeforeDisconnecting() {
        // History starts at record 5 here, so one step up asks for record 4, and [H0004] is the
        // only history request given an answer.
        open("01",
            "[BTES1]" to "[B,0,0,0,2205,0][B,1,3,1,1234,3][B,2,7,0,57,0]",
            "[H0004]" to "[H,0,0,0,1000,0,1][H,2,8,0,0,0,1]")
        assertTrue(activity.currentScreen() is Main1400Fragment)

        // The mode picked here is the one shown both for the live result and, further down, for
        // history record 4.
        click(R.id.etcr1400_8000V)
        click(R.id.etcr1400_send)
        assertEquals("[BTES1]", written().last())
        assertEquals(str(R.string.etcr1400_test_mode_8000v), text(R.id.etcr1400_test_mode))
        // The reading 2205 of the first B frame is shown with one decimal as 220.5V.
        assertEquals("220.5V", text(R.id.etcr1400_left_v))
        assertEquals("-123.4KΩ", text(R.id.etcr1400_right_dz))
        assertEquals(str(R.string.msg_4), text(R.id.etcr1400_result))
        // Once the three B frames are read, the bar is full and the send button works again, so
        // another test can start.
        assertEquals(100, activity.findViewById<ProgressBar>(R.id.etcr1400_prog).progress)
        assertTrue(activity.findViewById<View>(R.id.etcr1400_send).isEnabled)

        click(R.id.etcr1400_history)
        // backgroundTintList must stay null, since the tab keeps its grey background only without
        // a tint.
        assertNull(activity.findViewById<View>(R.id.etcr1400_test).backgroundTintList) // a tint would paint the grey tab blue
        assertEquals("5", text(R.id.etcr1400_table_id))
        click(R.id.etcr1400_history_up)
        assertEquals("[H0004]", written().last())
        assertEquals("4", text(R.id.etcr1400_table_id))
        assertEquals("100.0V", text(R.id.etcr1400_left_v))
        assertEquals(str(R.string.msg_5), text(R.id.etcr1400_result))
        assertEquals(str(R.string.etcr1400_test_mode_8000v), text(R.id.etcr1400_test_mode))

        // Back with a live link opens a confirm dialog; its negative button is the one that leaves
        // and closes the link.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.currentScreen() is ScanFragment)
        assertFalse(BtManager.instance.isConnected)
    }
}
