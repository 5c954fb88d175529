/*
 * Covers edge cases on the 2200 screen with a version-02 instrument: an overload reading with a
 * time, a short B frame that changes nothing, and a history request whose only record is
 * malformed. pass(ms) { condition } stops early once the condition holds, so the loop confirms
 * that each of the three [HDATA] requests arrives within two seconds of the previous one.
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Main2200RulesTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)

    @Test
    fun overloadAndTimeReadingThenHistoryAskedThreeTimesWithoutAnswer() {
        val inst = FakeInstrument("ETCR8100", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,02,30,12]", // version 02: the 8100 on the same screen
            "[BTEST]" to "[B,0,2,2000,5,1,30,0][B,0,1]", // overload and 05:30; then a short frame
            "[HDATA]" to "[H,x,0,3,57,5,4,30]")) // a malformed record only
        fun requests() = inst.written.count { String(it) == "[HDATA]" }
        activity = openModelScreen(8000)
        assertTrue(activity.currentScreen() is Main2200Fragment)
        // Waiting for a non-empty R value catches the first B frame. The short [B,0,1] that
        // follows leaves "OL Ω" and 05:30 in place, and the frame's final 0 keeps the low-battery
        // icon hidden.
        pass(1000) { text(R.id.etcr2200_value_R).isNotEmpty() }
        assertEquals("OL Ω", text(R.id.etcr2200_value_R))
        assertEquals("05:30", text(R.id.etcr2200_value_time))
        assertEquals(View.GONE, view(R.id.etcr2200_low_battery).visibility)

        view(R.id.etcr2200_history).performClick()
        assertEquals(View.VISIBLE, view(R.id.etcr2200_progressBar).visibility)
        for (i in 1..3) pass(2000) { requests() == i }
        // Three more seconds bring no fourth request. With no valid record, the screen gives up,
        // shows the result panel and reports 0/0.
        pass(3000)
        assertEquals(3, requests())
        assertEquals(View.VISIBLE, view(R.id.etcr2200_test_result).visibility) // gives up, shows the panel
        assertEquals("0/0", text(R.id.progressBar_horizontal_text))
    }
}
