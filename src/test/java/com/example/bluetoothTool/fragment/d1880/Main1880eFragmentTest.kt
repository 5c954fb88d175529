/*
 * Tests the ETCR1880E screen, which speaks binary frames built by frame() and checked with CRC8.
 * The fake instrument answers only [QUEST] with a header, so the tests push every other reply
 * through send(). The screen is a tab host whose pages are child fragments found by class, and
 * their views are read after layout() gives the tree a fixed size. One test covers joining split
 * frames, CRC and restart rules, and the resume after a dropped link. The other walks the tabs,
 * charts, code prompt, both admin screens and the guarded exit.
 */
package com.example.bluetoothTool.fragment.d1880

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.databinding.FragmentMain1800eHomeBinding
import com.example.bluetoothTool.databinding.FragmentMain1880eAdmin1Binding
import com.example.bluetoothTool.databinding.FragmentMain1880eAdmin2Binding
import com.example.bluetoothTool.databinding.FragmentMain1880eBinding
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import com.example.bluetoothTool.util.CRC8
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Frame of the 1880e: 18 80, length, command, data, CRC-8 of the bytes before it. */
fun frame(cmd: Int, vararg data: Int): ByteArray {
    // The length byte counts the whole frame: frame(0x01, 55, 1) has 2 data bytes, so its length
    // is 7, that is 4 header bytes, 2 data bytes and 1 CRC byte.
    val body = byteArrayOf(0x18, 0x80.toByte(), (data.size + 5).toByte(), cmd.toByte()) + data.map { it.toByte() }
    // The CRC covers every byte before it, start bytes and length included.
    return body + CRC8.calculate(body).toByte()
}

/** Little-endian 16-bit words as data bytes. */
fun words(vararg w: Int) = w.flatMap { listOf(it and 0xFF, it shr 8) }.toIntArray()

@RunWith(RobolectricTestRunner::class)
class Main1880eFragmentTest {
    private lateinit var activity: MainActivity
    /** The [QUEST] reply of a 1880e is the header E 00 FF 05 06; its frames are pushed by the test. */
    private val inst = FakeInstrument("ETCR1880E", "AA:BB:CC:DD:EE:18", responder = { req ->
        if (String(req) == "[QUEST]") listOf(byteArrayOf(0x45, 0, 0xFF.toByte(), 5, 6)) else emptyList()
    })
    /** The screens' requests: their command bytes are hidden in the code, so each is 18 80 04 CRC. */
    private val request = byteArrayOf(0x18, 0x80.toByte(), 4).let { it + CRC8.calculate(it).toByte() }

