/*
 * Runs the 3660 countdown twice against one FakeInstrument: the first run is left to reach its own
 * end, and the second is cut short by Stop. start and stop are getters, so every read finds the
 * current view.
 */
package com.example.bluetoothTool.fragment.d3660

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Main3660RulesTest {
    private lateinit var activity: MainActivity
    private val start get() = activity.findViewById<TextView>(R.id.etcr3660_button_start_test)
    private val stop get() = activity.findViewById<View>(R.id.etcr3660_button_stop_test)

    /** A test time above 300 s is kept; the countdown runs out by itself, and Stop ends it early with [BTEST]. */
    @Test
    fun longTestTimeIsKeptAndCountdownRunsOutOrIsStopped() {
        val inst = FakeInstrument("ETCR3660", "AA:BB:CC:DD:EE:01", responder = answers("[QUEST]" to "[x,01,300,08]"))
        activity = openModelScreen(7000)
        start.performClick()
        idle(150)
        assertEquals(activity.getString(R.string.test_btn) + "(329)", start.text.toString()) // (300 + 30) s
        // The label read 329 at 150 ms. After 328 more seconds the count is at 1, so the test is
        // still running and start stays disabled.
        idle(328_000)
        assertFalse(start.isEnabled)
        // The last second takes the count to 0. That ends the test the same way a live reading
        // does: plain label, start enabled, stop disabled.
        idle(1000)
        assertEquals(activity.getString(R.string.test_btn), start.text.toString())
        assertTrue(start.isEnabled)
        assertFalse(stop.isEnabled)

        start.performClick()
        // Just over two seconds into the second run, so the countdown is still active when Stop is
        // tapped.
        idle(2150)
        stop.performClick()
        idle()
        // The last three writes are all [BTEST], the last of them from Stop, so Stop uses the same
        // command as Start.
        assertEquals(listOf("[BTEST]", "[BTEST]", "[BTEST]"), inst.written.takeLast(3).map { String(it) })
        assertEquals(activity.getString(R.string.test_btn), start.text.toString())
        assertTrue(start.isEnabled)
        idle(5000)
        assertEquals(activity.getString(R.string.test_btn), start.text.toString()) // no more ticks
    }
}
