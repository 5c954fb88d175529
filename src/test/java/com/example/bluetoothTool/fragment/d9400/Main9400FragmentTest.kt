/*
 * The 9400 waveform analyser from the scan screen through the stand-in instrument: start
 * frame, decoded currents and waveform, marker, PNG/CSV saves, leaving; then the frame joining
 * rules and the reconnect budget.
 */
package com.example.bluetoothTool.fragment.d9400

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.answers
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.currentScreen
import com.example.bluetoothTool.fragment.ScanFragment
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.openModelScreen
import com.example.bluetoothTool.testing.FakeInstrument
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class Main9400FragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var inst: FakeInstrument
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) { activity.findViewById<Button>(id).performClick(); idle() }
    private val chart get() = activity.findViewById<LineChart>(R.id.line_Chart)
    private fun points() = chart.data!!.getDataSetByIndex(0).entries.map { it.x to it.y }
    private val start = listOf<Byte>(0x94.toByte(), 0, 0, 5, 1)

    /** A waveform frame: header 94 00, length (high, low), type 01, four floats, 16-bit samples (little endian). */
    private fun frame(total: Float, fund: Float, harm: Float, factor: Float, samples: List<Int>): ByteArray {
        val size = 21 + samples.size * 2
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
            .put(0x94.toByte()).put(0).put((size shr 8).toByte()).put(size.toByte()).put(1)
            .putFloat(total).putFloat(fund).putFloat(harm).putFloat(factor)
            .apply { samples.forEach { putShort(it.toShort()) } }.array()
    }

    private fun push(vararg chunks: ByteArray) { chunks.forEach { inst.push(it) }; idle() }

    /** Scan, connect, [QUEST] answered with type 14: the 9400 screen opens at once. */
    private fun open() {
        inst = FakeInstrument("ETCR9400", "AA:BB:CC:DD:EE:01", responder = answers("[QUEST]" to "[x,01,30,14]"))
        activity = openModelScreen(3000)
        assertTrue(activity.currentScreen() is Main9400Fragment)
    }

    /** Runs the main looper until the save coroutine (IO thread) has shown its toast. */
    private fun awaitToast(): String {
        ShadowToast.reset()
        repeat(200) { idle(); ShadowToast.getTextOfLatestToast()?.let { return it.toString() }; Thread.sleep(10) }
        return ""
    }

    @Test
    fun showsCurrentsAndWaveformWithMarkerSavesPngAndCsvAndAsksBeforeLeaving() {
        open()
        assertEquals(start, inst.written.last().toList()) // start frame sent on entry
        push(frame(12.3456f, 612f, 1.5f, 0.5f, listOf(10, 20, 30)))
        assertEquals("12.346mA", text(R.id.total_current))
        assertEquals("OL", text(R.id.fund_current)) // above 500
        assertEquals("1.500mA", text(R.id.three_harm_current))
        assertEquals(listOf(1f to -10f, 2f to 0f, 3f to 10f), points()) // centred on the frame's mean

        // marker: select a point, step left; the marker shows y times the frame's factor
        chart.highlightValue(3f, 0, true)
        assertEquals("3" to "10.00", text(R.id.wave_x_value) to text(R.id.wave_y_value))
        click(R.id.etcr9400_move_left)
        assertEquals("2" to "0.00", text(R.id.wave_x_value) to text(R.id.wave_y_value))
        chart.highlightValue(1f, 0, true)
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        assertEquals("-5.0mA", chart.marker!!.findViewById<TextView>(R.id.tvValue).text.toString())

        // saves go through MediaStore: the shadow resolver records inserts and hands out our streams
        val resolver = shadowOf(activity.contentResolver)
        val png = ByteArrayOutputStream()
        val csv = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png)
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 2), csv)
        click(R.id.etcr9400_save_png)
        assertEquals(activity.getString(R.string.save_to_photos), awaitToast())
        val pngValues = resolver.insertStatements[0].contentValues
        assertEquals("image/png", pngValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(pngValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("chart_\\d+\\.png")))
        assertTrue(png.size() > 0)

        click(R.id.etcr9400_save_wave_data)
        val saved = awaitToast()
        assertTrue(saved, saved.matches(Regex("Saved to .*WirelessSoftware/wave_\\d+\\.csv.*")))
        assertEquals("text/csv", resolver.insertStatements[1].contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Waveform point data\nx,Y,,Current\n1,-10.00,,-5.0mA\n2,0.00,,0.0mA\n3,10.00,,5.0mA\n",
            csv.toString())
        assertEquals(0, resolver.updateStatements[0].contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // back with a live link asks first; confirming leaves and drops the link
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.confirm_disconnect),
            ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(100)
        assertTrue(activity.currentScreen() is ScanFragment)
        assertFalse(BtManager.instance.isConnected)
    }

    @Test
    fun framesJoinUntilTheirLengthMatchesAndTheWindowKeeps256Points() {
        open()
        // a frame in three notifications is joined
        val f = frame(1f, 2f, 3f, 1f, listOf(0, 4))
        push(f.copyOfRange(0, 10), f.copyOfRange(10, 20), f.copyOfRange(20, f.size))
        assertEquals("1.000mA", text(R.id.total_current))
        assertEquals(listOf(1f to -2f, 2f to 2f), points())
        // a frame whose length byte does not match is never taken; the next header starts afresh
        val bad = frame(9f, 9f, 9f, 1f, listOf(1, 3)).also { it[3] = (it[3] + 1).toByte() }
        push(bad)
        assertEquals("1.000mA", text(R.id.total_current))
        assertEquals(2, points().size)
        push(frame(5f, 2f, 3f, 1f, listOf(7, 9)))
        assertEquals("5.000mA", text(R.id.total_current))
        assertEquals(4, points().size)
        // the window rolls at 256 points, the oldest dropped
        push(frame(5f, 2f, 3f, 1f, List(254) { if (it % 2 == 0) 0 else 2 }), frame(5f, 2f, 3f, 1f, listOf(100, 300)))
        assertEquals(256, points().size)
        assertEquals(listOf(1f to -1f, 255f to -100f, 256f to 100f), points().let { listOf(it[0], it[254], it[255]) })
        // after Stop, frames are not plotted
        click(R.id.etcr9400_wave_stop)
        assertEquals(listOf<Byte>(0x94.toByte(), 0, 0, 5, 2), inst.written.last().toList())
        push(frame(7f, 2f, 3f, 1f, listOf(1, 1)))
        assertEquals("5.000mA", text(R.id.total_current))
    }

    @Test
    fun lostLinkIsRetriedThreeTimesAndAQuestReplyOfType14RestartsAndRestoresTheBudget() {
        open()
        // first loss: reconnect, [QUEST], reply 14, start frame again
        inst.written.clear()
        inst.dropLink()
        idle(1000)
        assertEquals(1, ShadowDialog.getShownDialogs().size) // the reconnect notice, closed by the reply
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("[QUEST]"), inst.written.take(1).map { String(it) })
        assertEquals(start, inst.written.last().toList())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.maskView).visibility)
        assertTrue(activity.findViewById<Button>(R.id.etcr9400_wave_stop).isEnabled)

        // the budget is three again: three failed attempts, then the failure toast
        var attempts = 0
        BtManager.instance.registerLister(object : BtManager.BleManagerListener {
            override fun onDeviceDisconnected() { attempts++ }
        })
        inst.connectable = false
        ShadowToast.reset()
        inst.dropLink()
        idle(1000)
        assertEquals(4, attempts) // the loss and three retries
        assertEquals(activity.getString(R.string.connect_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(BtManager.instance.isConnected)

        // back without a link goes straight to the scan screen
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.currentScreen() is ScanFragment)
    }
}
