/*
 * Runs the 4480 menu through three paths: the unbalance screen, the main/slave three-phase screen
 * picked as four-wire, and the confirm dialog shown when leaving the menu while linked. The
 * instrument answers A8 with 16 floats and A2 with four blocks of 24 floats plus status bytes; it
 * answers nothing else. Each sub screen writes its request on opening and AE when left, as
 * written(inst) shows.
 */
package com.example.bluetoothTool.fragment.d4480

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.fragment.d4500.PowerFrames
import com.example.bluetoothTool.fragment.d4500.PowerFrames.awaitRequest
import com.example.bluetoothTool.fragment.d4500.PowerFrames.frame
import com.example.bluetoothTool.fragment.d4500.PowerFrames.seq
import com.example.bluetoothTool.fragment.d4500.PowerFrames.written
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Main4480FragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }
    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); idle() }
    private fun screen() = activity.currentScreen()::class.java.simpleName

    @Test
    fun menuRunsUnbalanceAndFourWireMainSlaveAndAsksBeforeLeavingLive() {
        val inst = PowerFrames.instrument(2) { fuc ->
            when (fuc) {
                0xA8 -> frame(0xA8, seq(16)) // unbalance: 16 floats
                // Block n holds floats 100n + i + 0.5 followed by status bytes 0, 1, 2, 0.
                0xA2 -> frame(0xA2, (0..3).map { seq(24, it * 100f) + byteArrayOf(0, 1, 2, 0) }.reduce(ByteArray::plus), len = 101)
                else -> null
            }
        }
        activity = openModelScreen()
        assertEquals("Main4480Fragment", screen())
        assertTrue(listOf(R.id.threePhaseIB_button, R.id.threePhaseA_button, R.id.harmAnalyse_button, R.id.ptwxhx_button,
            R.id.ptfhTest_button, R.id.ctfhTest_button).all { activity.findViewById<View>(it).isEnabled })

        click(R.id.threePhaseIB_button)
        awaitRequest(inst, 0xA8)
        // Pairs of floats become complex strings with two decimals: floats 0 and 1 give 0.50 +
        // 1.50j, and floats 12 and 13 give 12.50 + 13.50j. The single magnitudes are floats 6 and
        // 15.
        assertEquals(listOf("0.50 + 1.50j", "6.50", "12.50 + 13.50j", "15.50"),
            listOf(R.id.positive_vc, R.id.negative_imbalance_v, R.id.zero_ic, R.id.zero_imbalance_i).map(::text))
        back()
        assertEquals(listOf("A8", "AE"), written(inst).takeLast(2))

        // 4-wire: per-phase power factor and load character, no S row
        click(R.id.threePhaseA_button)
        // Row 1 of the wiring dialog is four-wire, which the toolbar title then shows in brackets.
        rows(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view))[1].performClick()
        idle()
        awaitRequest(inst, 0xA2)
        assertEquals(activity.getString(R.string.threephase_fab) + "(" + activity.getString(R.string.four_line) + ")",
            activity.supportActionBar!!.title)
        // Float 11 of the main block, and float 11 of slave block 1 (100 + 11 + 0.5).
        assertEquals(listOf("11.5000", "111.5000"), listOf(R.id.main_pf2, R.id.slave_pf2).map(::text))
        // Status bytes 0, 1 and 2 map to inductive, capacitive and resistive.
        assertEquals(listOf(R.string.inductive, R.string.capacitive, R.string.resistive).map(activity::getString),
            listOf(R.id.main_lc1, R.id.main_lc2, R.id.main_lc3).map(::text))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_row_s).visibility)
        back()

        // Leaving with a live link asks first: cancel stays, confirm goes back to the scan screen and drops the link
        back()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals("Main4480Fragment", screen())
        assertTrue(BtManager.instance.isConnected)
        back()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(500)
        assertTrue(activity.currentScreen() is ScanFragment)
        assertFalse(BtManager.instance.isConnected)
    }
}
