/*
 * Runs the 3200 screen end to end against a FakeInstrument with one T reply for [BTEST] and three
 * [HDATA] replies ending in O. It checks the time query sent while connecting, the device name and
 * address, the test reply shown field by field, and the buttons restored afterwards. It also
 * checks that Read All stores each H row beside the test's own record.
 */
package com.example.bluetoothTool.fragment.d3200

import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.entity.ETCR3200Entity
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
class Main3200FragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * Clicks, then runs the looper once, so the write and any immediate change in the UI are
     * visible to the next assert.
     */
    private fun click(id: Int) { activity.findViewById<android.view.View>(id).performClick(); idle() }

    /** Type 00 opens the 3200 screen; a test shows its T reply and saves it; Read All saves H rows until O. */
    @Test
    fun testShowsReplyStepByStepAndSavesAndReadAllSavesRowsUntilO() {
        val inst = FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,00]",
            "[BTEST]" to "[T,2024-05-01 10:00,5.2,1,1]",
            "[HDATA]" to "[H,2024-04-30 09:00,1.5,1,4]", "[HDATA]" to "[H,2024-04-30 09:30,12,2,8]", "[HDATA]" to "[O]"))
        activity = openModelScreen(7000)
        assertTrue(activity.currentScreen() is Main3200Fragment)
        // Only the shape of the time query is matched, because its date and time vary from run to
        // run.
        assertTrue(String(inst.written.last()).matches(Regex("""\[Q,\d{4}-\d+-\d+ \d+:\d+]"""))) // the time query, sent before the screen opened
        assertEquals("ETCR3200", text(R.id.etcr3200_bluename))
        assertEquals("AA:BB:CC:DD:EE:01", text(R.id.etcr3200_blueadd))

        click(R.id.etcr3200_begin_btn)
        assertEquals("[BTEST]", String(inst.written.last()))
        idle(1500) // the fields are revealed one by one, 250 ms apart
        // The reply's gear 1 and unit 1 are shown through the etcr3200gear_1 and etcr3200unit_1
        // strings. Once the reply is in, the button text is back to test_btn and Read All is
        // enabled.
        assertEquals("2024-05-01 10:00", text(R.id.etcr3200_test_time))
        assertEquals(activity.getString(R.string.etcr3200gear_1), text(R.id.etcr3200_test_gear))
        assertEquals("5.2", text(R.id.etcr3200_test_data))
        assertEquals(activity.getString(R.string.etcr3200unit_1), text(R.id.etcr3200_test_unit))
        assertEquals(activity.getString(R.string.test_btn), text(R.id.etcr3200_begin_btn))
        assertTrue(activity.findViewById<android.view.View>(R.id.etcr3200_getall_btn).isEnabled)

        click(R.id.etcr3200_getall_btn)
        assertEquals("[HDATA]", String(inst.written.last()))
        // 600 ms lets the two H rows and the closing O arrive in turn. After the O, both buttons
        // are enabled again.
        idle(600)
        assertTrue(activity.findViewById<android.view.View>(R.id.etcr3200_begin_btn).isEnabled) // O ended the batch
        assertEquals(activity.getString(R.string.getall_btn), text(R.id.etcr3200_getall_btn))
        val name = activity.getString(R.string.etcr3200_name)
        // A set is compared, so the order in which the three rows are stored does not matter.
        // stored is asked for three rows under the 3200 name: the test's record and the two H
        // rows.
        assertEquals(setOf(ETCR3200Entity("2024-05-01 10:00", "5.2", "1", "1"),
            ETCR3200Entity("2024-04-30 09:00", "1.5", "1", "4"), ETCR3200Entity("2024-04-30 09:30", "12", "2", "8")),
            stored(name, "01", 3).toSet())
    }
}
