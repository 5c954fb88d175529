/*
 * Exercises the 9000 screen through a scripted instrument. Live [BTEST] polling runs once a
 * second, updating the reading text and adding one chart point per reply. The chart can be saved
 * as a JPEG through MediaStore. The stored readings view sends [HDATA], lists the records and
 * pauses polling; its exit sends [BTE02] and resumes [BTEST].
 */
package com.example.bluetoothTool.fragment.d9000

import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.pass
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.testing.FakeInstrument
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main9000FragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var inst: FakeInstrument
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun written() = inst.written.map { String(it) }

    @Test
    fun pollsReadingEachSecondDrawsChartListsStoredReadingsAndSavesChart() {
        inst = FakeInstrument("ETCR9000", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,04]",
            "[BTEST]" to "[B,0,1234,22,0]", // real-time, 1234 at 2 decimals, mA
            "[HDATA]" to "[H,2,1,1500,11][H,2,2,25,20]"))
        activity = openModelScreen(8000)
        assertTrue(activity.currentScreen() is Main9000Fragment)
        pass()
        // The count of [BTEST] writes so far is the baseline; one second later it must be exactly
        // one higher.
        val polls = written().count { it == "[BTEST]" }
        assertTrue(polls >= 1)
        pass(1000) { written().count { it == "[BTEST]" } > polls }
        assertEquals(polls + 1, written().count { it == "[BTEST]" }) // once a second
        assertEquals("12.34 mA", text(R.id.etcr9000aShowDataTv))
        assertFalse(view(R.id.etcr9000aModeSS).isEnabled) // the real-time mode is on
        val set = activity.findViewById<LineChart>(R.id.etcr9000a_chart).data!!.getDataSetByIndex(0)
        // The first reading lands at x 0 with 12.34 as y, so successive polls take consecutive
        // integer x values.
        assertEquals(12.34f, set.getEntryForXValue(0f, 0f)!!.y, 0.001f)
        assertEquals(1f, set.getEntryForXValue(1f, 0f)!!.x) // one point per reading

        ShadowToast.reset()
        view(R.id.etcr9000aDownPhotoBtn).performClick()
        // The save completes later, so the loop passes up to 100 times until a toast appears, and
        // only then reads the insert.
        for (i in 0 until 100) { if (ShadowToast.getTextOfLatestToast() != null) break; pass() }
        // single() also fails unless exactly one insert was recorded.
        val saved = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("\\d{14}\\.jpg")))
        assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片保存成功"))

        view(R.id.etcr9000aLookData).performClick()
        pass(100)
        assertEquals("[HDATA]", written().last())
        assertEquals(View.VISIBLE, view(R.id.etcr9000a_recycler_ll).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.etcr9000a_recycler)
        assertEquals(listOf("No.1" to "150 A", "No.2" to "25 mA"), rows(list).map {
            it.findViewById<TextView>(R.id.etcr9000a_item_num).text.toString() to
                it.findViewById<TextView>(R.id.etcr9000a_item_data).text.toString()
        })
        // Three seconds would normally bring about three polls; the last write staying [HDATA]
        // shows they were held back.
        pass(3000)
        assertEquals("[HDATA]", written().last()) // no polling while the stored readings show

        view(R.id.etcr9000aExitLookData).performClick()
        pass(1000)
        // Leaving the list sends [BTE02] and restarts polling, so both show up among the last
        // three writes, in either order.
        assertTrue(written().takeLast(3).containsAll(listOf("[BTE02]", "[BTEST]")))
        assertEquals(View.VISIBLE, view(R.id.etcr9000a_chart).visibility)
    }
}
