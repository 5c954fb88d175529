/*
 * Gives the vector screen only the graph-wide exits. It delegates to NavGraphDirections for the
 * home action and for the history action, passing the device name and version through unchanged.
 */
package com.example.bluetoothTool.fragment.d4500

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class SXFAB4500VectorFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
