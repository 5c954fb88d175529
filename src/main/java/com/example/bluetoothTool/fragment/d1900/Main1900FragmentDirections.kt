/*
 * Builds the navigation actions reachable from Main1900Fragment. The admin action takes no
 * arguments, and the other two are passed on to the graph-wide NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.d1900

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

class Main1900FragmentDirections private constructor() {
  companion object {
    public fun actionMain1900FragmentToAdmin1900Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main1900Fragment_to_admin1900Fragment)

    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    /**
     * Name and version default to empty strings when they are not supplied.
     */
    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
