/*
 * Hands out navigation directions for the first admin screen, each delegated to the shared graph
 * actions. History takes a device name and version, both empty by default.
 */
package com.example.bluetoothTool.fragment.d1880

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main1880eAdmin1FragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * OPEN HISTORY
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)

  }
}
