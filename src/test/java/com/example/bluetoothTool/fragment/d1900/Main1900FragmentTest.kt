/*
 * Tests the field detector screens of an ETCR-FD of model 04, which exchange short hex frames that
 * start with 45 00. detector() builds a fake that answers exact byte requests and always replies
 * to 45 00 F1 with its header. hex() turns spaced hex text into bytes and back, so writes can be
 * compared as text. hold() presses a view for a span of looper time, which works because the
 * config makes the screen's clock follow the test clock. The tests cover the status frame, button
 * writes, the three-second code prompt, the admin reads, edits and range checks, and the exit that
 * closes the link.
 */
package com.example.bluetoothTool.fragment.d1900

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** "45 00 65" -> bytes */
fun hex(s: String) = s.split(" ").map { it.toInt(16).toByte() }.toByteArray()
/**
 * Each byte prints as two uppercase hex digits with a space between, the same form hex() reads, so
 * writes compare as strings.
 */
fun ByteArray.hex() = joinToString(" ") { "%02X".format(it) }

/** A field detector that announces itself with E 00 FF 05 [model] and answers the given requests. */
fun detector(model: String, vararg replies: Pair<String, String>) =
    FakeInstrument("ETCR-FD", "AA:BB:CC:DD:EE:19", responder = { req ->
        (listOf("45 00 F1" to "45 00 FF 05 $model") + replies).filter { hex(it.first).contentEquals(req) }.map { hex(it.second) }
    })

/** Holds [view] down for [ms]. */
fun hold(view: View, ms: Long) {
    // Down at time 0 and up at ms, with the looper run for ms in between, so the screen sees a
    // hold of that length.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    idle(ms)
    view.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 1f, 1f, 0))
}

/**
 * code needs at least four characters; each goes into one digit field in order.
 */
fun MainActivity.type(code: String) = listOf(R.id.et_digit_1, R.id.et_digit_2, R.id.et_digit_3, R.id.et_digit_4)
    .forEachIndexed { i, id -> findViewById<EditText>(id).setText(code[i].toString()) }

fun MainActivity.back() { onBackPressedDispatcher.onBackPressed(); idle() }

