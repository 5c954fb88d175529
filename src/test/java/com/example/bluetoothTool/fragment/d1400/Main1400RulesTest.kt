/*
 * Checks the ETCR1400B screen's rules against an instrument that answers only [QUEST], so every
 * test request goes unanswered. It covers the timeout after a send with no reply and the refusal
 * of a second test within three minutes. It also covers how pushed frames are parsed: an E frame,
 * a D frame, a short B frame dropped without losing the next one, and a normal result. Each
 * snackbar is read and then waited out, so the next check reads a new message.
 */
package com.example.bluetoothTool.fragment.d1400

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Main1400RulesTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun str(id: Int) = activity.getString(id)
    /** The message of the snackbar shown now; waits for it to go. */
    private fun snackbar(): String = text(R.id.tv_message).also { idle(3000) }

    @Test
    fun timeoutThreeMinuteGateErrorCodesAndMalformedPackets() {
        val inst = FakeInstrument("ETCR1400B", "AA:BB:CC:DD:EE:01", responder = answers("[QUEST]" to "[x,02,30,05]"))
        activity = openModelScreen(8000)

        view(R.id.etcr1400_send).performClick() // no answer
        idle()
        assertEquals(str(R.string.test_again), text(R.id.etcr1400_send))
        assertEquals(false, view(R.id.etcr1400_send).isEnabled)
        // 35 s of looper time pass the reply wait; the mode label and snackbar then both show the
        // timeout, and the button gets back its first text.
        idle(35_000)
        assertEquals(str(R.string.activity_testovertime), snackbar())
        assertEquals(str(R.string.activity_testovertime), text(R.id.etcr1400_test_mode))
        assertEquals(str(R.string.test_btn), text(R.id.etcr1400_send))
        assertEquals(true, view(R.id.etcr1400_send).isEnabled)

        val sent = inst.written.size
        view(R.id.etcr1400_send).performClick() // again within three minutes of the last test
        idle()
        assertEquals(str(R.string.etcr1400B_tips), snackbar())
        // The write count is unchanged, so the gate refuses before any request is sent.
        assertEquals(sent, inst.written.size)

        inst.push("[E,1,0]".toByteArray())
        idle()
        assertEquals(View.GONE, view(R.id.etcr1400_low_zj).visibility)
        assertEquals(View.VISIBLE, view(R.id.etcr1400_low_qt).visibility)
        inst.push("[D,1]".toByteArray())
        idle()
        assertEquals(str(R.string.msg_clean_fail), snackbar())
        // [B,0,1] has fewer fields than a full B frame, so only [B,3,0,0,0,0] is acted on and
        // gives msg_noConnect.
        inst.push("[B,0,1][B,3,0,0,0,0]".toByteArray()) // a short frame is dropped, the next one still read
        idle()
        assertEquals(str(R.string.msg_noConnect), snackbar())
        inst.push("[B,0,0,0,2205,0][B,2,6,0,12,0]".toByteArray())
        idle()
        assertEquals("220.5V", text(R.id.etcr1400_left_v))
        assertEquals(str(R.string.msg_8), text(R.id.etcr1400_result)) // this model names the yellow side "left"
    }
}
