/*
 * Holds six navigation arguments for a fragment and converts them to and from a Bundle or a
 * SavedStateHandle. The two writers store every field under fixed string keys. The two companion
 * readers read those same keys back. When a key is absent, the reader substitutes the same default
 * the constructor declares. When a key is present but holds null, the reader throws. Keys must
 * stay identical in all four methods, including "custom_navigation", which does not match its
 * property name.
 */
package com.example.bluetoothTool.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The default values here are repeated as the fallbacks in fromBundle and fromSavedStateHandle, so
 * changing one without the other makes a missing argument decode differently from an omitted
 * constructor parameter.
 */
data class JsonDeviceFragmentArgs(
    val customNavigation: Boolean = true,
    val itemName: String = "",
    val devName: String = "",
    val deviceVer: String = "1.0.0",
    val totalRec: Int = 0,
    val used: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // This key is snake case while the property is camel case; both readers look it up by this
        // exact string.
        __result.putBoolean("custom_navigation", this.customNavigation)
        __result.putString("itemName", this.itemName)
        __result.putString("devName", this.devName)
        __result.putString("deviceVer", this.deviceVer)
        __result.putInt("totalRec", this.totalRec)
        __result.putInt("used", this.used)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle key for key, so fromSavedStateHandle can rebuild an equal object.
        val __result = SavedStateHandle()
        __result["custom_navigation"] = this.customNavigation
        __result["itemName"] = this.itemName
        __result["devName"] = this.devName
        __result["deviceVer"] = this.deviceVer
        __result["totalRec"] = this.totalRec
        __result["used"] = this.used
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JsonDeviceFragmentArgs {
            // The class loader is set before any read, so values are unparcelled with this class's
            // loader.
            bundle.classLoader = JsonDeviceFragmentArgs::class.java.classLoader
            val __customNavigation : Boolean 
            // Absent and present are handled separately: with no key the value falls back to true,
            // the constructor default.
            if (bundle.containsKey("custom_navigation")) {
                __customNavigation = bundle.getBoolean("custom_navigation")
            } else {
                __customNavigation = true
            }
            val __itemName : String?
            if (bundle.containsKey("itemName")) {
                __itemName = bundle.getString("itemName")
                // A key stored with a null value is rejected rather than defaulted. For example,
                // putString("itemName", null) throws here, while a bundle without "itemName"
                // yields "".
                if (__itemName == null) {
                    throw IllegalArgumentException("Argument \"itemName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __itemName = ""
            }
            val __devName : String?
            if (bundle.containsKey("devName")) {
                __devName = bundle.getString("devName")
                if (__devName == null) {
                    throw IllegalArgumentException("Argument \"devName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __devName = ""
            }
            val __deviceVer : String?
            if (bundle.containsKey("deviceVer")) {
                __deviceVer = bundle.getString("deviceVer")
                if (__deviceVer == null) {
                    throw IllegalArgumentException("Argument \"deviceVer\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This fallback must match the constructor default "1.0.0".
                __deviceVer = "1.0.0"
            }
            val __totalRec : Int 
            if (bundle.containsKey("totalRec")) {
                __totalRec = bundle.getInt("totalRec")
            } else {
                __totalRec = 0
            }
            val __used : Int 
            if (bundle.containsKey("used")) {
                __used = bundle.getInt("used")
            } else {
                __used = 0
            }
            // The arguments are positional and must follow the constructor order:
            // customNavigation, itemName, devName, deviceVer, totalRec, used.
            return JsonDeviceFragmentArgs(__customNavigation, __itemName, __devName,
                    __deviceVer, __totalRec, __used)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JsonDeviceFragmentArgs {
            // The value is typed as nullable because a SavedStateHandle can hold null under a key
            // even though the resulting field cannot.
            val __customNavigation : Boolean?
            if (savedStateHandle.contains("custom_navigation")) {
                // The value is read through a generic get whose type comes from the declared
                // local, so a value stored under this key with another type is not converted here.
                __customNavigation = savedStateHandle["custom_navigation"]
                if (__customNavigation == null) {
                    // Unlike fromBundle, the primitive fields are null-checked too, because the
                    // handle stores boxed values. For example, a handle holding "totalRec" set to
                    // null throws instead of yielding 0.
                    throw IllegalArgumentException("Argument \"custom_navigation\" of type boolean does not support null values")
                }
            } else {
                __customNavigation = true
            }
            val __itemName : String?
            if (savedStateHandle.contains("itemName")) {
                __itemName = savedStateHandle["itemName"]
                if (__itemName == null) {
                    throw IllegalArgumentException("Argument \"itemName\" is marked as non-null but was passed a null value")
                }
            } else {
                __itemName = ""
            }
            val __devName : String?
            if (savedStateHandle.contains("devName")) {
                __devName = savedStateHandle["devName"]
                if (__devName == null) {
                    throw IllegalArgumentException("Argument \"devName\" is marked as non-null but was passed a null value")
                }
            } else {
                __devName = ""
            }
            val __deviceVer : String?
            if (savedStateHandle.contains("deviceVer")) {
                __deviceVer = savedStateHandle["deviceVer"]
                if (__deviceVer == null) {
                    throw IllegalArgumentException("Argument \"deviceVer\" is marked as non-null but was passed a null value")
                }
            } else {
                __deviceVer = "1.0.0"
            }
            val __totalRec : Int?
            if (savedStateHandle.contains("totalRec")) {
                __totalRec = savedStateHandle["totalRec"]
                if (__totalRec == null) {
                    throw IllegalArgumentException("Argument \"totalRec\" of type integer does not support null values")
                }
            } else {
                __totalRec = 0
            }
            val __used : Int?
            if (savedStateHandle.contains("used")) {
                __used = savedStateHandle["used"]
                if (__used == null) {
                    throw IllegalArgumentException("Argument \"used\" of type integer does not support null values")
                }
            } else {
                __used = 0
            }
            // Smart casts after the null checks let the nullable locals be passed as non-null
            // constructor arguments.
            return JsonDeviceFragmentArgs(__customNavigation, __itemName, __devName,
                    __deviceVer, __totalRec, __used)
        }
    }
}
