/*
 * Drives the 1940 detector screen against a scripted instrument. detector(...) pairs each expected
 * write with the reply it sends back, inst.push feeds unasked notifications, and idle() runs the
 * main looper so the screen can react. The first test reads a status frame into the main screen,
 * sends a gear set and an address set, switches to border-alarm mode, unlocks Admin1940 with a
 * long press and a code, and leaves after the link drops. The second test feeds split and
 * malformed status frames, failing replies, a range check and Admin1940 read errors. Writes are
 * compared as the space-joined uppercase hex of inst.written.last().
 */
package com.example.bluetoothTool.fragment.d1940

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.fragment.d1900.back
import com.example.bluetoothTool.fragment.d1900.detector
import com.example.bluetoothTool.fragment.d1900.hex
import com.example.bluetoothTool.fragment.d1900.hold
import com.example.bluetoothTool.fragment.d1900.type
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main1940FragmentTest {
    private lateinit var activity: MainActivity
    /**
     * These helpers look views up on the activity at each call, so they find whichever screen is
     * showing after a change.
     */
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun str(id: Int) = activity.getString(id)

    @Test
    fun statusControlsCodeAndAdminReadAndEdit() {
        // Each pair is a write the detector expects and the reply it returns. In every frame here
        // the third byte equals the frame's byte count: 0x05 for the five bytes of 45 00 05 53 03,
        // and 0x10 for the sixteen bytes of the gear-table reply.
        val inst = detector("05",
            "45 00 05 53 03" to "45 00 05 53 01",
            "45 00 06 58 39 30" to "45 00 05 58 01",
            "45 00 04 60" to "45 00 10 60 E8 03 D0 07 B8 0B A0 0F 00 00 05 00",
            "45 00 07 54 01 F4 01" to "45 00 08 54 01 F4 01 01")
        activity = openModelScreen()
        assertTrue(activity.currentScreen() is Main1940Fragment)

        // normal mode, gear 2, linked, no alarm, 4 bars, mute on, 30 min, address 1234, 2026-12-16 20:30:00
        inst.push(hex("45 00 14 65 01 02 01 00 04 01 1E 00 D2 04 1A 0C 10 14 1E 00"))
        idle()
        // The seven fields are compared as one list so a failure shows every mismatch at once. The
        // mode, gear, link and mute fields come back as string resources, while the interval and
        // address come back as the numbers 30 and 1234.
        assertEquals(listOf(str(R.string.field_normal_mode), str(R.string.field_gear_2), str(R.string.bluetooth_connect),
            str(R.string.field_mute_on), "30", "1234", "2026-12-16 20:30:00"),
            listOf(R.id.alarm_mode, R.id.etcr1940_current_gear, R.id.con_button, R.id.mute_mode, R.id.mute_interval,
                R.id.device_address, R.id.date_time).map(::text))
        assertEquals(View.VISIBLE, view(R.id.etcr1940_normal_alarm).visibility)
        assertEquals(View.GONE, view(R.id.etcr1940_border_alarm).visibility)
        // Four bars lights the fourth level cell, and only that cell's background colour is
        // checked.
        assertEquals(Color.parseColor("#f1a707"), (view(R.id.inducedEF_leve4).background as ColorDrawable).color)

        view(R.id.gear3_button).performClick()
        idle()
        // The gear-3 button writes the scripted 53 command. Its reply is shown as set_success, and
        // the loading overlay is gone after the looper runs.
        assertEquals("45 00 05 53 03", inst.written.last().joinToString(" ") { "%02X".format(it) })
        assertEquals(str(R.string.set_success), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view(R.id.loading_view).visibility)

        view(R.id.device_address_edit).performClick()
        assertEquals(str(R.string.field_set_device_address), text(R.id.dialog_title))
        // 12345 is 0x3039, so it goes out low byte first as 39 30 after the 58 command byte. The
        // dialog is hidden once the looper has run.
        activity.findViewById<EditText>(R.id.dialog_input).setText("12345")
        view(R.id.dialog_confirm_button).performClick()
        idle()
        assertEquals("45 00 06 58 39 30", inst.written.last().joinToString(" ") { "%02X".format(it) })
        assertEquals(View.GONE, view(R.id.dialog_view).visibility)

        // border alarm mode: the gear controls give way to the border alarm
        inst.push(hex("45 00 14 65 02 02 01 01 09 02 1E 00 39 30 1A 0C 10 14 1E 05"))
        idle()
        // The frame keeps the same 20-byte layout but now carries border mode, so the screen swaps
        // its panels: the border alarm shows, the gear row hides, and mute reads
        // field_mute_forever.
        assertEquals(str(R.string.field_border_mode), text(R.id.alarm_mode))
        assertEquals(View.VISIBLE, view(R.id.etcr1940_border_alarm).visibility)
        assertEquals(View.GONE, view(R.id.current_gear_row).visibility)
        assertEquals(str(R.string.field_mute_forever), text(R.id.mute_mode))

        // code prompt -> Admin1940: read the four gears and the border alarm, set gear 1 to 500
        hold(view(R.id.alarm_status), 3000)
        assertEquals(View.VISIBLE, view(R.id.password_confirm).visibility)
        activity.type("1213")
        idle()
        assertTrue(activity.currentScreen() is Admin1940Fragment)
        // The reply's byte pairs are read low byte first: E8 03 is 0x03E8 = 1000, up to A0 0F =
        // 4000 for gear 4. The last pair, 05 00, is 5 for the border alarm.
        assertEquals(listOf("1000", "2000", "3000", "4000", "5"),
            listOf(R.id.gear1_sensitive, R.id.gear2_sensitive, R.id.gear3_sensitive, R.id.gear4_sensitive, R.id.border_alarm).map(::text))
        view(R.id.gear1_sensitive).performClick()
        activity.findViewById<EditText>(R.id.dialog_input).setText("500")
        view(R.id.dialog_confirm_button).performClick()
        idle()
        // 500 is 0x01F4 and goes out as F4 01 after gear index 01. The scripted reply 45 00 08 54
        // 01 F4 01 01 leads to the new value and a set_saved toast.
        assertEquals("45 00 07 54 01 F4 01", inst.written.last().joinToString(" ") { "%02X".format(it) })
        assertEquals("500", text(R.id.gear1_sensitive))
        assertEquals(str(R.string.set_saved), ShadowToast.getTextOfLatestToast())

        // with the link gone, back leaves at once for the scan screen
        activity.back()
        assertTrue(activity.currentScreen() is Main1940Fragment)
        inst.dropLink()
        idle()
        // The shown-dialog count is the same before and after back, which proves no disconnect
        // prompt was raised once the link was gone.
        val dialogs = ShadowDialog.getShownDialogs().size
        activity.back()
        idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(activity.currentScreen() is ScanFragment)
    }

    @Test
    fun framesJoinedOrDroppedRepliesAndAdminErrors() {
        // Only two writes are scripted. The test command's reply ends in 02, which marks failure,
        // and the border-alarm read returns FF FF.
        val inst = detector("05", "45 00 04 56" to "45 00 05 56 02", "45 00 04 52" to "45 00 06 52 FF FF")
        activity = openModelScreen()
        // All frames are pushed before the looper runs once, so they queue up as separate
        // notifications before the screen handles any of them.
        fun push(vararg frames: String) { frames.forEach { inst.push(hex(it)) }; idle() }
        // A well-formed status frame: length byte 0x14 over its 20 bytes. Per the asserts below it
        // means address 7, gear 4 and 2026-01-02 03:04:05. Written out, it is 59 characters long.
        val status = "45 00 14 65 01 04 01 00 00 00 05 00 07 00 1A 01 02 03 04 05"

        // a status split over two notifications is joined; one with a wrong length byte, or
        // shorter than its layout, is dropped
        push("45 00 15 65 01 01 01 00 00 00 05 00 09 00 1A 01 02 03 04 05")
        push("45 00 05 65 01")
        assertEquals("-", text(R.id.device_address))
        // take(29) is the first ten bytes (ten pairs and nine spaces). drop(30) also skips the
        // space after them, so the two notifications join back into the full 20-byte status.
        push(status.take(29), status.drop(30))
        assertEquals(listOf("7", str(R.string.field_gear_4), "2026-01-02 03:04:05"),
            listOf(R.id.device_address, R.id.etcr1940_current_gear, R.id.date_time).map(::text))

        // a reply with status 02 is a failure; a value out of range is not sent
        view(R.id.test_button).performClick()
        assertEquals(View.VISIBLE, view(R.id.loading_view).visibility)
        idle()
        assertEquals(str(R.string.set_fail), ShadowToast.getTextOfLatestToast())
        val writes = inst.written.size
        view(R.id.mute_interval_edit).performClick()
        // 65536 is one past the two-byte maximum. It is refused with input_0_65535, and the
        // unchanged written count shows nothing went out. 65535 then goes out as FF FF in the 57
        // command.
        activity.findViewById<EditText>(R.id.dialog_input).setText("65536")
        view(R.id.dialog_confirm_button).performClick()
        assertEquals(str(R.string.input_0_65535), ShadowToast.getTextOfLatestToast())
        assertEquals(writes, inst.written.size)
        activity.findViewById<EditText>(R.id.dialog_input).setText("65535")
        view(R.id.dialog_confirm_button).performClick()
        assertEquals("45 00 06 57 FF FF", inst.written.last().joinToString(" ") { "%02X".format(it) })

        // Admin1940: a border-alarm reply of FF FF fails; a set that fails keeps the value; a
        // full read too short for its fields shows the error
        hold(view(R.id.alarm_status), 3000)
        activity.type("1213")
        idle()
        idle(5000)
        // Tapping border_alarm sends the scripted 52 read. Its FF FF answer is reported as
        // set_fail, and the field stays "-".
        view(R.id.border_alarm).performClick()
        idle()
        assertEquals(str(R.string.set_fail), ShadowToast.getTextOfLatestToast())
        assertEquals("-", text(R.id.border_alarm))
        // This gear-2 set reply ends in 02 and is a failure, so gear2_sensitive keeps "-" and a
        // set_fail toast shows.
        push("45 00 08 54 02 F4 01 02")
        assertEquals("-", text(R.id.gear2_sensitive))
        assertEquals(str(R.string.set_fail), ShadowToast.getTextOfLatestToast())
        // A 52 reply of 05 00 gives a border alarm of 5. A 60 read carrying only E8 03 still shows
        // 1000 for gear 1, but its toast reports out of bounds for the fields that are missing.
        push("45 00 06 52 05 00")
        assertEquals("5", text(R.id.border_alarm))
        push("45 00 06 60 E8 03")
        assertEquals("1000", text(R.id.gear1_sensitive))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("out of bounds"))
    }
}
