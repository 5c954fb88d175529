/*
 * Test support: starts MainActivity as Android would, on a fresh process state, and runs the
 * main looper (paused under Robolectric) by clock time.
 */
package com.example.bluetoothTool

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.util.PermissionManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs posted work and whatever falls due in the next [ms] milliseconds. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Lets [ms] of clock time pass, then gives the work done on other threads (IO dispatcher,
 * database) about 0.1 to 0.3 s to come back to the looper, or less once [until] holds.
 */
fun pass(ms: Long = 0, until: () -> Boolean = { false }) {
    idle(ms)
    for (i in 0 until 60) { if (i >= 20 && until()) break; Thread.sleep(5); idle() }
}

/** Runs the main looper 50 ms at a time until [done] (5 s of clock time at the most). */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 100) { idle(50); if (done()) return; Thread.sleep(20) }
}

/** The process-wide singletons keep the previous test's application: start them anew. */
fun launchApp(grant: Boolean = true): ActivityController<MainActivity> {
    BtManager::class.java.getDeclaredField("manager").apply { isAccessible = true }.set(null, null)
    DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    (PermissionManager::class.java.getDeclaredField("grantedPermissions").apply { isAccessible = true }
        .get(null) as MutableSet<*>).clear()
    if (grant) shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
}

/**
 * From the start, as a user: scan, tap the (only) instrument, and let the greeting, its [QUEST]
 * reply and the 3-2-1 countdown route to the model's screen ([ms] of clock time).
 */
fun openModelScreen(ms: Long = 6000): MainActivity {
    val activity = launchApp().get()
    activity.findViewById<View>(R.id.btnScan).performClick()
    idle()
    rows(activity.findViewById(R.id.recyclerViewDevices))[0].performClick()
    idle(ms)
    return activity
}

/** The screen that the navigation graph shows now. */
fun MainActivity.currentScreen(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last()

/** A responder for FakeInstrument: each request that [replies] names gets its reply in two pieces. */
fun answers(vararg replies: Pair<String, String>): (ByteArray) -> List<ByteArray> = { req ->
    replies.filter { it.first == String(req) }.flatMap { (_, r) ->
        listOf(r.take(r.length / 2).toByteArray(), r.drop(r.length / 2).toByteArray())
    }
}

/** Lays out [list] and gives the item views it shows. */
fun rows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
