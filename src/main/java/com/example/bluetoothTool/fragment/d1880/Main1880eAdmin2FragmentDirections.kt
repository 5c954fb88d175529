/*
 * Gives the second admin screen its navigation directions by forwarding to the shared graph
 * actions. The private constructor leaves the companion functions as the only entry point.
 */
package com.example.bluetoothTool.fragment.d1880

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main1880eAdmin2FragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * OPEN HISTORY
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)

  }
}
