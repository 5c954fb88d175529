/*
 * Exposes this screen's navigation actions by forwarding each one to the graph-wide
 * NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.history

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class History3300BFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * Both strings default to empty, so callers may navigate without naming a device.
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
