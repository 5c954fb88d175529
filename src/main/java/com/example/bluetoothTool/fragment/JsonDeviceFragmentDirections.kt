/*
 * Navigation actions leaving this fragment are forwarded unchanged to the graph-wide
 * NavGraphDirections, so both routes are shared global actions.
 */
package com.example.bluetoothTool.fragment

import androidx.navigation.NavDirections

import com.example.bluetoothTool.NavGraphDirections

/**
 * The private constructor means callers use only the companion functions.
 */
class JsonDeviceFragmentDirections private constructor() {
  companion object {
    /**
     * When callers omit the name or version, empty strings are passed through.
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""): NavDirections =
        NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)

    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()
  }
}
