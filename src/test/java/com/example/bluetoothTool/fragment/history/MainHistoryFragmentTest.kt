/*
 * Runs one end-to-end pass over the history screens under Robolectric. Two devices with records
 * are written straight into DatabaseManager. The test then opens history from Settings, checks the
 * device picker, opens the lone 6640 record, switches to the 3200 by dragging the picker wheel,
 * and pages through its three records. The helpers keep the order the screens need: openHistory
 * goes through Settings, search waits for the search button to be enabled again, and pickDevice
 * opens, drags and dismisses the picker dialog. Halfway through, the search runs while the
 * activity is stopped, and the records must still be listed after it resumes.
 */
package com.example.bluetoothTool.fragment.history

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.component.PickValueView
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3200Entity
import com.example.bluetoothTool.entity.ETCR6640Entity
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.idleUntil
import com.example.bluetoothTool.launchApp
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.viewMode.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainHistoryFragmentTest {
    /**
     * Assigned from launchApp() at the start of the test, and every helper reads views from it.
     */
    private lateinit var activity: MainActivity
    private val name3200 = "Double Earth Resistance Tester"
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * A getter, so the list is looked up anew on each use rather than kept from an earlier screen.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.gallery_rlv01)

    /** From the start: scan screen's gear, then Settings' history button. */
    private fun openHistory() {
        activity.findViewById<View>(R.id.navSetting).performClick()
        idle(500)
        activity.findViewById<View>(R.id.btnHistory).performClick()
        idle()
        assertTrue(activity.currentScreen() is MainHistoryFragment)
    }

    private fun search() {
        activity.findViewById<View>(R.id.gallery_history_btn).performClick()
        // Returns only once the button is enabled again, which the test takes as the end of the
        // search.
        idleUntil { activity.findViewById<View>(R.id.gallery_history_btn).isEnabled }
    }

    /** Opens the device picker and drags its wheel up by [rows] rows, as a finger picks a later device. */
    private fun pickDevice(rows: Int) {
        activity.findViewById<View>(R.id.gallery_01).performClick()
        idle()
        // The picker is a dialog, so its views are found through ShadowDialog rather than through
        // the activity.
        val dialog = ShadowDialog.getLatestDialog()
        val wheel = dialog.findViewById<View>(R.id.pickString)
        val t = SystemClock.uptimeMillis()
        // The drag goes upward from y = 500 by 48 dp per row. With density 1, rows = 1 ends at 452
        // and rows = 2 at 404.
        val y = 500f - rows * 48 * activity.resources.displayMetrics.density
        // All three events share one down time, and x stays at 10, so only the vertical drag moves
        // the wheel.
        listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to y, MotionEvent.ACTION_UP to y)
            .forEach { (action, at) -> wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, at, 0)) }
        // Dismissed without the cancel button; the waits that follow rely on the dragged choice
        // having taken effect.
        dialog.dismiss()
        idle()
    }

    @Test
    fun storedRecordsOfEachModelAreListedOpenedAndPaged() {
        val app = launchApp()
        activity = app.get()
        val db = DatabaseManager.getInstance()!!
        // Version "01" and type "00". The DeviceEntity below carries the same values in its own
        // argument order.
        db.questDeal(name3200, 1, "01", "00") // as the scan screen registers a 3200
        val device = DeviceEntity(name3200, "01", 1, "00")
        // The three readings are expected below in the order stored, as 2-Pole AC, 2-Pole DC and
        // 3-Pole AC, with units Ω, Ω and kΩ.
        db.dealTest3200(ETCR3200Entity("2024-01-01 10:00", "12.5", "1", "1"), device)
        db.dealTest3200(ETCR3200Entity("2024-01-01 10:05", "13.0", "1", "2"), device)
        db.dealTest3200(ETCR3200Entity("2024-01-01 10:10", "0.85", "2", "3"), device)
        // Twenty comma-separated values, one for each harmonic from 2 to 21: "002.5" for 2 and
        // "0021.5" for 21.
        val harmonics = (2..21).joinToString(",") { "00$it.5" }
        db.questDeal("Clamp-on Leakage Ammeter", 1, "03", "10") // as the scan screen registers a 6640
        db.dealTest6640(DeviceEntity("Clamp-on Leakage Ammeter", "03", 1, "10"),
            ETCR6640Entity("[T,0012.5mA,003.2,$harmonics,2,1]", "2024-01-03 08:00")) // saved in MIN mode

        openHistory() // devices in name order: the 6640 comes first
        // Waiting on version "03" shows the picker has settled on the 6640 before its name is
        // checked.
        idleUntil { text(R.id.gallery_version) == "03" }
        assertEquals("Clamp-on Leakage Ammeter", text(R.id.gallery_device))

        // the device picker offers both registered devices
        activity.findViewById<View>(R.id.gallery_01).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.gallerty_select_device),
            picker.findViewById<TextView>(R.id.picktitle).text.toString())
        assertTrue(picker.findViewById<View>(R.id.pickString) is PickValueView)
        // Cancel must leave the chosen device unchanged.
        picker.findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertEquals("Clamp-on Leakage Ammeter", text(R.id.gallery_device))

        // its one record, shown with the mode it was saved in
        search()
        // For a 6640 row, the time stamp is checked in the history_fun field.
        assertEquals(listOf("2024-01-03 08:00"), rows(list).map { it.findViewById<TextView>(R.id.history_fun).text.toString() })
        rows(list)[0].performClick()
        idle(1000)
        assertTrue(activity.currentScreen() is History6640Fragment)
        assertEquals("MIN", text(R.id.etcr6640_mode_value))
        // isShown needs the view and all its parents to be visible, so this checks that the mode
        // line is on screen and not only filled in.
        assertTrue(activity.findViewById<View>(R.id.etcr6640_mode_line).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // picking the next device brings its own versions, and Search its own records
        pickDevice(1)
        idleUntil { text(R.id.gallery_version) == "01" }
        assertEquals(listOf(name3200, "01"), listOf(R.id.gallery_device, R.id.gallery_version).map(::text))
        activity.findViewById<View>(R.id.gallery_history_btn).performClick()
        // Stopped right after the click, so the records arrive while the screen is in the
        // background.
        app.pause().stop() // the app is in the background while the records come in
        // ViewModelProvider on the activity returns the activity-scoped SharedViewModel that the
        // screens share. Its list size shows the search has finished even while the activity is
        // stopped.
        idleUntil { ViewModelProvider(activity)[SharedViewModel::class.java].getHistoryEntityList().size == 3 }
        app.start().resume()
        idleUntil { activity.findViewById<View>(R.id.gallery_history_btn).isEnabled }
        // Each row becomes a [time, function] pair.
        val shown = rows(list).map { r ->
            listOf(R.id.history_time, R.id.history_fun).map { r.findViewById<TextView>(it).text.toString() } }
        assertEquals(listOf(listOf("2024-01-01 10:00", "2-Pole AC"), listOf("2024-01-01 10:05", "2-Pole DC"),
            listOf("2024-01-01 10:10", "3-Pole AC")), shown)

        // The second row opens the second record, so paging starts in the middle with both buttons
        // enabled.
        rows(list)[1].performClick()
        idle(1000)
        assertTrue(activity.currentScreen() is History3200CFragment)
        val up = activity.findViewById<Button>(R.id.history_up)
        val down = activity.findViewById<Button>(R.id.history_down)
        assertEquals("Record 2/3", text(R.id.history_record_num))
        assertEquals(listOf("2024-01-01 10:05", "2-Pole DC", "13.0", "Ω"),
            listOf(R.id.show3520_history_time, R.id.show3520_history_gear, R.id.show3520_history_data,
                R.id.show3520_history_unit).map(::text))
        assertTrue(up.isEnabled && down.isEnabled)

        down.performClick()
        idle(1000)
        assertEquals("Record 3/3", text(R.id.history_record_num))
        assertEquals("0.85", text(R.id.show3520_history_data))
        // The third reading, 0.85, is shown in kΩ, unlike the two before it.
        assertEquals("kΩ", text(R.id.show3520_history_unit))
        assertFalse(down.isEnabled)

        // Two clicks go from record 3 to record 1 before a single wait. At the first record, up is
        // disabled and down is enabled again.
        up.performClick()
        up.performClick()
        idle(1000)
        assertEquals("Record 1/3", text(R.id.history_record_num))
        assertEquals("12.5", text(R.id.show3520_history_data))
        assertFalse(up.isEnabled)
        assertTrue(down.isEnabled)
    }
}
