/*
 * Lists the navigation actions available from this screen, each one delegating to
 * NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.d1400

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main1400CFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    /**
     * When called with no arguments, the history action receives an empty device name and an empty
     * device version.
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
