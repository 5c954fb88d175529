/*
 * Offers this screen's navigation actions by delegating to the graph-wide NavGraphDirections; the
 * private constructor leaves only the companion functions usable.
 */
package com.example.bluetoothTool.fragment.history

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class History3100CFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections =
                NavGraphDirections.actionGlobalHomeFragment()

        /**
         * Device name and version default to empty strings when omitted.
         */
        fun actionToMainHistoryFragment(
            deviceName: String = "",
            deviceVersion: String = ""
        ): NavDirections = NavGraphDirections.actionToMainHistoryFragment(
                deviceName,
                deviceVersion
        )
    }
}
