/*
 * Gives this destination its two global navigation actions by delegating unchanged to
 * NavGraphDirections. The class cannot be instantiated, so its actions are reached only through
 * the companion.
 */
package com.example.bluetoothTool.fragment.d4500

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class XBFX4500WaveFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections =
				NavGraphDirections.actionGlobalHomeFragment()

        /**
         * An omitted deviceName or deviceVersion is passed on as an empty string.
         */
        fun actionToMainHistoryFragment(deviceName: String = "",
                deviceVersion: String = ""): NavDirections =
				NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
