/*
 * Drives the 6640 screen through a scripted instrument. The [QUEST] reply opens Main6640Fragment,
 * and every [READ] is answered with whatever frame currently holds. The test checks the parsed
 * fields, polling at once a second, the guard against a quick second save, the stored record
 * count, and how the mode line and filter text follow the last two fields when the frame changes.
 */
package com.example.bluetoothTool.fragment.d6640

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.currentScreen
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main6640FragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)

    @Test
    fun readsEachSecondShowsModeFieldsSavesRecordsAndCountsThem() {
        // These are twenty harmonic fields, orders 2 to 21, each with leading zeros: order 2 gives
        // 002.5 and order 21 gives 0021.5, which the screen shows as 2.5% and 21.5%.
        val harmonics = (2..21).joinToString(",") { "00$it.5" }
        var frame = "[T,0012.5mA,003.2,$harmonics,1,1]" // MAX mode, filter on
        var reads = 0
        // The responder reads frame and bumps reads on every call, so reassigning frame changes
        // the next reply, and reads counts the polls actually made.
        FakeInstrument("ETCR6640", "AA:BB:CC:DD:EE:01", responder = { req ->
            when (String(req)) {
                "[QUEST]" -> listOf("[x,01,30,10]".toByteArray())
                "[READ]" -> { reads++; listOf(frame.toByteArray()) }
                else -> emptyList()
            }
        })
        activity = openModelScreen(8000)
        assertTrue(activity.currentScreen() is Main6640Fragment)
        pass()
        val before = reads
        // Passing one second must add exactly one [READ]; a second extra read would mean the poll
        // runs faster than once a second.
        pass(1000) { reads > before }
        assertEquals(before + 1, reads) // once a second
        assertEquals("12.5mA", text(R.id.etcr6640_dlz_value))
        assertEquals("3.2%", text(R.id.etcr6640_zxb_value))
        assertEquals("2.5%", text(R.id.etcr6640_xb2_value))
        assertEquals("21.5%", text(R.id.etcr6640_xb21_value))
        assertEquals("MAX", text(R.id.etcr6640_mode_value))
        assertEquals(View.VISIBLE, view(R.id.etcr6640_mode_line).visibility)
        assertEquals(activity.getString(R.string.activity_general_open), text(R.id.etcr6640_lbgn_value))
        assertEquals("View Records (0)", text(R.id.etcr6640_button_read_record))

        view(R.id.etcr6640_button_add_record).performClick()
        // Only the first click stores a record, so the count becomes 1, filed under Clamp-on
        // Leakage Ammeter and 01.
        view(R.id.etcr6640_button_add_record).performClick() // at once again: refused
        assertEquals(activity.getString(R.string.etcr6640_fast_click), ShadowToast.getTextOfLatestToast())
        pass { text(R.id.etcr6640_button_read_record) == "View Records (1)" }
        assertEquals("View Records (1)", text(R.id.etcr6640_button_read_record))
        assertEquals(1, DatabaseManager.getInstance()!!.getTotalNum("Clamp-on Leakage Ammeter", "01"))

        // The responder picks this frame up on the next poll; the trailing 0,0 fields hide the
        // mode line and show the closed filter text.
        frame = "[T,0001.0mA,000.0,$harmonics,0,0]" // normal mode, filter off
        pass(1000) { view(R.id.etcr6640_mode_line).visibility == View.GONE }
        assertEquals(View.GONE, view(R.id.etcr6640_mode_line).visibility)
        assertEquals(activity.getString(R.string.activity_general_close), text(R.id.etcr6640_lbgn_value))
        assertEquals("1.0mA", text(R.id.etcr6640_dlz_value))
    }
}
