/*
 * Returns the device's Bluetooth adapter, or null when there is none or the lookup throws.
 */
package com.example.bluetoothTool.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.util.Log

/**
 * 蓝牙适配器兼容性工具类
 * 用于处理不同Android版本的蓝牙适配器获取方式
 */
object BluetoothCompat {
    /**
     * 获取蓝牙适配器
     * @param context 上下文
     * @return 蓝牙适配器，如果获取失败返回null
     */
    fun getAdapter(context: Context): BluetoothAdapter? {
        return try {
            // From API 31 the adapter comes from the BluetoothManager system service, and older
            // versions use the static default adapter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31
                val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                bluetoothManager?.adapter
            } else {
                BluetoothAdapter.getDefaultAdapter()
            }
        } catch (e: Exception) {
            // Any exception is logged and turned into null, so callers handle a single failure
            // case.
            Log.e("BluetoothCompat", "获取蓝牙适配器失败", e)
            null
        }
    }
}
