/*
 * Drives the 3300B screen. The function, current level and rate rows each open a sheet holding a
 * PickValueView wheel, and the picked values go into the [BTEST,...] command and into the record
 * stored for the test. Read All then stores its H rows with "-" in place of the three picked
 * fields. The scripted T reply is keyed on the exact command [BTEST,C,3A,55Hz].
 */
package com.example.bluetoothTool.fragment.d3300B

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.component.PickValueView
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.entity.ETCR3300Entity
import com.example.bluetoothTool.fragment.stored
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Main3300BFragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun click(id: Int) { view(id).performClick(); idle() }

    /** Opens a picker row, drags the wheel [rows] rows up and closes the sheet. */
    private fun pick(row: Int, rows: Int) {
        click(row)
        val sheet = ShadowDialog.getLatestDialog()
        val wheel = sheet.findViewById<PickValueView>(R.id.pickString)
        // Each row is taken as 48 dp, converted to pixels by the display density. Moving the
        // finger up by dy scrolls the wheel forward by that many rows. For example, 2 rows turn
        // EARTH into VOLTAGE PILE and 1A into 3A, and 1 row turns 45Hz into 55Hz.
        val dy = rows * 48 * wheel.resources.displayMetrics.density
        // Down, move and up at the same x form one drag. The events are sent straight to the wheel
        // rather than through the sheet.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 200f - dy, MotionEvent.ACTION_UP to 200f - dy))
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        // Closing the sheet with tv_cancel still leaves the wheel's value in the row, as the
        // asserts after the three picks show.
        sheet.findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertFalse(sheet.isShowing)
    }

    /** Type 01 opens the 3300B screen; the test goes out with the picked function, level and rate, is shown and saved with them; Read All saves H rows. */
    @Test
    fun testWithPickedLevelAndRateIsShownAndSavedAndReadAllSavesRows() {
        val inst = FakeInstrument("ETCR3300B", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,01]",
            "[BTEST,C,3A,55Hz]" to "[T,2024-05-01 10:00,12.5,1.02,0.35,0.33,0.1,100]",
            "[HDATA]" to "[H,2024-04-30 08:00,9.5,0.98,0.31,0.29,0.07,80]", "[HDATA]" to "[O]"))
        activity = openModelScreen(7000)
        assertTrue(activity.currentScreen() is Main3300BFragment)
        // [Q] is the last write made while opening, with no date in it. The rows start at EARTH,
        // 1A and 45Hz.
        assertEquals("[Q]", String(inst.written.last())) // sent before the screen opened
        assertTrue(view(R.id.etcr3300_begin_btn).isEnabled)
        assertEquals("EARTH", text(R.id.etcr3300_test_fun))
        assertEquals("1A", text(R.id.etcr3300_test_ilevel))
        assertEquals("45Hz", text(R.id.cter3300_test_rate))

        pick(R.id.etcr3300_fun, 2)
        pick(R.id.etcr3300_ilevel, 2)
        pick(R.id.etcr3300_rate, 1)
        assertEquals("VOLTAGE PILE", text(R.id.etcr3300_test_fun))
        assertEquals("3A", text(R.id.etcr3300_test_ilevel))
        assertEquals("55Hz", text(R.id.cter3300_test_rate))

        click(R.id.etcr3300_begin_btn)
        // The function goes out as C while its row shows VOLTAGE PILE; the level and rate go out
        // as they are shown.
        assertEquals("[BTEST,C,3A,55Hz]", String(inst.written.last()))
        idle(2500)
        // After 2.5 s the seven fields hold the T reply's values in the reply's own order after
        // its T tag.
        assertEquals(listOf("2024-05-01 10:00", "12.5", "1.02", "0.35", "0.33", "0.1", "100"),
            listOf(R.id.etcr3300_test_time, R.id.etcr3300_test_u, R.id.etcr3300_test_i, R.id.etcr3300_test_ymdz,
                R.id.etcr3300_test_dz, R.id.etcr3300_test_hd, R.id.etcr3300_test_d).map(::text))

        click(R.id.etcr3300_getall_btn)
        assertEquals("[HDATA]", String(inst.written.last()))
        idle(1000)
        assertTrue(view(R.id.etcr3300_begin_btn).isEnabled)
        val name = activity.getString(R.string.etcr3300_name)
        // The test's record keeps the picked function, level and rate, while the H row from Read
        // All has "-" in those three places.
        assertEquals(setOf(
            ETCR3300Entity("2024-05-01 10:00", "12.5", "1.02", "0.35", "0.33", "0.1", "100", "VOLTAGE PILE", "3A", "55Hz"),
            ETCR3300Entity("2024-04-30 08:00", "9.5", "0.98", "0.31", "0.29", "0.07", "80", "-", "-", "-")),
            stored(name, "01", 2).toSet())
    }
}
