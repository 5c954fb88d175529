/*
 * Gives the fragment its two outgoing navigation actions, each forwarded unchanged to
 * NavGraphDirections; the history action takes optional deviceName and deviceVersion strings and
 * passes them through.
 */
package com.example.bluetoothTool.fragment.d3300B

import androidx.navigation.NavDirections

class Main3300BFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections =
        com.example.bluetoothTool.NavGraphDirections.actionGlobalHomeFragment()

    fun actionToMainHistoryFragment(
      deviceName: String = "",
      deviceVersion: String = ""
    ): NavDirections =
        com.example.bluetoothTool.NavGraphDirections.actionToMainHistoryFragment(deviceName,
            deviceVersion)
  }
}
