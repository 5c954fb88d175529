/*
 * Lists the navigation actions open from this destination. Both delegate to the global actions in
 * NavGraphDirections, and the history action passes on the device name and version, which default
 * to empty strings.
 */
package com.example.bluetoothTool.fragment.d4400

import androidx.navigation.NavDirections

import com.example.bluetoothTool.NavGraphDirections

class SXFA4400VectorFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections =
            NavGraphDirections.actionGlobalHomeFragment()

        fun actionToMainHistoryFragment(
            deviceName: String = "",
            deviceVersion: String = "",
        ): NavDirections =
            NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
