/*
 * Drives the 3660 screen against a FakeInstrument that answers each written command from a fixed
 * table: first opening the screen, then running a live test, then paging the stored records. The
 * helpers read views from the shared activity. click follows every tap with idle(), so the screen
 * has handled the tap before the next assertion. The steps depend on one another in order: Start
 * needs the open screen, and History comes after the live test has ended. Both the live reading
 * and the stored records land in the four value fields that values reads back.
 */
package com.example.bluetoothTool.fragment.d3660

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main3660FragmentTest {
    /**
     * Set by openModelScreen inside the test; every helper below reads views through it, so none
     * of them may run before that call.
     */
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun click(id: Int) { view(id).performClick(); idle() }
    private fun str(id: Int) = activity.getString(id)
    /**
     * A getter, so each use reads the four fields afresh. The order is time, result, unit, gear,
     * the same order as the fields of a T or H frame.
     */
    private val values get() = listOf(R.id.etcr3660_value_time, R.id.etcr3660_value_result,
        R.id.etcr3660_value_unit, R.id.etcr3660_value_gear).map(::text)

    /** Type 08 opens the 3660 screen; start counts down from at least 300 s until a live T reading comes; stored H records are paged. */
    @Test
    fun startCountsDownUntilLiveReadingAndStoredRecordsArePaged() {
        // The reply to [QUEST] carries the time 30 and the type 08. [HDATA] is listed four times:
        // three H records ending with [O].
        val inst = FakeInstrument("ETCR3660", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,08]",
            "[HDATA]" to "[H,09:00,0.52,1,0]", "[HDATA]" to "[H,09:10,1.25,2,3]", "[HDATA]" to "[H,09:20,3.60,3,6]", "[HDATA]" to "[O]"))
        activity = openModelScreen(7000)
        assertTrue(activity.currentScreen() is Main3660Fragment)
        // Opening the screen writes a Q frame stamped with a date and time. The regex requires a
        // four-digit year but accepts unpadded month, day, hour and minute.
        assertTrue(String(inst.written.last()).matches(Regex("""\[Q,\d{4}-\d+-\d+ \d+:\d+]""")))

        click(R.id.etcr3660_button_start_test)
        assertEquals("[BTEST]", String(inst.written.last()))
        assertFalse(view(R.id.etcr3660_button_start_test).isEnabled)
        assertTrue(view(R.id.etcr3660_button_stop_test).isEnabled)
        // By 150 ms the first one-second tick has fired, so the count has dropped from 300 to 299.
        idle(150)
        assertEquals(str(R.string.test_btn) + "(299)", text(R.id.etcr3660_button_start_test)) // (30 + 30) s raised to 300 s
        // Each further second takes one off the count, so 299 becomes 298.
        idle(1000)
        assertEquals(str(R.string.test_btn) + "(298)", text(R.id.etcr3660_button_start_test))
        // A live T frame ends the countdown at once: the start label loses its count and the two
        // buttons swap their enabled state back.
        inst.push("[T,12:30,1.25,2,3]".toByteArray())
        idle()
        // These are fields 2 and 3 of the T frame. Unit 2 maps to etcr3660_unit_2, but gear 3 maps
        // to etcr3660_gear_4, one higher.
        assertEquals(listOf("12:30", "1.25", str(R.string.etcr3660_unit_2), str(R.string.etcr3660_gear_4)), values)
        assertEquals(str(R.string.test_btn), text(R.id.etcr3660_button_start_test))
        assertTrue(view(R.id.etcr3660_button_start_test).isEnabled)
        assertFalse(view(R.id.etcr3660_button_stop_test).isEnabled)

        // History writes [HDATA] and swaps the button groups. The records are read while
        // idle(1000) runs.
        click(R.id.etcr3660_history)
        assertEquals("[HDATA]", String(inst.written.last()))
        assertEquals(View.VISIBLE, view(R.id.etcr3660_history_buttom_group).visibility)
        assertEquals(View.GONE, view(R.id.etcr3660_test_button_group).visibility)
        idle(1000)
        assertEquals("1", text(R.id.etcr3660_record_id))
        // Record 1 carries unit 1 and gear 0 and shows etcr3660_unit_1 and etcr3660_gear_1, the
        // same one-up gear shift as the live reading.
        assertEquals(listOf("09:00", "0.52", str(R.string.etcr3660_unit_1), str(R.string.etcr3660_gear_1)), values)
        click(R.id.etcr3660_history_down)
        assertEquals("2", text(R.id.etcr3660_record_id))
        assertEquals("1.25", text(R.id.etcr3660_value_result))
        // The first up goes from record 2 to 1. The second has nowhere to go, so the record stays
        // 1 and msg_0 is toasted.
        click(R.id.etcr3660_history_up)
        click(R.id.etcr3660_history_up)
        assertEquals("1", text(R.id.etcr3660_record_id))
        assertEquals(str(R.string.msg_0), ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etcr3660_history_num).setText("3")
        // A jump to record 3: unit 3 and gear 6 show as etcr3660_unit_3 and etcr3660_gear_7.
        click(R.id.etcr3660_history_to)
        assertEquals(listOf("09:20", "3.60", str(R.string.etcr3660_unit_3), str(R.string.etcr3660_gear_7)), values)
        // Down from the last record toasts msg_7.
        click(R.id.etcr3660_history_down)
        assertEquals(str(R.string.msg_7), ShadowToast.getTextOfLatestToast())
        // 99999999999 does not fit in an Int; it is refused with a msg_2 toast.
        activity.findViewById<EditText>(R.id.etcr3660_history_num).setText("99999999999")
        click(R.id.etcr3660_history_to)
        assertEquals(str(R.string.msg_2), ShadowToast.getTextOfLatestToast())
        // 4 is a valid number but lies past the three records, so msg_2 is toasted again and the
        // shown record stays 3.
        activity.findViewById<EditText>(R.id.etcr3660_history_num).setText("4")
        click(R.id.etcr3660_history_to)
        assertEquals(str(R.string.msg_2), ShadowToast.getTextOfLatestToast())
        assertEquals("3", text(R.id.etcr3660_record_id))

        // The test tab undoes the group swap that History made.
        click(R.id.etcr3660_test)
        assertEquals(View.VISIBLE, view(R.id.etcr3660_test_button_group).visibility)
        assertEquals(View.GONE, view(R.id.etcr3660_history_buttom_group).visibility)
    }
}
