/*
 * Builds the navigation actions that leave the 4400 menu screen. A private data class pairs the
 * test-screen action id with a typeValue and packs it into a Bundle. The companion exposes factory
 * functions, two of which pass straight through to global actions in NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.d4400

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

class Main4400FragmentDirections private constructor() {
    /**
     * Being a data class, two actions with the same typeValue compare equal.
     */
    private data class ActionMain4400FragmentToSXFA4400TestFragment(
        val typeValue: Int = 0,
    ) : NavDirections {
        override val actionId: Int = R.id.action_main4400Fragment_to_SXFA4400TestFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read; the "typeValue" key must match what
                // SXFA4400TestFragmentArgs reads.
                val result = Bundle()
                result.putInt("typeValue", this.typeValue)
                return result
            }
    }

    companion object {
        fun actionMain4400FragmentToSXFA4400TestFragment(typeValue: Int = 0): NavDirections = ActionMain4400FragmentToSXFA4400TestFragment(typeValue)

        fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

        fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String =
                "") = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
