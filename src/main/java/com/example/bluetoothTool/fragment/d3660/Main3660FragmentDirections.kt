/*
 * Builds the navigation actions for the Main3660 screen by delegating to NavGraphDirections. The
 * private constructor means callers can use only the companion functions.
 */
package com.example.bluetoothTool.fragment.d3660

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main3660FragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    /**
     * Both strings default to empty, so callers may leave out device details and empty strings are
     * passed on.
     */
    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
