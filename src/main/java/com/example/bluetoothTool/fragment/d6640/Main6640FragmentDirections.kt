/*
 * Gives this destination the global home and history actions by passing calls through to
 * NavGraphDirections. The history action sends empty strings for any device name or version left
 * out.
 */
package com.example.bluetoothTool.fragment.d6640

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main6640FragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections =
				NavGraphDirections.actionGlobalHomeFragment()

        fun actionToMainHistoryFragment(deviceName: String = "",
                deviceVersion: String = ""): NavDirections =
				NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
