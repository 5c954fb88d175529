/*
 * Builds the graph-wide navigation requests declared at the top level of nav_graph. Because they are
 * global actions, any destination in the graph can use them, and every per-screen Directions class
 * forwards its home and history factories here. actionGlobalHomeFragment returns to a fresh scan
 * screen with everything else popped. actionToMainHistoryFragment opens the history list and packs
 * deviceName and deviceVersion under the same keys that MainHistoryFragmentArgs reads back.
 */
package com.example.bluetoothTool

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means this class is never instantiated; callers use only the companion
 * factories, so the data class below stays out of their reach.
 */
class NavGraphDirections private constructor() {
    /**
     * Being a data class, two instances built from the same two strings compare equal and share a
     * hash code. The defaults repeat the factory's defaults, so both paths yield the same Bundle.
     */
    private data class ActionToMainHistoryFragment(
        val deviceName: String = "",
        val deviceVersion: String = ""
    ) : NavDirections {
        /**
         * Must name the global action in the navigation graph, or navigate rejects it at run time.
         */
        override val actionId: Int = R.id.action_to_mainHistoryFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on each read, so changing one returned earlier never
                // alters what a later navigate call sends. Both keys are always written, empty
                // strings included, and match the argument names of the history destination.
                val result = Bundle()
                result.putString("deviceName", this.deviceName)
                result.putString("deviceVersion", this.deviceVersion)
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries an empty arguments Bundle; the scan screen takes no
         * arguments. The graph pops back to the start destination before opening it again.
         */
        fun actionGlobalHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_homeFragment)

        /**
         * Defaults are applied per parameter, so callers may leave out either string and the
         * destination still receives both keys.
         */
        fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
                NavDirections = ActionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
