/*
 * Navigation directions for this screen. Both actions delegate to NavGraphDirections, and the
 * history action forwards a device name and version that may be omitted.
 */
package com.example.bluetoothTool.fragment.d4500

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class CTFH4500TestFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
