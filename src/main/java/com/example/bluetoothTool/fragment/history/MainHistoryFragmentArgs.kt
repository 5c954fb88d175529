/*
 * Holds the two optional string arguments, deviceName and deviceVersion, for the main history
 * screen and converts them to and from a Bundle or a SavedStateHandle. An argument whose key is
 * absent becomes an empty string. A key that is present but holds null is rejected with
 * IllegalArgumentException. Both containers use the same key names, so a value written by toBundle
 * reads back unchanged through fromBundle.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MainHistoryFragmentArgs(
  val deviceName: String = "",
  val deviceVersion: String = "",
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both keys are always written, even when empty, so reading this bundle back never takes
        // the missing-key branch.
        result.putString("deviceName", this.deviceName)
        result.putString("deviceVersion", this.deviceVersion)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("deviceName", this.deviceName)
        result.set("deviceVersion", this.deviceVersion)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainHistoryFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = MainHistoryFragmentArgs::class.java.classLoader
            val __deviceName : String?
            if (bundle.containsKey("deviceName")) {
                __deviceName = bundle.getString("deviceName")
                // For example, a bundle mapping deviceName to null throws here, while a bundle
                // with no deviceName key yields "" instead.
                if (__deviceName == null) {
                    throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceName = ""
            }
            val __deviceVersion : String?
            if (bundle.containsKey("deviceVersion")) {
                __deviceVersion = bundle.getString("deviceVersion")
                if (__deviceVersion == null) {
                    throw IllegalArgumentException("Argument \"deviceVersion\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceVersion = ""
            }
            return MainHistoryFragmentArgs(__deviceName, __deviceVersion)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainHistoryFragmentArgs {
            val __deviceName : String?
            if (savedStateHandle.contains("deviceName")) {
                // Same rules as fromBundle: a missing key gives the empty default, and a stored
                // null throws.
                __deviceName = savedStateHandle["deviceName"]
                if (__deviceName == null) {
                    throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value")
                }
            } else {
                __deviceName = ""
            }
            val __deviceVersion : String?
            if (savedStateHandle.contains("deviceVersion")) {
                __deviceVersion = savedStateHandle["deviceVersion"]
                if (__deviceVersion == null) {
                    throw IllegalArgumentException("Argument \"deviceVersion\" is marked as non-null but was passed a null value")
                }
            } else {
                __deviceVersion = ""
            }
            // The two values are passed in the constructor's order, deviceName first.
            return MainHistoryFragmentArgs(__deviceName, __deviceVersion)
        }
    }
}
