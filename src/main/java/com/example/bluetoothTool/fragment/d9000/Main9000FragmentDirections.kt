/*
 * Exposes this screen's two navigation actions, both delegated to NavGraphDirections. For the
 * history action, deviceName and deviceVersion default to empty strings.
 */
package com.example.bluetoothTool.fragment.d9000

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main9000FragmentDirections private constructor() {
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
