/*
 * Lists the navigation actions offered from the bar chart screen, and each one delegates to the
 * graph-wide actions in NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.d4500

import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections

public class XBFX4500BarFragmentDirections private constructor() {

	public companion object {
		public fun actionGlobalHomeFragment(): NavDirections =
				NavGraphDirections.actionGlobalHomeFragment()

		/**
		 * If the caller omits them, both names default to empty strings.
		 */
		public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
				NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName,
				deviceVersion)
	}
}
