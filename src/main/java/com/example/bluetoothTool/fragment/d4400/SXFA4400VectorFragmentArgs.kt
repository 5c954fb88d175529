/*
 * Carries one integer navigation argument, typeValue, between destinations. It converts to and
 * from a Bundle or a SavedStateHandle under the key "typeValue", and uses 0 when the key is
 * absent. Reading from a SavedStateHandle rejects a stored null.
 */
package com.example.bluetoothTool.fragment.d4400

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SXFA4400VectorFragmentArgs(
    val typeValue: Int = 0,
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("typeValue", this@SXFA4400VectorFragmentArgs.typeValue)
    }
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("typeValue", this@SXFA4400VectorFragmentArgs.typeValue)
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SXFA4400VectorFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SXFA4400VectorFragmentArgs::class.java.classLoader
            val __typeValue : Int
            // A missing key gives the same 0 that the constructor uses by default.
            if (bundle.containsKey("typeValue")) {
                __typeValue = bundle.getInt("typeValue")
            } else {
                __typeValue = 0
            }
            return SXFA4400VectorFragmentArgs(__typeValue)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SXFA4400VectorFragmentArgs {
            val __typeValue : Int?
            if (savedStateHandle.contains("typeValue")) {
                __typeValue = savedStateHandle["typeValue"]
                // The key can be present with a null value, since a SavedStateHandle stores
                // nullable entries; a non-null Int cannot take that, so it throws.
                if (__typeValue == null) {
                    throw IllegalArgumentException("Argument \"typeValue\" of type integer does not support null values")
                }
            } else {
                __typeValue = 0
            }
            return SXFA4400VectorFragmentArgs(__typeValue)
        }
    }
}
