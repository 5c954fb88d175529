/*
 * Pairs a BluetoothDevice with a mutable signal-strength reading.
 */
package com.example.bluetoothTool.bluetooth

import android.bluetooth.BluetoothDevice

class CustomBluetoothDevice(val device: BluetoothDevice, var rssi: Int
)
