/*
 * The app's single activity: reapplies the saved language, starts the database, asks for the
 * Bluetooth permissions, hosts the navigation graph under its toolbar (the action bar) and tells
 * its listeners when the Bluetooth adapter turns on or off.
 */
package com.example.bluetoothTool.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.util.LanguageUtils
import com.example.bluetoothTool.util.PermissionManager
import com.google.android.material.appbar.MaterialToolbar

/**
 * The result launcher is created while fields initialise, before the activity starts, which
 * registerForActivityResult requires. The state receiver is registered in onCreate and removed in
 * onDestroy, so the two calls pair over one activity lifetime.
 */
class MainActivity : AppCompatActivity() {

    /** Told of each adapter state from BluetoothAdapter.ACTION_STATE_CHANGED (STATE_ON, STATE_OFF, ...). */
    interface BluetoothStateListener {
        fun onBluetoothStateChanged(state: Int)
    }

    /**
     * addBluetoothListener keeps this list free of duplicates, in insertion order. The receiver
     * reads it on the main thread, where registerReceiver without a handler delivers broadcasts.
     */
    private val bluetoothListeners = mutableListOf<BluetoothStateListener>()

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without EXTRA_STATE yields BluetoothAdapter.ERROR, which is passed on
            // unchanged rather than dropped.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            // Iterating a copy lets a listener remove itself, or add another, during its callback
            // without a ConcurrentModificationException on the live list.
            bluetoothListeners.toList().forEach { it.onBluetoothStateChanged(state) }
        }
    }

    /**
     * Only granted entries are forwarded. For example, {BLUETOOTH_SCAN: true, BLUETOOTH_CONNECT:
     * false} passes just BLUETOOTH_SCAN on.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            PermissionManager.onPermissionsGranted(result.filterValues { it }.keys.toTypedArray())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so whatever it sets is in place before
        // any view is inflated.
        LanguageUtils.loadAppLanguage(this)
        super.onCreate(savedInstanceState)
        DatabaseManager.initialize(this)
        // This first call builds the single manager from the application context; a later
        // getInstance() with no context relies on it having run.
        BtManager.getInstance(this)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        // Must come before setupActionBarWithNavController, which works on the support action bar
        // set here.
        setSupportActionBar(toolbar)
        // The manifest label was read before the saved language applied.
        setTitle(R.string.app_name)
        // The cast expects a NavHostFragment under nav_host_fragment; any other fragment there
        // throws ClassCastException at startup.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        setupActionBarWithNavController(navHost.navController)
        // Model screens take over the arrow while they show; each new screen gets it back first.
        navHost.navController.addOnDestinationChangedListener { _, _, _ ->
            toolbar.setNavigationOnClickListener { onSupportNavigateUp() }
        }
        // ContextCompat.registerReceiver needs an export flag; exported lets this system broadcast
        // reach the receiver.
        ContextCompat.registerReceiver(this, bluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        // From API 31 (S) scanning and connecting have their own runtime permissions; before that,
        // BLE scanning needs fine location.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        val missing = permissions.filterNot { PermissionManager.isPermissionGranted(this, it) }
        // Permissions already held are reported first, even as an empty array when every one is
        // missing. For example, with SCAN held and CONNECT missing, SCAN is reported now and
        // CONNECT only if granted later.
        PermissionManager.onPermissionsGranted((permissions.toList() - missing.toSet()).toTypedArray())
        if (missing.isNotEmpty()) permissionRequest.launch(missing.toTypedArray())
    }

    /**
     * Goes up in the graph first, and falls back to AppCompatActivity's own handling only when
     * navigateUp returns false.
     */
    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.nav_host_fragment).navigateUp() || super.onSupportNavigateUp()

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(bluetoothStateReceiver)
        super.onDestroy()
    }

    fun addBluetoothListener(listener: BluetoothStateListener) {
        // The check uses equals, so registering one listener twice still gives one callback per
        // broadcast.
        if (listener !in bluetoothListeners) bluetoothListeners.add(listener)
    }

    fun removeBluetoothListener(listener: BluetoothStateListener) {
        // Removing a listener that was never added changes nothing.
        bluetoothListeners.remove(listener)
    }
}
