/*
 * Offers the navigation actions for this screen by delegating to NavGraphDirections, so each
 * action returned is the graph-wide action, unchanged.
 */
package com.example.bluetoothTool.fragment.history

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class History6640FragmentDirections private constructor() {
    companion object {
        /**
         * Both strings default to empty, so callers may leave out either one; they are passed
         * through in order.
         */
        fun actionToMainHistoryFragment(
            _deviceName: String = "",
            _deviceVersion: String = ""
        ): NavDirections = NavGraphDirections.actionToMainHistoryFragment(
            _deviceName,
            _deviceVersion
        )

        fun actionGlobalHomeFragment(): NavDirections =
                NavGraphDirections.actionGlobalHomeFragment()
    }
}
