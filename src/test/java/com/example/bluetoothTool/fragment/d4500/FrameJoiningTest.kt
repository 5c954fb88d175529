/*
 * Feeds PTFH frames to the 4500 screen one notification at a time, to show how partial frames are
 * joined, dropped or restarted. It watches only ptfh_u1, which is float 1 of the frame. Each step
 * leaves a known value, 11.5000 from frame a or 21.5000 from frame b, so the shown value tells
 * which frame, if any, completed. A last step opens the main/slave screen and pushes a mode error
 * reply, which must bring up a dialog and return to the menu.
 */
package com.example.bluetoothTool.fragment.d4500

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.d4500.PowerFrames.awaitRequest
import com.example.bluetoothTool.fragment.d4500.PowerFrames.chunks
import com.example.bluetoothTool.fragment.d4500.PowerFrames.frame
import com.example.bluetoothTool.fragment.d4500.PowerFrames.seq
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FrameJoiningTest {

    @Test
    fun framesJoinByTheirLengthNewHeaderRestartsAndModeErrorLeaves() {
        val inst = PowerFrames.instrument(1) { null } // the frames are pushed below
        val activity = openModelScreen()
        fun u1() = activity.findViewById<TextView>(R.id.ptfh_u1).text.toString()
        fun push(vararg parts: ByteArray) { parts.forEach(inst::push); idle() }
        activity.findViewById<View>(R.id.ptfhTest_button).performClick()
        awaitRequest(inst, 0xA6)

        // 27 floats (108 bytes) plus the 4 bytes frame adds make 112.
        val a = chunks(frame(0xA6, seq(27, 10f)))   // 112 bytes: 6 notifications
        val b = chunks(frame(0xA6, seq(27, 20f)))
        push(*a.take(5).toTypedArray())
        assertEquals("", u1())                        // not complete yet
        push(byteArrayOf(7), a[5])                    // a one-byte notification is skipped
        assertEquals("11.5000", u1())
        // Three chunks of b, then all of b: only the full copy completes.
        push(*b.take(3).toTypedArray(), *b.toTypedArray()) // a new header drops the partial frame
        assertEquals("21.5000", u1())
        // The extra byte takes the data past the frame's length, so ptfh_u1 keeps b's value.
        push(*a.take(5).toTypedArray(), a[5] + byteArrayOf(0)) // past its length: never complete
        assertEquals("21.5000", u1())
        push(frame(0xA6, ByteArray(0)), *a.drop(1).toTypedArray()) // a header of length 4 starts nothing
        assertEquals("21.5000", u1())
        // A full copy of a still completes after the junk before it, so a header starts a fresh
        // frame.
        push(*a.toTypedArray())
        assertEquals("11.5000", u1())
        push(byteArrayOf(0x45, 0), *b.toTypedArray()) // a two-byte notification is buffered, not read past its end
        assertEquals("21.5000", u1())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // The main/slave screen: the reply 45 00 FF 05 00 (the instrument in another mode) asks and leaves
        activity.findViewById<View>(R.id.threePhaseA_button).performClick()
        idle()
        rows(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view))[0].performClick()
        idle()
        // Five bytes pushed as one notification; the screen answers them with the mode_error
        // dialog.
        push(byteArrayOf(0x45, 0, 0xFF.toByte(), 0x05, 0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.mode_error), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Positive closes the dialog and returns to the menu screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Main4500Fragment", activity.currentScreen()::class.java.simpleName)
    }
}
