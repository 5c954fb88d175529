/*
 * Builds NavDirections for the history screens by passing each call straight to the matching
 * global action in NavGraphDirections; deviceName and deviceVersion default to empty strings.
 */
package com.example.bluetoothTool.fragment.history

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

class History3200CFragmentDirections private constructor() {
    companion object {
        fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""): NavDirections =
            NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)

        fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()
    }
}
