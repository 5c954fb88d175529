/*
 * Lists the navigation actions available from the Main2200 fragment. Each call delegates to the
 * shared NavGraphDirections and returns the NavDirections built there.
 */
package com.example.bluetoothTool.fragment.d2200

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main2200FragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * Both strings are optional and are passed unchanged to the global history action.
     */
    public fun actionToMainHistoryFragment(
      deviceName: String = "",
      deviceVersion: String = ""
    ): NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
