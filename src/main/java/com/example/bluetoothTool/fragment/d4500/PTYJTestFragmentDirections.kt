/*
 * Navigation actions for this screen that simply delegate to the graph's global home and history
 * actions; device name and version default to empty strings.
 */
package com.example.bluetoothTool.fragment.d4500

import androidx.navigation.NavDirections

import com.example.bluetoothTool.NavGraphDirections

class PTYJTestFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""): NavDirections =
        NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
