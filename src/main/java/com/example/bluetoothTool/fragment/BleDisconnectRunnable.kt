package com.example.bluetoothTool.fragment

/**
 * Calls the fragment's bleManager.disconnect() whenever this runnable runs.
 */
internal class BleDisconnectRunnable(private val fragment: ScanFragment) : Runnable {
    override fun run() {
        fragment.bleManager.disconnect()
    }
}
