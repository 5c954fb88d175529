package com.example.bluetoothTool.fragment.d4400

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.component.PolarChartView
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.d4500.PowerFrames
import com.example.bluetoothTool.fragment.d4500.PowerFrames.awaitRequest
import com.example.bluetoothTool.fragment.d4500.PowerFrames.frame
import com.example.bluetoothTool.fragment.d4500.PowerFrames.seq
import com.example.bluetoothTool.fragment.d4500.PowerFrames.written
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Main4400FragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }
    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); idle() }
    private fun screen() = activity.currentScreen()::class.java.simpleName

    /** A 1424-byte frame (length byte B2): 24 floats and 4 line bytes, then the harmonics of six channels from byte 872. */
    private fun frame4400(fuc: Int) =
        frame(fuc, seq(24) + byteArrayOf(0, 1, 2, 1) + ByteArray(768) + seq(138), len = 0xB2)

    @Test
    fun threePhaseTestShowsTableVectorsAndHarmonicsInBothModes() {
        val inst = PowerFrames.instrument(3) { fuc -> if (fuc == 0xA3 || fuc == 0xA2) frame4400(fuc) else null }
        activity = openModelScreen()
        assertEquals("Main4400Fragment", screen())
        assertTrue(activity.findViewById<View>(R.id.threePhaseA3_button).isEnabled)

        // typeValue 0: request A3; P1 + P3 of the frame, sequences, wiring type
        click(R.id.threePhaseA3_button)
        awaitRequest(inst, 0xA3)
        assertEquals(listOf("10.5000", "0.5000", "3.5", "35.0000"), listOf(R.id.main_ur1, R.id.main_f1, R.id.main_u1, R.id.main_p1).map(::text))
        assertEquals(listOf(R.string.reverse_order, R.string.reverse_order, R.string.threeP_threeL_twoT).map(activity::getString),
            listOf(R.id.main_psv, R.id.main_psi, R.id.line_type).map(::text))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_row_lc).visibility)

        click(R.id.vector_button)
        awaitRequest(inst, 0xA3)
        val series = PolarChartView::class.java.getDeclaredField("seriesList").apply { isAccessible = true }
            .get(activity.findViewById(R.id.mian_chart)) as List<PolarChartView.PolarSeries>
        assertEquals(listOf("U1", "U2", "U3", "I1", "I2", "I3"), series.map { it.name })
        assertEquals(3.5f to 10.5f, series[0].points[0].let { it.angle to it.radius })
        // I1 at this frame's current 9.5, scaled by its largest voltage / largest current (20.5 / 19.5) and 0.9
        assertEquals(8.98f, series[3].points[0].radius)
        back()

        // its harmonics: the U1 slice of the same frame, one page, distortion from the tail
        click(R.id.xbfx_button)
        awaitRequest(inst, 0xA3)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.table_page).visibility)
        assertEquals(listOf("2 order", "2.500%", "132.50"), listOf(R.id.harm_label2, R.id.harm_rate2, R.id.aberration_rate).map(::text))
        back()
        back()
        assertEquals("AE", written(inst).last())

        // typeValue 1: request A2, per-phase values and load characters, no S row
        click(R.id.threePhaseA4_button)
        awaitRequest(inst, 0xA2)
        assertEquals(listOf("11.5000", "17.5000"), listOf(R.id.main_pf1, R.id.main_p2).map(::text))
        assertEquals(activity.getString(R.string.capacitive), text(R.id.main_lc2))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_row_s).visibility)
        back()
        assertEquals(listOf("A2", "AE"), written(inst).takeLast(2))

        // Link dropped from the menu, back leaves at once and tells the scan screen, which routes a new link again
        click(R.id.con_button)
        assertFalse(activity.findViewById<View>(R.id.threePhaseA3_button).isEnabled)
        back()
        assertTrue(activity.currentScreen() is ScanFragment)
        click(R.id.btnScan)
        rows(activity.findViewById(R.id.recyclerViewDevices))[0].performClick()
        idle(6000)
        assertEquals("Main4400Fragment", screen())
    }
}
