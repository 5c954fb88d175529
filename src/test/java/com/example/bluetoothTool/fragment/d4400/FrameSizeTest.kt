/*
 * Checks how the 4400 screen joins a frame using its length byte: B2 means 1424 bytes and C8 means
 * 2888. A 1424-byte frame marked C8 therefore stays incomplete until a new header replaces it. The
 * test then pages through the harmonics of a 2888-byte frame. The instrument answers no request,
 * so after each awaitRequest the test splits a frame into chunks and pushes them itself.
 */
package com.example.bluetoothTool.fragment.d4400

import android.view.View
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.fragment.d4500.PowerFrames
import com.example.bluetoothTool.fragment.d4500.PowerFrames.awaitRequest
import com.example.bluetoothTool.fragment.d4500.PowerFrames.chunks
import com.example.bluetoothTool.fragment.d4500.PowerFrames.frame
import com.example.bluetoothTool.fragment.d4500.PowerFrames.seq
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrameSizeTest {

    @Test
    fun only1424BytesWithB2Or2888WithC8CompleteAndTheLongFrameHasThreeHarmonicPages() {
        val inst = PowerFrames.instrument(3) { null } // the frames are pushed below
        val activity = openModelScreen()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        fun push(bytes: ByteArray) { chunks(bytes).forEach(inst::push); idle() }
        // 24 floats, 4 status bytes and 1320 zero bytes come to 1420 bytes; frame adds 4 more,
        // making the 1424 bytes this test is about.
        fun short(len: Int, base: Float) = frame(0xA3, seq(24, base) + ByteArray(4) + ByteArray(1320), len = len)
        activity.findViewById<View>(R.id.threePhaseA3_button).performClick()
        awaitRequest(inst, 0xA3)

        push(short(0xC8, 0f))                 // 1424 bytes but length byte C8: waits for 2888
        assertEquals("", text(R.id.main_ur1))
        // The new header replaces the waiting frame. 20.5000 is float 10 of this frame (10 + 10 +
        // 0.5), not of the first frame.
        push(short(0xB2, 10f))
        assertEquals("20.5000", text(R.id.main_ur1))

        // harmonics of a 2888-byte frame: 51 values a channel from byte 1640, three pages
        activity.findViewById<View>(R.id.xbfx_button).performClick()
        awaitRequest(inst, 0xA3)
        // 1636 zero bytes, then 312 floats: 1636 + 1248 + 4 = 2888 bytes, with the floats starting
        // at byte 1640.
        push(frame(0xA3, ByteArray(1636) + seq(312), len = 0xC8))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.table_page).visibility)
        activity.findViewById<View>(R.id.next_page).performClick()
        activity.findViewById<View>(R.id.next_page).performClick()
        activity.findViewById<View>(R.id.next_page).performClick() // no fourth page
        // Page 3 starts at order 42, whose value is 42.5. Label 11 on that page would be order 51,
        // past the 51 values 0..50, so it is blank. 306.50 is float 306, the first value after six
        // channels of 51.
        assertEquals(listOf("42 order", "42.500%", "", "306.50"),
            listOf(R.id.harm_label2, R.id.harm_rate2, R.id.harm_label11, R.id.aberration_rate).map(::text))
    }
}
