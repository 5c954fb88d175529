/*
 * Checks the 9000 screen's stored readings rules against scripted replies. A reply that announces
 * more records than arrive in valid form is requested again after a wait, at most three extra
 * times, and each retry rebuilds the list. A hold-mode reading sets the mode text, enables both
 * mode buttons and shows the battery mark. Clearing sends [DEL99] and returns to the live chart. A
 * gap in the middle of the numbering also triggers a new request.
 */
package com.example.bluetoothTool.fragment.d9000

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.pass
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main9000RulesTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun items() = rows(activity.findViewById<RecyclerView>(R.id.etcr9000a_recycler))
        .map { it.findViewById<TextView>(R.id.etcr9000a_item_data).text.toString() }

    @Test
    fun incompleteStoredReadingsAreAskedAgainAtMostThreeTimesHoldAndDeleteAll() {
        val inst = FakeInstrument("ETCR9000", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,07]",
            "[BTEST]" to "[B,2,0,11,1]", // hold, low battery mark
            "[HDATA]" to "[H,3,1,1500,11][H,3,x,1,11][H,3,2,25,20]", // the 3rd of 3 never comes
            "[DEL99]" to "[D]"))
        fun requests() = inst.written.count { String(it) == "[HDATA]" }
        activity = openModelScreen(8000)
        pass(1000) { text(R.id.etcr9000aShowDataTv).isNotEmpty() }
        assertEquals(activity.getString(R.string.etcr9000a_mode_2), text(R.id.etcr9000aShowDataTv))
        assertTrue(view(R.id.etcr9000aModeSS).isEnabled && view(R.id.etcr9000aModeFZ).isEnabled)
        assertEquals(View.VISIBLE, view(R.id.etcr9000a_ele_image).visibility)
        assertEquals(View.GONE, view(R.id.etcr9000aLookData).visibility) // type 07 has no stored readings button...

        // performClick runs the listener even though the button is hidden.
        view(R.id.etcr9000aLookData).performClick() // ...but the readings can still be asked for
        pass(100)
        assertEquals(listOf("150 A", "25 mA"), items()) // the malformed record is dropped
        // Retry r makes the request count 1 + r, so 4 after the third. The list still shows two
        // items each time, so a retry clears the old rows before adding the new ones.
        for (retry in 1..3) {
            pass(2000) { requests() == 1 + retry }
            assertEquals(1 + retry, requests())
            assertEquals(listOf("150 A", "25 mA"), items()) // asked again: the list starts anew
        }
        pass(2000)
        pass(2000)
        assertEquals(4, requests()) // no more than three retries

        view(R.id.etcr9000aClearAllDataBtn).performClick()
        pass { view(R.id.etcr9000a_chart).visibility == View.VISIBLE }
        assertEquals("[DEL99]", String(inst.written.first { String(it) == "[DEL99]" }))
        assertEquals(View.VISIBLE, view(R.id.etcr9000a_chart).visibility) // back to the live reading
        assertEquals(activity.getString(R.string.ETCR9000_clearData_suc), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLostMiddleReadingIsAskedAgain() {
        val inst = FakeInstrument("ETCR9000", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,07]",
            "[HDATA]" to "[H,3,1,1500,11][H,3,3,25,20]")) // the 2nd of 3 never comes
        fun requests() = inst.written.count { String(it) == "[HDATA]" }
        activity = openModelScreen(8000)

        view(R.id.etcr9000aLookData).performClick()
        pass(100)
        // Records 1 and 3 both arrive, so the list shows two items, but the missing number 2 is
        // enough to trigger one more [HDATA] within two seconds.
        assertEquals(listOf("150 A", "25 mA"), items())
        pass(2000) { requests() == 2 }
        assertEquals(2, requests())
    }
}