    private fun main() = activity.currentScreen() as Main1880eFragment
    private fun mainBinding() = FragmentMain1880eBinding.bind(main().requireView())
    // Index 0, 1 and 2 pick the home, voltage and current pages by exact class; first throws if
    // that page is not attached yet.
    private fun page(i: Int) = main().childFragmentManager.fragments.first { it.javaClass == listOf(
        Main1880eHomeFragment::class.java, Main1880eVoltageFragment::class.java, Mian1880eCurrentFragment::class.java)[i] }
    // Frames are pushed as separate notifications in order, then 100 ms of looper time lets the
    // screen parse them and update its views.
    private fun send(vararg frames: ByteArray) { frames.forEach { inst.push(it) }; idle(100) }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun text(v: View) = (v as TextView).text.toString()
    // Measures and lays out at a fixed 1080 by 1920, then lets posted work run, so the pages and
    // charts are sized before their views are read.
    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        idle()
    }
    // A newly selected page is laid out again before the test reads it.
    private fun selectTab(i: Int) { mainBinding().tabLayout.getTabAt(i)!!.select(); layout(main().requireView()); idle(100) }

    /** Holds the status card for 3 s and types [code] into the prompt it opens. */
    private fun enterCode(code: String) {
        val card = FragmentMain1800eHomeBinding.bind(page(0).requireView()).conLayout
        // Down and up share t as down time; the up event comes 3100 ms later, past the
        // three-second hold.
        val t = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        Thread.sleep(3000) // the screen times the press by System.currentTimeMillis, which runs in real time here
        // The looper clock is moved on by as much as the real sleep, so delayed work posted by the
        // press also runs.
        idle(3100)
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 3100, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        val b = mainBinding()
        assertEquals(View.VISIBLE, b.passwordConfirm.visibility)
        // zip stops at the shorter side, so a code shorter than four characters fills fewer
        // fields.
        listOf(b.etDigit1, b.etDigit2, b.etDigit3, b.etDigit4).zip(code.toList()).forEach { (f, c) -> f.setText(c.toString()) }
        idle(100)
    }

    @Test
    fun framesAreJoinedCheckedAndTheLinkIsResumedAfterADrop() {
        activity = openModelScreen()
        layout(main().requireView())
        val home = FragmentMain1800eHomeBinding.bind(page(0).requireView())
        fun battery() = text(home.deviceBattery)

        val f55 = frame(0x01, 55, 1)
        // Split after the length byte, the frame is only complete with its second part, so 55%
        // appears once both have arrived.
        send(f55.copyOfRange(0, 3), f55.copyOfRange(3, f55.size)) // one frame in two notifications
        assertEquals("55%", battery())
        // Adding one to the last byte breaks the CRC.
        send(frame(0x01, 66, 1).also { it[it.size - 1] = (it.last() + 1).toByte() }) // bad CRC: dropped
        assertEquals("55%", battery())
        // Only the first 4 bytes of the 77 frame arrive before the whole 88 frame starts.
        send(frame(0x01, 77, 1).copyOfRange(0, 4), frame(0x01, 88, 1)) // a new 18 80 start drops the unfinished frame
        assertEquals("88%", battery())
        // 5 of the 7 bytes its length byte announces: the frame stays buffered and the battery
        // still reads 88%.
        send(frame(0x01, 99, 1).copyOfRange(0, 5)) // shorter than its length byte: waits
        assertEquals("88%", battery())

        // Link loss: status shows it, options hide, the screen reconnects and resumes on the header
        inst.dropLink()
        idle()
        assertEquals("Not connected", text(home.deviceConnStatus))
        assertEquals(View.GONE, home.btsOption.visibility)
        // the reconnect prompt follows the link: it is up again at once here
        assertTrue(BtManager.instance.isConnected)
        assertEquals("Reading device information…", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        val before = inst.written.size
        // The same header as the [QUEST] reply: it closes the prompt, shows the options again and
        // makes the screen write its request once more.
        send(byteArrayOf(0x45, 0, 0xFF.toByte(), 5, 6))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, home.btsOption.visibility)
        assertTrue(inst.written.drop(before).any { it.contentEquals(request) })
        send(frame(0x01, 40, 1))
        assertEquals("40%", battery())
        assertEquals("Connected", text(home.deviceConnStatus))
    }

    @Test
    fun tabsWithChartsCodePromptAndBothAdminScreens() {
        activity = openModelScreen()
        assertTrue(main().javaClass.name, activity.currentScreen() is Main1880eFragment)
        layout(main().requireView())
        val tabs: TabLayout = mainBinding().tabLayout
        assertEquals(listOf("Home", "Voltage", "Current"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(inst.written.any { it.contentEquals(request) })

        // Home: status frame (battery 80 %, link on, mute, 60 Hz, voltage gear medium, current gear high)
        send(frame(0x01, 80, 0b1001_0011))
        val home = FragmentMain1800eHomeBinding.bind(page(0).requireView())
        assertEquals("80%", text(home.deviceBattery))
        assertEquals("Connected", text(home.deviceConnStatus))
        assertTrue(home.deviceMuteSwitch.isChecked)
        assertEquals(listOf(false, true), listOf(home.lineType50.isEnabled, home.lineType60.isEnabled))
        assertEquals(listOf("Medium", "High"), listOf(text(home.deviceVGear), text(home.deviceIGear)))
        assertEquals("Induced voltage", text((home.deviceVGear.parent as LinearLayout).getChildAt(0))) // label beside its value
        // Only the button of the current voltage gear, medium, is disabled.
        assertEquals(listOf(true, false, true), listOf(home.gear1ButtonV, home.gear2ButtonV, home.gear3ButtonV).map { it.isEnabled })
        val before = inst.written.size
        // A gear change writes the request and covers the page with the mask until a 0x10 reply;
        // data 0 there shows Low, hides the mask and brings the saved toast.
        home.gear1ButtonV.performClick()
        idle()
        assertEquals(View.VISIBLE, home.maskView.visibility)
        assertTrue(inst.written.drop(before).any { it.contentEquals(request) })
        send(frame(0x10, 0))
        assertEquals("Low", text(home.deviceVGear))
        assertEquals(View.GONE, home.maskView.visibility)
        assertEquals("Settings saved", toast())

        // Voltage tab: limits 100..900 with the alarm on, then two readings on the chart and its marker
        selectTab(1)
        // The 0x02 frame holds the low and high limits as words, then the alarm flag 0, which sets
        // the switch on; each 0x04 frame holds one voltage and one current reading.
        send(frame(0x02, *words(100, 900), 0), frame(0x04, *words(300, 40)), frame(0x04, *words(350, 60)))
        val volt = page(1).requireView()
        assertTrue(volt.findViewById<MaterialSwitch>(R.id.alarm_v_switch).isChecked)
        val vChart = volt.findViewById<LineChart>(R.id.line_Chart)
        // The limit lines come high first: 900, then 100.
        assertEquals(listOf(900f, 100f), vChart.axisLeft.limitLines.map { it.limit })
        val vSets = vChart.data!!.dataSets
        assertEquals(listOf("Induced voltage", "Induced current"), vSets.map { it.label })
        assertEquals(listOf(300f, 350f), vSets[0].entries.map { it.y })
        assertEquals(listOf(40f, 60f), vSets[1].entries.map { it.y })
        val marker = vChart.marker as MultiLineMarkerView
        // Filled for the second point, the marker shows 1s as its x label and one row per series
        // with that point's values.
        marker.refreshContent(vSets[0].entries[1], null)
        assertEquals("1s", text(marker.findViewById(R.id.tvXValue)))
        val rows = marker.findViewById<LinearLayout>(R.id.containerValues)
        assertEquals(listOf("Induced voltage 350", "Induced current 60"), (0 until rows.childCount).map {
            text(rows.getChildAt(it).findViewById(R.id.tvLabel)) + " " + text(rows.getChildAt(it).findViewById(R.id.tvValue)) })

        // Current tab: limits 5..50 with the alarm off, one reading
        selectTab(2)
        // Alarm flag 1 leaves the current switch off, and the one 0x04 frame puts a single point
        // into each of the two series.
        send(frame(0x03, *words(5, 50), 1), frame(0x04, *words(20, 30)))
        val cur = page(2).requireView()
        assertFalse(cur.findViewById<MaterialSwitch>(R.id.alarm_i_switch).isChecked)
        val cChart = cur.findViewById<LineChart>(R.id.line_Chart)
        assertEquals(listOf(50f, 5f), cChart.axisLeft.limitLines.map { it.limit })
        assertEquals(listOf(listOf(20f), listOf(30f)), cChart.data!!.dataSets.map { s -> s.entries.map { it.y } })

        // Code prompt: a wrong code is refused, 2442 opens admin 1
        selectTab(0)
        // enterCode asserts that the prompt opened, so each call also checks the long press.
        enterCode("1234")
        assertEquals("Wrong password", toast())
        assertEquals(View.GONE, mainBinding().passwordConfirm.visibility)
        enterCode("2442")
        assertTrue(activity.currentScreen() is Main1880eAdmin1Fragment)

        // Admin 1 reads its thresholds (levels, ranges V 0..1000 / I 0..100, standard version) and saves one edit
        fun read(cmd: Int) = frame(cmd, *words(100, 200, 300, 400, 500, 600, 0, 1000, 10, 20, 30, 40, 50, 60, 0, 100), 0)
        val levels = listOf(R.id.leve1_v_low, R.id.leve1_v_height, R.id.leve2_v_low, R.id.leve2_v_height, R.id.leve3_v_low,
            R.id.leve3_v_height, R.id.leve1_I_low, R.id.leve1_I_height, R.id.leve2_I_low, R.id.leve2_I_height, R.id.leve3_I_low, R.id.leve3_I_height)
        fun fields(b: androidx.viewbinding.ViewBinding) = levels.map { b.root.findViewById<TextView>(it).text.toString() }
        val shown = listOf("100", "200", "300", "400", "500", "600", "10", "20", "30", "40", "50", "60")
        val a1 = FragmentMain1880eAdmin1Binding.bind(activity.currentScreen().requireView())
        // Opening admin 1 makes the request its latest write.
        assertTrue(inst.written.last().contentEquals(request))
        send(read(0x05), frame(0x07, *words(321, 322, 12)))
        assertEquals("Refreshed", toast())
        assertEquals(shown, fields(a1))
        assertEquals(listOf("321", "322", "12"), listOf(a1.inducedIntensityV1, a1.inducedIntensityV2, a1.inducedIntensityI1).map { it.text.toString() })
        // With version byte 0 the normal button is disabled and the upgrade button enabled.
        assertEquals(listOf(false, true), listOf(a1.versionNormalBt.isEnabled, a1.versionUpgradeBt.isEnabled))
        assertFalse(a1.leve1VHeight.isEnabled)
        a1.editValueBt.performClick()
        assertTrue(a1.leve1VHeight.isEnabled)
        a1.leve1VHeight.setText("2000") // out of range
        // 2000 is past the voltage range of 0 to 1000 read above.
        assertEquals("Enter a value from 0 to 1000", a1.leve1VHeightLayout.error.toString())
        a1.leve1VHeight.setText("250")
        a1.confirmEditBt.performClick()
        idle()
        // Data 1 in a 0x15 reply is a refusal; the mask comes down so the same edit can be
        // confirmed again.
        send(frame(0x15, 1)) // refused: the failure shows at once and the screen is free to try again
        assertEquals("Setting failed", toast())
        assertEquals(View.GONE, a1.maskView.visibility)
        a1.confirmEditBt.performClick()
        idle()
        // size > 4 skips the 4-byte request, whose byte 3 is its CRC and could equal the command.
        val set1 = inst.written.last { it.size > 4 && it[3] == 0x15.toByte() }
        assertTrue(CRC8.verify(set1))
        // The 0x15 write holds only the twelve levels, with 200 changed to 250 and no range words.
        assertEquals(frame(0x15, *words(100, 250, 300, 400, 500, 600, 10, 20, 30, 40, 50, 60)).toList(), set1.toList())
        send(frame(0x15, 0))
        assertEquals("Settings saved", toast())
        // After a saved reply the fields lock again and the edit button comes back.
        assertFalse(a1.leve1VHeight.isEnabled)
        assertEquals(View.VISIBLE, a1.editValueBt.visibility)

        // Back to the tabs; 8940 opens admin 2, which reads and saves one edit
        activity.onBackPressedDispatcher.onBackPressed()
        idle(100)
        assertTrue(activity.currentScreen() is Main1880eFragment)
        // The tabs are laid out again before the home card is pressed.
        layout(main().requireView())
        enterCode("8940")
        assertTrue(activity.currentScreen() is Main1880eAdmin2Fragment)
        val a2 = FragmentMain1880eAdmin2Binding.bind(activity.currentScreen().requireView())
        send(read(0x06))
        assertEquals(shown, fields(a2))
        a2.editValueBt.performClick()
        a2.leve1VLow.setText("150")
        a2.cancelEditBt.performClick() // cancel puts back what was read
        assertEquals(shown, fields(a2))
        a2.editValueBt.performClick()
        // The reset button is hidden while editing and comes back after a saved reply.
        assertEquals(View.GONE, a2.resetValueBt.visibility)
        a2.leve3ILow.setText("55")
        a2.confirmEditBt.performClick()
        idle()
        // Admin 2 saves with 0x17 in the same twelve-word layout; 50 has become 55.
        assertEquals(frame(0x17, *words(100, 200, 300, 400, 500, 600, 10, 20, 30, 40, 55, 60)).toList(),
            inst.written.last { it.size > 4 && it[3] == 0x17.toByte() }.toList())
        send(frame(0x17, 1))
        assertEquals("Setting failed", toast())
        a2.confirmEditBt.performClick()
        idle()
        send(frame(0x17, 0))
        assertEquals("Settings saved", toast())
        assertEquals(View.VISIBLE, a2.resetValueBt.visibility)
        a2.resetValueBt.performClick() // the reset values are read, saved and shown
        idle()
        // Reset gets a 0x05 threshold reply and then the 0x17 saved reply, after which the fields
        // show the values read.
        send(read(0x05), frame(0x17, 0))
        assertEquals(shown, fields(a2))

        // Leaving by the toolbar arrow with a live link asks first, then drops the link on the scan screen
        activity.onBackPressedDispatcher.onBackPressed()
        idle(100)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Leave this page?", ask.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The negative button is the one that leaves, landing on the scan screen with the link
        // closed.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(500)
        assertTrue(activity.currentScreen() is ScanFragment)
        assertFalse(BtManager.instance.isConnected)
    }
}
