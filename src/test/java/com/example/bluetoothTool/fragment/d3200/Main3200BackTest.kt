/*
 * Walks the back path on the 3200 screen. With a live link, back from the dispatcher or from the
 * toolbar arrow raises a confirm_disconnect dialog. Its neutral button stays on the screen, and
 * its negative button disconnects and goes to the scan screen. After a rescan, the instrument is
 * greeted with a second [QUEST] and routed to the 3200 screen again. Once the link drops, back
 * leaves with no dialog.
 */
package com.example.bluetoothTool.fragment.d3200

import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.example.bluetoothTool.R
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Main3200BackTest {
    /** Back asks before dropping the live link; confirm disconnects and the scan screen routes a new connection again; without a link back leaves at once. */
    @Test
    fun backAsksBeforeDroppingLinkAndScanScreenRoutesAgain() {
        val inst = FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", responder = answers("[QUEST]" to "[x,01,30,00]"))
        val activity = openModelScreen(7000)
        assertTrue(activity.currentScreen() is Main3200Fragment)
        // This re-reads the latest dialog at each call, because the arrow press raises a new one.
        fun asked() = ShadowDialog.getLatestDialog() as AlertDialog

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(asked().isShowing)
        assertEquals(activity.getString(R.string.confirm_disconnect), asked().findViewById<TextView>(android.R.id.message)!!.text.toString())
        asked().getButton(DialogInterface.BUTTON_NEUTRAL).performClick() // cancel: stay, linked
        idle()
        assertTrue(activity.currentScreen() is Main3200Fragment)
        assertTrue(BtManager.instance.isConnected)

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick() // the arrow
        idle()
        asked().getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // confirm
        idle(500)
        assertTrue(activity.currentScreen() is ScanFragment)
        assertFalse(BtManager.instance.isConnected)
        assertEquals(activity.getString(R.string.click_to_startScan), activity.findViewById<TextView>(R.id.scanStatus).text.toString())

        // a new connection is greeted and routed again
        activity.findViewById<View>(R.id.btnScan).performClick()
        idle()
        // Tapping the first listed device reconnects. 7000 ms of clock time covers the greeting,
        // so [QUEST] has been written twice in all.
        rows(activity.findViewById(R.id.recyclerViewDevices))[0].performClick()
        idle(7000)
        assertEquals(2, inst.written.count { String(it) == "[QUEST]" })
        assertTrue(activity.currentScreen() is Main3200Fragment)

        inst.dropLink() // without a link, back leaves at once
        idle()
        // The unchanged count of shown dialogs proves back raised no prompt.
        val dialogs = ShadowDialog.getShownDialogs().size
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(activity.currentScreen() is ScanFragment)
    }
}
