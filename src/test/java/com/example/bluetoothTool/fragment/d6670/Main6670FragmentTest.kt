/*
 * Runs the 6670 screen through a scripted instrument. The [QUEST] reply opens Main6670Fragment,
 * and the [READ] reply fills the current, state and mode fields. One saved record shows in both
 * the button count and the database. Once the link drops, the back press leaves without a
 * confirmation dialog.
 */
package com.example.bluetoothTool.fragment.d6670

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.pass
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Main6670FragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)

    @Test
    fun readsLiveValueSavesRecordCountsItAndLeavesAtOnceWhenTheLinkIsGone() {
        // answers pairs each request string with a fixed reply, so every [READ] returns the same
        // frame and the shown values stay put across polls.
        val inst = FakeInstrument("ETCR6670", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,11]",
            "[READ]" to "[T,0012.5,1,2]")) // 12.5, AC, MIN
        activity = openModelScreen(8000)
        assertTrue(activity.currentScreen() is Main6670Fragment)
        pass(1000) { text(R.id.etcr6670_dlz_value).isNotEmpty() }
        assertEquals(listOf("12.5", "AC", "MIN"),
            listOf(R.id.etcr6670_dlz_value, R.id.etcr6670_state_value, R.id.etcr6670_mode_value).map(::text))
        // The last write being [READ] shows the screen is still polling after the first reading.
        assertEquals("[READ]", String(inst.written.last()))

        view(R.id.etcr6670_button_add_record).performClick()
        pass { text(R.id.etcr6670_button_read_record) == "View Records (1)" }
        assertEquals("View Records (1)", text(R.id.etcr6670_button_read_record))
        assertEquals(1, DatabaseManager.getInstance()!!.getTotalNum("DC/AC Clamp Ammeter", "01"))

        // Dropping the link brings up the reconnect button; with no live link, the back press
        // below has nothing to confirm.
        inst.dropLink()
        idle()
        assertEquals(View.VISIBLE, view(R.id.con_button).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(null, ShadowDialog.getLatestDialog()) // nothing to ask: the link is gone
        assertTrue(activity.currentScreen() is ScanFragment)
    }
}
