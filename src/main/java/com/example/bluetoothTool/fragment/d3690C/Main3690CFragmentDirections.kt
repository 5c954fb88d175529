/*
 * Provides the Main3690C screen's navigation actions by forwarding to NavGraphDirections. The
 * private constructor leaves only the companion functions for callers.
 */
package com.example.bluetoothTool.fragment.d3690C

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main3690CFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    /**
     * Omitted device name or version are forwarded as empty strings.
     */
    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
