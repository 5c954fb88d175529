/*
 * Navigation actions for this screen, both forwarding to the graph-wide NavGraphDirections; the
 * history action passes the device name and version, which default to empty strings.
 */
package com.example.bluetoothTool.fragment.d1900

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Admin1900FragmentDirections private constructor() {
    companion object {
        fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()
        fun actionToMainHistoryFragment(deviceName: String = "",
                deviceVersion: String = ""): NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
