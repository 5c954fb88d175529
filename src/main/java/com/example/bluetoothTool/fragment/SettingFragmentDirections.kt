/*
 * Gives the settings screen its navigation targets by forwarding each call to NavGraphDirections.
 */
package com.example.bluetoothTool.fragment

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class SettingFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

        /**
         * Both device name and version default to empty strings when the caller omits them.
         */
        fun actionToMainHistoryFragment(
            deviceName: String = "",
            deviceVersion: String = "",
        ): NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
