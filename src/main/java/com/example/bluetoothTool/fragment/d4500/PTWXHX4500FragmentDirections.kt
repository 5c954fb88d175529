/*
 * Static navigation actions for this screen, each delegating to the shared graph's global actions;
 * the history action forwards device name and version, both defaulting to empty strings.
 */
package com.example.bluetoothTool.fragment.d4500

import androidx.navigation.NavDirections

import com.example.bluetoothTool.NavGraphDirections

class PTWXHX4500FragmentDirections private constructor() {
  companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""): NavDirections =
        NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
