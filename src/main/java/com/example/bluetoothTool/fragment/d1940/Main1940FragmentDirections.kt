/*
 * Navigation actions available from Main1940Fragment: a direct action to Admin1940Fragment with no
 * arguments, plus the global home action and the history action, whose device name and version
 * default to empty strings.
 */
package com.example.bluetoothTool.fragment.d1940

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

class Main1940FragmentDirections private constructor() {
  companion object {
    fun actionMain1940FragmentToAdmin1940Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main1940Fragment_to_admin1940Fragment)

    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
