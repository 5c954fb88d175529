/*
 * Exposes the navigation actions available from the Main3100C fragment. Both calls forward to
 * NavGraphDirections, so the destinations are defined by the global graph.
 */
package com.example.bluetoothTool.fragment.d3100C_3250_2300

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class Main3100CFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * deviceName and deviceVersion may be omitted; whatever is given goes straight to the history
     * action.
     */
    public fun actionToMainHistoryFragment(
      deviceName: String = "",
      deviceVersion: String = ""
    ): NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
