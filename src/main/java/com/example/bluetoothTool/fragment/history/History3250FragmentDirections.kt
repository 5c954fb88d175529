/*
 * Exposes this screen's navigation actions by forwarding each call to the graph-wide
 * NavGraphDirections, so callers here need only this class.
 */
package com.example.bluetoothTool.fragment.history

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

/**
 * The private constructor leaves only the companion functions usable.
 */
class History3250FragmentDirections private constructor() {
    companion object {
        /**
         * Both arguments are optional and are passed on unchanged in the same order.
         */
        fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
                NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName,
            deviceVersion)

        fun actionGlobalHomeFragment(): NavDirections =
            NavGraphDirections.actionGlobalHomeFragment()
    }
}
