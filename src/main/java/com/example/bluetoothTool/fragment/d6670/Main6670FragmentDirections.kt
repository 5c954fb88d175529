/*
 * Offers the two navigation actions reachable from this screen, both forwarded to
 * NavGraphDirections. The history action passes deviceName and deviceVersion, each an empty string
 * when omitted.
 */
package com.example.bluetoothTool.fragment.d6670

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main6670FragmentDirections private constructor() {
    companion object {

        fun actionToMainHistoryFragment(
            deviceName: String = "",
            deviceVersion: String = ""
        ): NavDirections =
            NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)

        fun actionGlobalHomeFragment(): NavDirections =
                NavGraphDirections.actionGlobalHomeFragment()
    }
}
