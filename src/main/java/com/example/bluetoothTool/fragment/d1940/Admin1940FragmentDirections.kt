/*
 * Navigation actions available from Admin1940Fragment, both forwarding to the global graph
 * actions; the history action defaults device name and version to empty strings.
 */
package com.example.bluetoothTool.fragment.d1940

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Admin1940FragmentDirections private constructor() {
  companion object {
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
