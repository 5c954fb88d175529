/*
 * Walks the 3690C screen through reading stored records one at a time, then paging, jumping,
 * deleting all, taking a screenshot, and losing and restoring the link. The reply table maps
 * [HDATA] to the record count and each [H000n] request to ten H frames, one per field, built by
 * record. Writes go out on an IO thread, so every click is followed by run instead of a single
 * idle. sent reads the write log back as strings, so the order and absence of requests can be
 * checked.
 */
package com.example.bluetoothTool.fragment.d3690C

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Main3690CFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var inst: FakeInstrument
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    /**
     * Waits 300 ms of clock time as six 50 ms steps, each with a short real sleep.
     */
    private fun click(id: Int) { view(id).performClick(); run(300) }
    private val sent get() = inst.written.map { String(it) }
    /**
     * Order: record position, gear, duration, current, resistance, date and time.
     */
    private val shown get() = listOf(R.id.etcr3690c_tv_id, R.id.etcr3690c_tv_gear, R.id.etcr3690c_tv_duration,
        R.id.etcr3690c_tv_i, R.id.etcr3690c_tv_r, R.id.etcr3690c_tv_time).map(::text)

    /** Runs [ms] of clock time in small steps, giving the IO-thread writes time to come back. */
    private fun run(ms: Long) = repeat((ms / 50).toInt()) { idle(50); Thread.sleep(3) }

    /** Record [n] as the instrument sends it: one H frame per field, the total (3) last. */
    private fun record(n: Int, gear: String, secs: String, amps: String, ohms: String, unit: String, minute: String) =
        listOf("0" to gear, "1" to secs, "2" to amps, "3" to "$ohms,$unit", "4" to "2024", "5" to "05", "6" to "01",
            "7" to "10", "8" to minute, "9" to "003").map { (f, v) -> "[H%04d]".format(n) to "[H,$f,$v]" }

    /** Type 13 opens the 3690C screen, which asks for the count then record 1; paging, jump, delete all, screenshot, reconnect. */
    @Test
    fun readsRecordsOneByOneJumpsDeletesAllTakesScreenshotAndReconnects() {
        // Three records whose raw strings carry leading zeros, a bare leading decimal point and
        // two resistance units. [HDATA] answers with field 9, the count 003.
        inst = FakeInstrument("ETCR3690C", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,01,30,13]", "[HDATA]" to "[H,9,003]",
            *record(1, "005", "030", "007.500", "01.500", "2", "30").toTypedArray(),
            *record(2, "010", "060", "0120", "0250.10", "1", "40").toTypedArray(),
            *record(3, "020", "090", ".25", "000", "2", "50").toTypedArray(),
            "[DEL99]" to "[D,0]"))
        activity = openModelScreen(7000)
        assertTrue(activity.currentScreen() is Main3690CFragment)
        // 1.5 s lets the count arrive and the ten frames of record 1 be read.
        run(1500)
        assertEquals("[HDATA]", sent.first { it.startsWith("[H") }) // asked until the count came
        assertEquals("[H0001]", sent.last())
        // Leading zeros are dropped (005 gives 5A, 007.500 gives 7.5A). 01.500 with unit 2 shows
        // as 1.500mΩ. The date fields 2024, 05, 01, 10 and 30 show as 2024-5-1 10:30.
        assertEquals(listOf("1/3", "5A", "30S", "7.5A", "1.500mΩ", "2024-5-1 10:30"), shown)

        click(R.id.etcr3690c_button_down)
        // In record 2, 0250.10 with unit 1 shows as 250.1μΩ with its trailing zero cut, while the
        // mΩ values keep three decimals.
        assertEquals(listOf("2/3", "10A", "60S", "120A", "250.1μΩ", "2024-5-1 10:40"), shown)
        click(R.id.etcr3690c_button_up)
        click(R.id.etcr3690c_button_up) // already the first: nothing sent
        // The three taps produced only two requests: down asked for [H0002], and the first up
        // asked for [H0001].
        assertEquals(listOf("[H0002]", "[H0001]"), sent.takeLast(2))
        assertEquals("1/3", text(R.id.etcr3690c_tv_id))

        activity.findViewById<EditText>(R.id.etcr3690c_editText_num).setText("3")
        click(R.id.etcr3690c_button_to)
        // .25 shows as 0.25A, and 000 with unit 2 shows as 0.000mΩ.
        assertEquals(listOf("3/3", "20A", "90S", "0.25A", "0.000mΩ", "2024-5-1 10:50"), shown)
        click(R.id.etcr3690c_button_down) // already the last
        activity.findViewById<EditText>(R.id.etcr3690c_editText_num).setText("4")
        click(R.id.etcr3690c_button_to) // out of range
        // Neither down at the last record nor the jump to 4 wrote anything, so the last request is
        // still [H0003].
        assertEquals("[H0003]", sent.last())

        // Delete all writes [DEL99]; the reply [D,0] brings up a dialog showing msg_clean_success.
        click(R.id.etcr3690c_button_delAll)
        assertEquals("[DEL99]", sent.last())
        assertEquals(activity.getString(R.string.msg_clean_success),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        click(R.id.etcr3690c_button_screenshot)
        assertEquals(activity.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast())

        // dropLink ends the link from the instrument side. The screen then toasts connect_break,
        // shows con_button and disables paging.
        inst.dropLink()
        idle()
        assertEquals(activity.getString(R.string.connect_break), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, view(R.id.con_button).visibility)
        assertFalse(view(R.id.etcr3690c_button_down).isEnabled)
        // con_button reconnects. A second later the toast is connect_success, con_button is gone
        // and paging works again.
        click(R.id.con_button)
        run(1000)
        assertEquals(activity.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view(R.id.con_button).visibility)
        assertTrue(view(R.id.etcr3690c_button_down).isEnabled)
    }
}
