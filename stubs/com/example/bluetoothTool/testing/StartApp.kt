/*
 * The start: plays the host (Robolectric launches MainActivity as Android would), with Bluetooth
 * on and one stand-in instrument in range, runs a scan and prints what the screen shows.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.example.bluetoothTool.testing

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        FakeInstrument("ETCR3200", "AA:BB:CC:DD:EE:01", -60)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.btnScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewDevices)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        println("toolbar: " + activity.supportActionBar?.title)
        println("status:  " + activity.findViewById<TextView>(R.id.scanStatus).text)
        println("button:  " + activity.findViewById<TextView>(R.id.btnScan).text)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("device:  " + listOf(R.id.deviceName, R.id.deviceAddress, R.id.deviceSingle)
                .joinToString("  ") { row.findViewById<TextView>(it).text })
        }
    }
}