/** Instrumented so that the screen's System.currentTimeMillis() follows the test clock. */
@Config(instrumentedPackages = ["com.example.bluetoothTool.fragment.d1900"])
@RunWith(RobolectricTestRunner::class)
class Main1900FragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun str(id: Int) = activity.getString(id)
    /**
     * The background must be a ColorDrawable, or the cast throws.
     */
    private fun barColor(id: Int) = (activity.findViewById<View>(id).background as ColorDrawable).color

    @Test
    fun statusButtonsCodeAndAdminReadAndEdit() {
        val inst = detector("04",
            "45 00 52" to "45 00 52",
            "45 00 61" to "45 00 61 E8 03 D0 07 B8 0B 01 00 D2 04",
            "45 00 60 01 F4 01" to "45 00 60 01 F4 01")
        activity = openModelScreen()
        assertTrue(activity.currentScreen() is Main1900Fragment)

        // receiver 100 %, sensor 50 %, alarm, linked, 5 bars, medium sensitivity
        inst.push(hex("45 00 65 64 32 01 01 00 00 00 05 02"))
        idle()
        assertEquals("100%", text(R.id.receiver_battery))
        assertEquals("50%", text(R.id.sensor_battery))
        assertEquals(str(R.string.bluetooth_connect), text(R.id.con_status))
        assertEquals(str(R.string.medium), text(R.id.alarm_sensitivity))
        val card = activity.findViewById<MaterialCardView>(R.id.alarm_status)
        assertEquals(Color.RED, card.cardBackgroundColor.defaultColor)
        // With 5 bars, bar 5 is the last coloured one and bar 6 stays white.
        assertEquals(Color.parseColor("#f1a707"), barColor(R.id.inducedEF_leve5))
        assertEquals(Color.WHITE, barColor(R.id.inducedEF_leve6))

        activity.findViewById<View>(R.id.height_button).performClick()
        idle()
        // The button writes 45 00 52, and the echoed reply brings the set_success toast.
        assertEquals("45 00 52", inst.written.last().hex())
        assertEquals(str(R.string.set_success), ShadowToast.getTextOfLatestToast())

        // a short press does nothing; three seconds open the code prompt; a wrong code is refused
        val prompt = activity.findViewById<View>(R.id.password_confirm)
        hold(card, 2000)
        // The extra 2 s after an early release check that nothing started by the press opens the
        // prompt later.
        idle(2000)
        assertEquals(View.GONE, prompt.visibility)
        hold(card, 3000)
        assertEquals(View.VISIBLE, prompt.visibility)
        activity.type("0000")
        idle()
        assertEquals(str(R.string.password_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, prompt.visibility)
        hold(card, 3000)
        activity.type("1213")
        idle()
        assertTrue(activity.currentScreen() is Admin1900Fragment)

        // the admin screen reads its five settings, then sets the low sensitivity to 500
        assertEquals("45 00 61", inst.written.last().hex())
        assertEquals(listOf("1000", "2000", "3000", "1", "1234"),
            listOf(R.id.low_sensitive, R.id.medium_sensitive, R.id.high_sensitive, R.id.border_alarm, R.id.device_id).map(::text))
        activity.findViewById<View>(R.id.low_sensitive).performClick()
        assertEquals(str(R.string.set_low_sensitive), text(R.id.dialog_title))
        activity.findViewById<EditText>(R.id.dialog_input).setText("500")
        activity.findViewById<View>(R.id.dialog_confirm_button).performClick()
        idle()
        // 500 is 0x01F4, sent low byte first as F4 01; the echoed reply updates the row and closes
        // the dialog.
        assertEquals("45 00 60 01 F4 01", inst.written.last().hex())
        assertEquals("500", text(R.id.low_sensitive))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.dialog_view).visibility)

        // back to the 1900 screen; back again asks before dropping the live link
        activity.back()
        assertTrue(activity.currentScreen() is Main1900Fragment)
        // With the link live, this second back opens the confirm dialog, and its negative button
        // leaves.
        activity.back()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.currentScreen() is ScanFragment)
        assertFalse(BtManager.instance.isConnected)
    }

    @Test
    fun statusFrameRulesBorderPairsAndAdminLimits() {
        val inst = detector("04", "45 00 60 05 0F 27" to "45 00 60 05")
        activity = openModelScreen()
        val loading = activity.findViewById<View>(R.id.loading_view)
        // ms is looper time run after the frame, which sets the gap before the next push.
        fun push(frame: String, ms: Long = 0) { inst.push(hex(frame)); idle(ms) }
        fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

        // no sensor battery (FF), no link, no alarm, border-alarm mode (4)
        push("45 00 65 50 FF 00 00 00 00 00 00 04")
        assertEquals(listOf("80%", "-", str(R.string.bluetooth_disconnect), str(R.string.Enabling), "-"),
            listOf(R.id.receiver_battery, R.id.sensor_battery, R.id.con_status, R.id.border_alarm, R.id.alarm_sensitivity).map(::text))
        assertTrue(shown(R.id.border_alarm_row))
        assertFalse(shown(R.id.alarm_sensitivity_row))
        assertEquals(Color.parseColor("#adff2f"), activity.findViewById<MaterialCardView>(R.id.alarm_status).cardBackgroundColor.defaultColor)
        // another header, 20 bytes, a status too short, a mode past 4: ignored or left as is
        push("46 00 65 64 64 00 01 00 00 00 00 01")
        push("45 00 65 64 64 00 01 00 00 00 00 01 00 00 00 00 00 00 00 00")
        push("45 00 65 64 64 00 01 00 00 00 00")
        push("45 00 65 50 FF 00 00 00 00 00 00 05")
        // Still 80% with the border row shown, so none of the four frames above changed anything.
        assertEquals("80%", text(R.id.receiver_battery))
        assertTrue(shown(R.id.border_alarm_row))

        // in border-alarm mode, PRO/NEXT replies 2 s apart at most show the loading view for 5 s
        push("45 00 54", 1500)
        push("45 00 55")
        assertTrue(shown(R.id.loading_view))
        idle(5000)
        assertFalse(shown(R.id.loading_view))
        // A gap of 2500 ms, past 2 s, so no loading view.
        push("45 00 54", 2500)
        push("45 00 55")
        assertFalse(shown(R.id.loading_view))
        // SET flips to sensitivity mode, where the pairs do nothing; sensitivity 0 shows a dash
        push("45 00 53")
        assertTrue(shown(R.id.alarm_sensitivity_row))
        assertFalse(shown(R.id.border_alarm_row))
        push("45 00 54", 500)
        push("45 00 55")
        assertFalse(shown(R.id.loading_view))
        push("45 00 65 50 32 00 00 00 00 00 00 00")
        assertEquals("-", text(R.id.alarm_sensitivity))

        // Admin1900: a read without reply locks the rows for 5 s; a failure reply is reported
        hold(activity.findViewById(R.id.alarm_status), 3000)
        activity.type("1213")
        idle()
        assertFalse(activity.findViewById<View>(R.id.device_id).isEnabled)
        idle(5000)
        assertTrue(activity.findViewById<View>(R.id.device_id).isEnabled)
        // 45 00 57 is pushed on its own as the failure reply.
        push("45 00 57")
        assertEquals(str(R.string.refresh_fail), ShadowToast.getTextOfLatestToast())
        // values out of range are not sent
        val writes = inst.written.size
        activity.findViewById<View>(R.id.high_sensitive).performClick()
        // 20481 is one past the top of 0..20480, so the toast shows and nothing is written.
        activity.findViewById<EditText>(R.id.dialog_input).setText("20481")
        activity.findViewById<View>(R.id.dialog_confirm_button).performClick()
        assertEquals(str(R.string.input_0_20480), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.dialog_cancel_button).performClick()
        activity.findViewById<View>(R.id.device_id).performClick()
        // 10000 is one past 9999, the limit for the device id.
        activity.findViewById<EditText>(R.id.dialog_input).setText("10000")
        activity.findViewById<View>(R.id.dialog_confirm_button).performClick()
        assertEquals(str(R.string.input_0_9999), ShadowToast.getTextOfLatestToast())
        assertEquals(writes, inst.written.size)
        activity.findViewById<EditText>(R.id.dialog_input).setText("9999")
        activity.findViewById<View>(R.id.dialog_confirm_button).performClick()
        idle()
        // 9999 is 0x270F, sent low byte first as 0F 27.
        assertEquals("45 00 60 05 0F 27", inst.written.last().hex())
        assertEquals("-", text(R.id.device_id)) // a 0x60 reply without its value is ignored
        activity.findViewById<View>(R.id.border_alarm).performClick()
        // Clicking the border-alarm row writes at once, with no confirm click in between.
        assertEquals("45 00 60 04 01 01", inst.written.last().hex())
    }
}
