/*
 * Covers the silence timeout of Read All on the 3100C screen. Only the [QUEST] reply is scripted,
 * so records are pushed by hand, and idle(ms) moves the clock in large jumps.
 */
package com.example.bluetoothTool.fragment.d3100C_3250_2300

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main3100CRulesTest {
    /** Read All gives up after 300 s without a record (each H row restarts the wait); T packets during it are ignored. */
    @Test
    fun readAllTimesOutAfterSilenceAndIgnoresTestRepliesMeanwhile() {
        val inst = FakeInstrument("ETCR3100C", "AA:BB:CC:DD:EE:01", responder = answers("[QUEST]" to "[x,02,30,03]"))
        val activity = openModelScreen(7000)
        val getAll = activity.findViewById<View>(R.id.etcr3100c_getall_btn)
        // At 200 s an H row arrives and restarts the 300 s wait. The T packet pushed with it is
        // dropped, so testdate stays empty. At 499 s, 299 s after the row, Read All is still
        // running. Two seconds later, 301 s after the row, the overtime toast shows and both
        // buttons come back.
        getAll.performClick()
        idle(200_000)
        inst.push("[H,8.5,90,180,20,2,3]".toByteArray())
        inst.push("[T,12.5,100,200,10,1,4]".toByteArray())
        idle(299_000)
        assertFalse(getAll.isEnabled) // 499 s in, 299 s since the record
        assertEquals("", activity.findViewById<TextView>(R.id.etcr3100c_testdate).text.toString())
        idle(2000)
        assertEquals(activity.getString(R.string.activity_testovertime), ShadowToast.getTextOfLatestToast())
        assertTrue(getAll.isEnabled)
        assertTrue(activity.findViewById<View>(R.id.etcr3100c_begin_btn).isEnabled)
    }
}
