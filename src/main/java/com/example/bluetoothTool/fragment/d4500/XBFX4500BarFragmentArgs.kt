/*
 * Holds the two required string arguments, chartType and dType, for a navigation destination and
 * converts them to and from a Bundle or a SavedStateHandle under the same key names. The to*
 * methods write both keys, and the from* factories in the companion read them back. Neither
 * argument has a default, so a missing key or a stored null makes a factory throw
 * IllegalArgumentException instead of building an object. Each writer and its reader must use the
 * same key strings, or restoring the arguments fails.
 */
package com.example.bluetoothTool.fragment.d4500

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Both properties are non-null with no defaults, so callers must always supply both values.
 */
public data class XBFX4500BarFragmentArgs(

    public val chartType: String,

    public val dType: String,

) : NavArgs {
      
	/**
     * @return A `Bundle` with the same data as this args object.
     */
	@Suppress("CanBeVal")
	public fun toBundle(): Bundle {
		// A new Bundle is built on every call, so changing the result does not change this object.
		val result = Bundle()
		result.putString("chartType", this.chartType)
		result.putString("dType", this.dType)
		return result
	}
	
	/**
     * @return A `SavedStateHandle` with the same data as this args object.
     */
	@Suppress("CanBeVal")
	public fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("chartType", this.chartType)
		result.set("dType", this.dType)
		return result
	}
	
	public companion object {

		@JvmStatic
		public fun fromBundle(bundle: Bundle): XBFX4500BarFragmentArgs {
			// The class loader is set before any read so that parcelled values in the Bundle
			// resolve against this class's loader.
			bundle.setClassLoader(XBFX4500BarFragmentArgs::class.java.classLoader)
			val __chartType : String
			// An absent key and a key mapped to null both throw, but with different messages,
			// which shows which case occurred.
			if (bundle.containsKey("chartType")) {
				__chartType = bundle.getString("chartType") ?:
						throw IllegalArgumentException("Argument \"chartType\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"chartType\" is missing and does not have an android:defaultValue")
			}
			val __dType : String
			if (bundle.containsKey("dType")) {
				__dType = bundle.getString("dType") ?:
						throw IllegalArgumentException("Argument \"dType\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"dType\" is missing and does not have an android:defaultValue")
			}
			return XBFX4500BarFragmentArgs(__chartType, __dType)
		}

		@JvmStatic
		public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				XBFX4500BarFragmentArgs {
			// This local is declared nullable because reading a key from a SavedStateHandle
			// returns a nullable value; the null check below narrows it.
			val __chartType : String?
			if (savedStateHandle.contains("chartType")) {
				__chartType = savedStateHandle["chartType"]
				if (__chartType == null) {
					throw IllegalArgumentException("Argument \"chartType\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"chartType\" is missing and does not have an android:defaultValue")
			}
			val __dType : String?
			if (savedStateHandle.contains("dType")) {
				__dType = savedStateHandle["dType"]
				if (__dType == null) {
					throw IllegalArgumentException("Argument \"dType\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"dType\" is missing and does not have an android:defaultValue")
			}
			// Both locals are smart-cast to non-null here because every null path above has
			// already thrown.
			return XBFX4500BarFragmentArgs(__chartType, __dType)
		}
	}
}
