/*
 * Supplies navigation directions for the 1400 screen. Each one is forwarded to the shared
 * graph-level actions, so this screen reaches home and history the same way as other screens.
 */
package com.example.bluetoothTool.fragment.d1400

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main1400FragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * OPEN HISTORY
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)

  }
}
