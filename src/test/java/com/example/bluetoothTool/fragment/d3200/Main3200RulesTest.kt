/*
 * Feeds a 3200 screen whose only scripted reply is to [QUEST], so every T and H packet is pushed
 * by hand after a button press. The first half lets a test time out, then pushes a late T and an
 * unasked H. The second half pushes three bad packets, then a valid T, which must be shown and
 * stored exactly once.
 */
package com.example.bluetoothTool.fragment.d3200

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.entity.ETCR3200Entity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main3200RulesTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun enabled(id: Int) = activity.findViewById<View>(id).isEnabled

    /** A test times out after the model's time; late, malformed, unknown and stray packets are neither shown nor stored. */
    @Test
    fun testTimesOutAndLateMalformedOrStrayPacketsAreIgnored() {
        val inst = FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", responder = answers("[QUEST]" to "[x,01,30,00]"))
        activity = openModelScreen(7000)
        // Each push is followed by 1.5 s of clock time, so the screen has handled it before the
        // next assertion.
        fun push(p: String) { inst.push(p.toByteArray()); idle(1500) }

        activity.findViewById<View>(R.id.etcr3200_begin_btn).performClick()
        // At 59 s after the press, the (30 + 30) s limit has not passed. At 60.5 s the overtime
        // toast has shown and all three buttons are enabled again.
        idle(59000)
        assertFalse(enabled(R.id.etcr3200_begin_btn)) // (30 + 30) s not yet over
        idle(1500)
        assertEquals(activity.getString(R.string.activity_testovertime), ShadowToast.getTextOfLatestToast())
        assertTrue(enabled(R.id.etcr3200_begin_btn) && enabled(R.id.etcr3200_getall_btn) && enabled(R.id.etcr3200_his_btn))
        push("[T,2024-05-01 10:00,5.2,1,1]") // too late
        push("[H,2024-04-30 09:00,1.5,1,4]") // not asked for
        // Neither the late T nor the unasked H reaches the data field.
        assertEquals("", text(R.id.etcr3200_test_data))

        activity.findViewById<View>(R.id.etcr3200_begin_btn).performClick()
        idle()
        push("[T,2024-05-01 10:05,6.1]") // too few fields
        push("T,2024-05-01 10:05,6.1,1,1") // no brackets
        push("[Z,2024-05-01 10:05,6.1,1,1]") // unknown kind
        // After the three bad packets, the test is still pending, so the begin button stays
        // disabled.
        assertFalse(enabled(R.id.etcr3200_begin_btn)) // still waiting
        push("[T,2024-05-01 10:06,6.3,2,2]")
        assertEquals("6.3", text(R.id.etcr3200_test_data))
        // The 300 ms pause before the second read checks that the valid T is stored once, not
        // again after a delay.
        assertEquals(listOf(ETCR3200Entity("2024-05-01 10:06", "6.3", "2", "2")),
            stored(activity.getString(R.string.etcr3200_name), "01", 1).also { Thread.sleep(300) })
        assertEquals(1, stored(activity.getString(R.string.etcr3200_name), "01", 1).size)
    }
}
