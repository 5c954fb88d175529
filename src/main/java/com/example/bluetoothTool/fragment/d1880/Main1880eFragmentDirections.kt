/*
 * Collects the navigation directions available from the main 1880e screen. Two local actions open
 * the admin screens, and the home and history actions are forwarded to the shared graph.
 */
package com.example.bluetoothTool.fragment.d1880

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

class Main1880eFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only an action id, so the admin screens are opened without any arguments.
     */
    fun actionMain1880eFragmentToMain1880eAdmin1Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main1880eFragment_to_main1880eAdmin1Fragment)

    fun actionMain1880eFragmentToMain1880eAdmin2Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main1880eFragment_to_main1880eAdmin2Fragment)

    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * OPEN HISTORY
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)

  }
}
