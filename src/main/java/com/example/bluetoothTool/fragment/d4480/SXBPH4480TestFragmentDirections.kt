/*
 * Provides only the two graph-wide actions for the SXBPH4480Test fragment by delegating to
 * NavGraphDirections; it has no destination-specific actions or arguments.
 */
package com.example.bluetoothTool.fragment.d4480

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class SXBPH4480TestFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
