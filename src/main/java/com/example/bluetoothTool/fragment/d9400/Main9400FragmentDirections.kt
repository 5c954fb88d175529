/*
 * Builds navigation actions for the 9400 main screen by forwarding to the global graph directions;
 * the private constructor leaves only the companion calls.
 */
package com.example.bluetoothTool.fragment.d9400

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main9400FragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
