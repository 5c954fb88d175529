/*
 * Robolectric test of the settings screen: clearing the stored history behind a confirm dialog,
 * and switching the language, which finishes the activity and starts it again in the new locale.
 * The language switch changes the process default locale, so restoreLocale puts it back after the
 * test.
 */
package com.example.bluetoothTool.fragment

import android.content.DialogInterface
import android.os.LocaleList
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3200Entity
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.launchApp
import com.example.bluetoothTool.rows
import com.example.bluetoothTool.service.DatabaseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    /**
     * JUnit creates a new instance for each test, so this holds the locale from before that test.
     */
    private val savedLocale = Locale.getDefault()

    /** The language switch sets the process default locale: give it back. */
    @After
    fun restoreLocale() {
        Locale.setDefault(savedLocale)
        LocaleList.setDefault(LocaleList(savedLocale))
    }

    @Test
    fun settingsClearsAfterConfirmAndSwitchesToChineseWithRestart() {
        val activity = launchApp().get()
        val db = DatabaseManager.getInstance()!!
        val name = "Double Earth Resistance Tester"
        db.questDeal(name, 1, "01", "00")
        // One device and one 3200 reading are stored, so clearing has something to delete.
        db.dealTest3200(ETCR3200Entity("2024-01-01 10:00", "12.5", "1", "1"), DeviceEntity(name, "01", 1, "00"))

        activity.findViewById<View>(R.id.navSetting).performClick()
        idle(500)
        assertTrue(activity.currentScreen() is SettingFragment)
        val language = activity.findViewById<TextView>(R.id.language_text)
        assertEquals("English", language.text.toString())
        assertEquals("V1.0.8", activity.findViewById<TextView>(R.id.version_text).text.toString())

        // clear: asks first; cancel keeps the records, confirm deletes them
        activity.findViewById<View>(R.id.clear_history).performClick()
        idle()
        var dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.clear_confirm),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(listOf(name), db.selectAllDevice())
        activity.findViewById<View>(R.id.clear_history).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The delete runs on another thread, so this polls up to 50 times 40 ms.
        for (i in 0 until 50) { idle(); if (db.selectAllDevice().isEmpty()) break; Thread.sleep(40) }
        assertEquals(emptyList<String>(), db.selectAllDevice())

        // language: the bottom sheet lists Chinese and English; Chinese restarts the activity in Chinese
        language.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        val names = rows(list).map { it.findViewById<TextView>(R.id.tv_language).text.toString() }
        // Chinese is listed first, so row 0 picks it.
        assertEquals(listOf("Chinese (China)", "English (United States)"), names)
        rows(list)[0].performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Robolectric only records the started intent, so the test builds the restarted activity
        // from it itself.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        idle()
        assertEquals("zh", Locale.getDefault().language)
        assertEquals("开始扫描", restarted.findViewById<TextView>(R.id.btnScan).text.toString())
        assertEquals("蓝牙工具", restarted.supportActionBar!!.title.toString())
        restarted.findViewById<View>(R.id.navSetting).performClick()
        idle(500)
        assertEquals("中文", restarted.findViewById<TextView>(R.id.language_text).text.toString())
    }
}
