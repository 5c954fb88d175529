/*
 * Drives the history screens of a launched MainActivity under Robolectric through four database
 * states in one test, each stage building on the one before: nothing stored, a registered model
 * with no records, one reading saved twice, and a model whose search finds nothing. The shared
 * DatabaseManager instance is filled directly between stages. The back dispatcher walks the screen
 * stack back so that each reopening starts from Settings.
 */
package com.example.bluetoothTool.fragment.history

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3300Entity
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.idleUntil
import com.example.bluetoothTool.launchApp
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.service.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistoryRulesTest {
    /**
     * Set at the start of the test from launchApp(). text() and searchBtn read views from it, so
     * neither may run before that assignment.
     */
    private lateinit var activity: MainActivity
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * A getter, so each use looks the button up on whatever screen is showing at that moment
     * instead of keeping a view from an earlier opening.
     */
    private val searchBtn get() = activity.findViewById<View>(R.id.gallery_history_btn)

    /**
     * The gear opens Settings, and btnHistory can only be found once Settings is showing, hence
     * the wait between the two clicks.
     */
    private fun openHistory() {
        activity.findViewById<View>(R.id.navSetting).performClick()
        idle(500)
        activity.findViewById<View>(R.id.btnHistory).performClick()
        idle()
    }

    @Test
    fun noDeviceNoRecordsAndASingleRecordBoundThePaging() {
        activity = launchApp().get()
        val db = DatabaseManager.getInstance()!!
        // nothing stored: both pickers say so and a search only tells there is nothing
        openHistory()
        // Waits instead of asserting at once, since the picker text may be filled in after the
        // screen opens.
        idleUntil { text(R.id.gallery_device) == activity.getString(R.string.device_isNull) }
        assertEquals(activity.getString(R.string.device_isNull), text(R.id.gallery_version))
        searchBtn.performClick()
        idle()
        assertEquals(activity.getString(R.string.test_isNull), ShadowToast.getTextOfLatestToast())
        // Back to Settings, which is why the next stage clicks btnHistory without going through
        // the gear.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // a registered model without records: the search ends with the same message, controls unlocked
        val name = "Grounding Grid Tester"
        // DeviceEntity takes the version before the number, and questDeal takes it after. Both get
        // version "02" and type "01" here, and the wait below looks for version "02".
        val device = DeviceEntity(name, "02", 1, "01")
        db.questDeal(name, 1, "02", "01")
        activity.findViewById<View>(R.id.btnHistory).performClick()
        idleUntil { text(R.id.gallery_version) == "02" }
        // Clears the toast left by the first search, so the wait below ends only on a toast from
        // this search.
        ShadowToast.reset()
        searchBtn.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.test_isNull), ShadowToast.getTextOfLatestToast())
        // An empty result must leave both the search button and the device picker usable again.
        assertTrue(searchBtn.isEnabled && activity.findViewById<View>(R.id.gallery_01).isEnabled)

        // the same reading read twice by "get all" is stored once; one record pages nowhere
        val reading = ETCR3300Entity("2024-01-02 09:00", "10.2", "0.5", "1.25", "0.98", "3.1", "0.2", "EARTH", "1", "2")
        db.dealGetall3300(device, reading)
        // An equal copy rather than the same object, so the single row expected below shows that a
        // repeated reading is matched by its content.
        db.dealGetall3300(device, reading.copy())
        searchBtn.performClick()
        // The button being enabled again is taken as the end of the search.
        idleUntil { searchBtn.isEnabled }
        val list = rows(activity.findViewById<RecyclerView>(R.id.gallery_rlv01))
        assertEquals(1, list.size)
        list[0].performClick()
        idle(1000)
        assertTrue(activity.currentScreen() is History3300BFragment)
        // Record index and total: 1 of 1.
        assertEquals("Record 1/1", text(R.id.history_record_num))
        // every value has its label
        assertTrue(listOf(R.id.textView6, R.id.textView8, R.id.textView10, R.id.textView12, R.id.textView20,
            R.id.textView22, R.id.textView24, R.id.textView26, R.id.textView28, R.id.textView30)
            .all { text(it).isNotBlank() })
        // With one record there is neither an earlier nor a later one, so both paging buttons stay
        // disabled.
        assertFalse(activity.findViewById<Button>(R.id.history_up).isEnabled)
        assertFalse(activity.findViewById<Button>(R.id.history_down).isEnabled)

        // a model with no table of its own here (a 3690C, as the scan screen registers it) ends the same way
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The first back left the record screen, and this one leaves the history list for
        // Settings.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val name3690 = activity.getString(R.string.etcr3690c_name)
        // Version "01" and type "13". The wait below needs both pickers to show this device before
        // the search is run.
        db.questDeal(name3690, 1, "01", "13")
        activity.findViewById<View>(R.id.btnHistory).performClick()
        idleUntil { text(R.id.gallery_device) == name3690 && text(R.id.gallery_version) == "01" }
        ShadowToast.reset()
        searchBtn.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.test_isNull), ShadowToast.getTextOfLatestToast())
        assertTrue(searchBtn.isEnabled)
    }
}
