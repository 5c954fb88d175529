/*
 * Exercises each entry of the 4500 menu against one FakeInstrument whose replies come from
 * replies, keyed by the request code. For each screen the test waits for its request, checks
 * values picked from the reply, and leaves; written(inst) then shows the AE sent on leaving.
 * Replies are built with seq, so float i of a block reads base + i + 0.5, and every shown number
 * points back to its index. The link steps come after all screen checks: they toggle the link from
 * con_button and then leave through the toolbar arrow's confirm dialog.
 */
package com.example.bluetoothTool.fragment.d4500

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.component.PolarChartView
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.fragment.d4500.PowerFrames.awaitRequest
import com.example.bluetoothTool.fragment.d4500.PowerFrames.floats
import com.example.bluetoothTool.fragment.d4500.PowerFrames.frame
import com.example.bluetoothTool.fragment.d4500.PowerFrames.seq
import com.example.bluetoothTool.fragment.d4500.PowerFrames.shorts
import com.example.bluetoothTool.fragment.d4500.PowerFrames.written
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.testing.FakeInstrument
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Main4500FragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }
    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); idle() }
    /**
     * Taps the first ImageButton child of the toolbar, which is the navigation arrow.
     */
    private fun arrow() {
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
    }
    private fun screen() = activity.currentScreen()::class.java.simpleName
    /** True when the label and its value sit side by side in one horizontal row. */
    private fun sameRow(label: Int, value: Int) = activity.findViewById<View>(label).parent.let {
        it === activity.findViewById<View>(value).parent && (it as LinearLayout).orientation == LinearLayout.HORIZONTAL }

    /** Taps row [index] of the bottom list dialog now showing. */
    private fun pick(index: Int) {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        rows(list)[index].performClick()
        idle()
    }

    /** Main/slave frame of SXFAB: four blocks of 24 floats (main i+0.5, slave n: 100n+i+0.5) and 4 status bytes. */
    private val threePhase = frame(0xA3, (0..3).map { seq(24, it * 100f) + byteArrayOf(0, 1, 2, 0) }
        .reduce(ByteArray::plus), len = 101)

    /**
     * Any other code gets null, so those requests go unanswered.
     */
    private fun replies(fuc: Int): ByteArray? = when (fuc) {
        0xA0 -> frame(0xA0, seq(23))                                  // PTYJ: 23 floats
        // Five values, then a sixth float, 1, as the phase code.
        0xA4 -> frame(0xA4, floats(220.1f, 30f, 219.9f, 210f, 0.5f, 1f)) // PTWXHX: 5 values and the phase code
        0xA6, 0xA7 -> frame(fuc, seq(27))                             // PTFH / CTFH: 27 floats
        0xAA -> frame(0xAA, seq(23))                                  // U1 harmonics: orders, distortion last
        0xBA -> frame(0xBA, seq(52, 100f))                           // U2 harmonics: 52 values, three pages
        // The samples run 0, 100, ... 6300.
        0xAC -> frame(0xAC, shorts(*ShortArray(64) { (it * 100).toShort() }))  // U1 waveform: 64 samples
        0xA3 -> threePhase
        else -> null
    }

    @Test
    fun menuOpensEachScreenShowsItsFrameAndLeavesWithClosingCommand() {
        val inst: FakeInstrument = PowerFrames.instrument(1, ::replies)
        activity = openModelScreen()
        assertEquals("Main4500Fragment", screen())
        val buttons = listOf(R.id.ptyjTest_button, R.id.ptwxhx_button, R.id.ptfhTest_button, R.id.ctfhTest_button,
            R.id.threePhaseA_button, R.id.harmAnalyse_button)
        assertTrue(buttons.all { activity.findViewById<View>(it).isEnabled })

        // PTYJ: request A0, 23 floats into the table; back sends AE
        click(R.id.ptyjTest_button)
        awaitRequest(inst, 0xA0)
        // Floats 6, 9 and 22 of the 23. The phase field shows one decimal; the other two show
        // four.
        assertEquals("6.5000", text(R.id.pt_upt1))
        assertEquals("9.5", text(R.id.pt_phase1))
        assertEquals("22.5000", text(R.id.value_cos))
        back()
        assertEquals(listOf("A0", "AE"), written(inst).takeLast(2))

        click(R.id.ptwxhx_button)
        awaitRequest(inst, 0xA4)
        assertEquals("220.1000", text(R.id.wxhx_u1))
        // Phase code 1 reads as out_of_phase.
        assertEquals(activity.getString(R.string.out_of_phase), text(R.id.wxhx_pdxb))
        back()

        click(R.id.ptfhTest_button)
        awaitRequest(inst, 0xA6)
        // Floats 1, 0 and 26 of the 27.
        assertEquals(listOf("1.5000", "0.5000", "26.5000"), listOf(R.id.ptfh_u1, R.id.ptfh_i1, R.id.ptfh_va3).map(::text))
        back()
        click(R.id.ctfhTest_button)
        awaitRequest(inst, 0xA7)
        // Floats 5 and 14 of the CTFH reply.
        assertEquals(listOf("5.5000", "14.5000"), listOf(R.id.ctfh_u3, R.id.ctfh_z3).map(::text))
        arrow() // on a screen of the menu the arrow just goes back, the link stays
        assertEquals("Main4500Fragment", screen())
        assertTrue(BtManager.instance.isConnected)
        // Each sub screen wrote its request and then AE, in the order they were visited.
        assertEquals(listOf("A4", "AE", "A6", "AE", "A7", "AE"), written(inst).takeLast(6))

        // Harmonics: U1 on one page, then U2 (request BA) on three pages; its bar chart and waveform
        click(R.id.harmAnalyse_button)
        awaitRequest(inst, 0xAA)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.table_page).visibility)
        // U1 has 23 values: order 2 at 2.5%, order 21 at 21.5%, and the distortion is the last
        // value, float 22.
        assertEquals(listOf("2 order", "2.500%", "21.500%", "22.50"),
            listOf(R.id.harm_label2, R.id.harm_rate2, R.id.harm_rate21, R.id.aberration_rate).map(::text))
        // The labels and their values share horizontal rows, both in the table and in the
        // distortion line.
        assertTrue(sameRow(R.id.harm_label2, R.id.harm_rate2) && sameRow(R.id.aberration_rate_name, R.id.aberration_rate))
        activity.findViewById<TabLayout>(R.id.tab_view).let { it.selectTab(it.getTabAt(1)) }
        // Selecting tab 1 requests U2 with BA.
        awaitRequest(inst, 0xBA)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.table_page).visibility)
        assertEquals("U2" + activity.getString(R.string.harm_analysis_rate), text(R.id.harm_name))
        click(R.id.next_page)
        // Page 2 begins at order 22 (100 + 22 + 0.5). The distortion is float 51, the last of the
        // 52.
        assertEquals(listOf("22 order", "122.500%", "151.50"), listOf(R.id.harm_label2, R.id.harm_rate2, R.id.aberration_rate).map(::text))
        click(R.id.bar_btn)
        awaitRequest(inst, 0xBA)
        val bars = activity.findViewById<BarChart>(R.id.bar_chart).data!!.getDataSetByIndex(0)
        // The entry at x 50 is float 50 (100 + 50 + 0.5).
        assertEquals(150.5f, bars.getEntryForXValue(50f, 0f)!!.y, 0f) // bars 2..50
        back()
        // Back on tab 0, the screen asks for U1 again with AA.
        activity.findViewById<TabLayout>(R.id.tab_view).let { it.selectTab(it.getTabAt(0)) }
        awaitRequest(inst, 0xAA)
        click(R.id.wave_button)
        awaitRequest(inst, 0xAC)
        val wave = activity.findViewById<LineChart>(R.id.wave_line_Chart)
        // The point at x 0 holds the last sample, 6300.
        assertEquals(6300f, wave.data!!.getDataSetByIndex(0).getEntryForXValue(0f, 0f)!!.y, 0f) // last sample first
        click(R.id.zoom_in)
        assertEquals(13875f, wave.axisLeft.axisMaximum, 0f)
        back()
        back()
        assertEquals("AE", written(inst).last())

        // Three-phase: 3-wire picked, main and slave 1 tables; slave 2 picked; its vector view
        click(R.id.threePhaseA_button)
        pick(0)
        awaitRequest(inst, 0xA3)
        // Three-wire: main float 2, main P1 19.0000, and slave 1 float 2 (100 + 2 + 0.5); the
        // load-character row is hidden.
        assertEquals(listOf("2.5000", "19.0000", "102.5000"), listOf(R.id.main_ur1, R.id.main_p1, R.id.slave_ur1).map(::text))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_row_lc).visibility)
        assertTrue(sameRow(R.id.main_label_p, R.id.main_p1) && sameRow(R.id.slave_label_q, R.id.slave_q1))
        // slave_value opens a picker; idle(300) lets it appear before row 1 is tapped.
        click(R.id.slave_value)
        idle(300)
        pick(1)
        // Row 1 is slave 2, whose float 2 reads 200 + 2 + 0.5.
        assertEquals(listOf("Slave 2", "202.5000"), listOf(R.id.slave_value, R.id.slave_ur1).map(::text))
        click(R.id.vector_button)
        awaitRequest(inst, 0xA3)
        assertEquals("SXFAB4500VectorFragment", screen())
        assertEquals("Slave 2", text(R.id.slave_chart_title))
        fun u1(id: Int) = (PolarChartView::class.java.getDeclaredField("seriesList").apply { isAccessible = true }
            .get(activity.findViewById(id)) as List<PolarChartView.PolarSeries>)[0].points[0]
        // The main U1 point: angle from float 18, radius from float 2, drawn in yellow.
        assertEquals(PolarChartView.PolarPoint(18.5f, 2.5f, "U1", android.graphics.Color.YELLOW), u1(R.id.mian_chart))
        // Slave 2's U1 point uses floats 18 and 2 of its own block: 218.5 and 202.5.
        assertEquals(218.5f to 202.5f, u1(R.id.slave_chart).let { it.angle to it.radius })
        back()
        back()
        assertEquals("AE", written(inst).last())

        // Link off and on from the menu's button; then the toolbar arrow asks before dropping the link
        click(R.id.con_button)
        assertFalse(BtManager.instance.isConnected)
        assertFalse(activity.findViewById<View>(R.id.ptyjTest_button).isEnabled)
        click(R.id.con_button)
        idle(500)
        assertTrue(BtManager.instance.isConnected)
        assertTrue(buttons.all { activity.findViewById<View>(it).isEnabled })
        // On the menu itself the arrow asks before leaving; the screen stays until a dialog button
        // is pressed.
        arrow()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Main4500Fragment", screen())
        // Negative confirms leaving: the scan screen becomes current and the link is dropped.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(500)
        assertTrue(activity.currentScreen() is ScanFragment)
        assertFalse(BtManager.instance.isConnected)
    }
}
