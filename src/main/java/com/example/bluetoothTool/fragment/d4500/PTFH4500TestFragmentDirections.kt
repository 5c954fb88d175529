/*
 * Gives this screen's navigation actions by forwarding to the shared global actions in
 * NavGraphDirections. The history action's device name and version default to empty strings.
 */
package com.example.bluetoothTool.fragment.d4500

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class PTFH4500TestFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections =
            NavGraphDirections.actionGlobalHomeFragment()

        fun actionToMainHistoryFragment(
            deviceName: String = "",
            deviceVersion: String = ""
        ): NavDirections =
            NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
