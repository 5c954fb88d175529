/*
 * Holds the two string arguments of a navigation destination and converts them to and from a
 * Bundle or a SavedStateHandle. Writers and readers share the keys "chartType" and "dType", so a
 * value written by either writer is read back unchanged. A missing key falls back to the
 * constructor default, while a key that holds null is rejected.
 */
package com.example.bluetoothTool.fragment.d4500

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * When omitted, chartType is an empty string and dType is "4500". Both readers repeat these
 * literals, so a default must be changed in all three places.
 */
data class XBFX4500WaveFragmentArgs(val chartType:String="",
	val dType:String="4500") : NavArgs{
    @Suppress("CanBeVal", "JoinDeclarationAndAssignment")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("chartType", this.chartType)
        result.putString("dType", this.dType)
        return result
    }

    @Suppress("CanBeVal", "JoinDeclarationAndAssignment")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("chartType", this.chartType)
        result.set("dType", this.dType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): XBFX4500WaveFragmentArgs {
            // Sets the class loader before any read, so the Bundle is unparcelled with this app's
            // classes.
            bundle.classLoader = XBFX4500WaveFragmentArgs::class.java.classLoader
            val __chartType : String
            if (bundle.containsKey("chartType")) {
                // Only an absent key falls back to the default. A key holding null throws instead,
                // for example after putString("chartType", null).
                __chartType = bundle.getString("chartType") ?: throw 
						IllegalArgumentException("Argument \"chartType\" is marked as non-null but was passed a null value.")
            } else {
                __chartType = ""
            }
            val __dType : String
            if (bundle.containsKey("dType")) {
                __dType = bundle.getString("dType") ?: throw 
						IllegalArgumentException("Argument \"dType\" is marked as non-null but was passed a null value.")
            } else {
                __dType = "4500"
            }
            return XBFX4500WaveFragmentArgs(__chartType, __dType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				XBFX4500WaveFragmentArgs {
            // Follows the same keys, defaults and null rule as fromBundle, so both routes give
            // equal args for equal input.
            val __chartType : String?
            if (savedStateHandle.contains("chartType")) {
                __chartType = savedStateHandle["chartType"]
                if (__chartType == null) {
                    throw IllegalArgumentException("Argument \"chartType\" is marked as non-null but was passed a null value")
                }
            } else {
                __chartType = ""
            }
            val __dType : String?
            if (savedStateHandle.contains("dType")) {
                __dType = savedStateHandle["dType"]
                if (__dType == null) {
                    throw IllegalArgumentException("Argument \"dType\" is marked as non-null but was passed a null value")
                }
            } else {
                __dType = "4500"
            }
            return XBFX4500WaveFragmentArgs(__chartType, __dType)
        }
    }
}
