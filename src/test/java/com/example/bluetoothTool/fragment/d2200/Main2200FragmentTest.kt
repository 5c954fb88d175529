/*
 * Opens the 2200 screen from a FakeInstrument whose answers map each command string to a reply,
 * then checks live polling and history paging. pass advances the clock, optionally until a
 * condition holds, and count tallies how many times an exact command was written. The live [BTEST]
 * poll repeats about once a second. The history tab sends one [HDATA], and the two H records it
 * returns are paged with the up and down buttons.
 */
package com.example.bluetoothTool.fragment.d2200

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.pass
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Main2200FragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var inst: FakeInstrument
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun shown(id: Int) = view(id).visibility == View.VISIBLE
    /**
     * Writes are compared as whole strings, so only an exact command match is counted.
     */
    private fun count(cmd: String) = inst.written.count { String(it) == cmd }

    @Test
    fun liveReadingEachSecondThenHistoryTabPagesStoredRecords() {
        inst = FakeInstrument("ETCR2200", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,12]",
            "[BTEST]" to "[B,0,1,125,1234,2,2,1]", // resistance and current, low battery
            "[HDATA]" to "[H,2,0,3,57,5,4,30][H,2,1,4,2205,12,0,5]"))
        activity = openModelScreen(8000)
        assertTrue(activity.currentScreen() is Main2200Fragment)
        pass()
        // One more [BTEST] arrives within a second of the last count, which shows the poll rate.
        // The B reply's 125 and 1234 are shown as 1.25Ω and 12.34A, with only the resistance and
        // current rows visible.
        val polls = count("[BTEST]")
        pass(1000) { count("[BTEST]") > polls }
        assertEquals(polls + 1, count("[BTEST]"))
        assertEquals("1.25Ω", text(R.id.etcr2200_value_R))
        assertEquals("12.34A", text(R.id.etcr2200_value_A))
        assertTrue(shown(R.id.etcr2200_table_row_dz) && shown(R.id.etcr2200_table_row_dl))
        assertFalse(shown(R.id.etcr2200_table_row_dy) || shown(R.id.etcr2200_table_row_time))
        assertTrue(shown(R.id.etcr2200_low_battery))

        view(R.id.etcr2200_history).performClick()
        // Three seconds in total let the single [HDATA] reply arrive. Both records load, giving
        // 2/2. The first record shows 57 as 5.7mA and 05:30, and the up button is disabled.
        pass(1000)
        pass(2000)
        assertEquals(1, count("[HDATA]"))
        assertEquals("2/2", text(R.id.progressBar_horizontal_text))
        assertEquals("1", text(R.id.etcr2200_table_id))
        assertEquals("5.7mA", text(R.id.etcr2200_value_A))
        assertEquals("05:30", text(R.id.etcr2200_value_time))
        assertFalse(view(R.id.etcr2200_history_up).isEnabled)

        // The second record shows 2205 as 220.5V and 12:05, hides the current row, and disables
        // down because it is the last record.
        view(R.id.etcr2200_history_down).performClick()
        assertEquals("2", text(R.id.etcr2200_table_id))
        assertEquals("220.5V", text(R.id.etcr2200_value_V))
        assertEquals("12:05", text(R.id.etcr2200_value_time))
        assertFalse(shown(R.id.etcr2200_table_row_dl))
        assertFalse(view(R.id.etcr2200_history_down).isEnabled)
        pass(3000)
        assertEquals(1, count("[HDATA]")) // no more requests once the records came
    }
}
