/*
 * Robolectric test of the 1400C screen's record paging: the screen requests stored records with
 * [Hnnnn] packets, and the down button and the record number field ask for others. It then checks
 * the delete-all reply dialog, the order of all requests written after the handshake, and that the
 * toolbar's back arrow asks before leaving.
 */
package com.example.bluetoothTool.fragment.d1400

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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

@RunWith(RobolectricTestRunner::class)
class Main1400CFragmentTest {
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)
    /**
     * The eight fields of the shown record, in screen order.
     */
    private fun record() = listOf(R.id.etcr1400c_tv_id, R.id.etcr1400c_tv_gz, R.id.etcr1400c_tv_dy, R.id.etcr1400c_tv_dl,
        R.id.etcr1400c_tv_dk, R.id.etcr1400c_tv_zxdz, R.id.etcr1400c_tv_dkdl, R.id.etcr1400c_tv_dw).map(::text)

    @Test
    fun pagesStoredRecordsAndDeletesAll() {
        val inst = FakeInstrument("ETCR1400C", "AA:BB:CC:DD:EE:01", responder = answers(
            "[QUEST]" to "[x,03,30,05]",
            "[H0001]" to "[H,0][H,2,0,2205][H,3,1,125][H,4,0,1234,3][H,5,0,50,4][H,6,0,35,0,1]",
            "[H0002]" to "[H,1][H,2,0,100]",
            "[DEL99]" to "[D,0]"))
        // 8000 ms lets the handshake, the routing and the first [H0001] request, sent by the
        // screen itself, complete.
        activity = openModelScreen(8000)
        assertTrue(activity.currentScreen() is Main1400CFragment)
        assertEquals(listOf("1", "No", "220.5V", "-12.5mA", "123.4KΩ", "5.0MΩ", "3.5mA", "8000V"), record())

        view(R.id.etcr1400c_button_down).performClick()
        idle()
        // Record 2's reply has fewer pieces, and each missing field shows a single space.
        assertEquals(listOf("2", "Yes", "10.0V", " ", " ", " ", " ", " "), record())
        // After a request the up button stays disabled for 2 s.
        assertFalse(view(R.id.etcr1400c_button_up).isEnabled) // a 2 s pause between requests
        idle(2000)
        assertTrue(view(R.id.etcr1400c_button_up).isEnabled)

        activity.findViewById<EditText>(R.id.etcr1400c_editText_num).setText("1")
        view(R.id.etcr1400c_button_to).performClick()
        idle()
        assertEquals("220.5V", text(R.id.etcr1400c_tv_dy))

        view(R.id.etcr1400c_button_delAll).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.msg_clean_success), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // drop(4) skips the four handshake writes that come first.
        assertEquals(listOf("[H0001]", "[H0002]", "[H0001]", "[DEL99]"), inst.written.map { String(it) }.drop(4))
        dialog.dismiss()

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar) // the arrow asks before dropping the link
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.confirm_disconnect), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The neutral button cancels, so the link stays and the screen stays.
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick() // cancel: stay
        idle()
        assertTrue(activity.currentScreen() is Main1400CFragment)
    }
}
