/*
 * Exposes the navigation actions available from the History6670 screen, each delegating to the
 * matching global action in NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.history

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class History6670FragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

        /**
         * Omitted arguments default to empty strings, the same defaults MainHistoryFragmentArgs
         * uses for a missing key.
         */
        fun actionToMainHistoryFragment(
            deviceName: String = "",
            deviceVersion: String = "",
        ): NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
