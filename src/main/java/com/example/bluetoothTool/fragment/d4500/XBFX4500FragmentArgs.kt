/*
 * Holds a destination's two arguments, funCode and dType, and converts them to and from a Bundle
 * or a SavedStateHandle. Unlike the bar fragment's arguments, both have defaults, 170 and "4500".
 * A missing key therefore falls back to its default instead of throwing. Only an explicitly stored
 * null dType, or a null funCode in a SavedStateHandle, is rejected.
 */
package com.example.bluetoothTool.fragment.d4500

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * With no arguments given, the constructor yields funCode 170 and dType "4500", the same values
 * the factories fall back to.
 */
public data class XBFX4500FragmentArgs(

    public val funCode: Int = 170,

    public val dType: String = "4500",

) : NavArgs {
      
	/**
     * @return A `Bundle` with the same data as this args object.
     */
	@Suppress("CanBeVal")
	public fun toBundle(): Bundle {
		val result = Bundle()
		result.putInt("funCode", this.funCode)
		result.putString("dType", this.dType)
		return result
	}
	
	/**
     * @return A `SavedStateHandle` with the same data as this args object.
     */
	@Suppress("CanBeVal")
	public fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("funCode", this.funCode)
		result.set("dType", this.dType)
		return result
	}
	
	public companion object {

		@JvmStatic
		public fun fromBundle(bundle: Bundle): XBFX4500FragmentArgs {
			bundle.setClassLoader(XBFX4500FragmentArgs::class.java.classLoader)
			val __funCode : Int
			if (bundle.containsKey("funCode")) {
				__funCode = bundle.getInt("funCode")
			} else {
				// A missing funCode key gives 170, not the 0 that Bundle.getInt would return for
				// an absent key.
				__funCode = 170
			}
			val __dType : String
			if (bundle.containsKey("dType")) {
				__dType = bundle.getString("dType") ?:
						throw IllegalArgumentException("Argument \"dType\" is marked as non-null but was passed a null value.")
			} else {
				__dType = "4500"
			}
			return XBFX4500FragmentArgs(__funCode, __dType)
		}

		@JvmStatic
		public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				XBFX4500FragmentArgs {
			val __funCode : Int?
			if (savedStateHandle.contains("funCode")) {
				__funCode = savedStateHandle["funCode"]
				// A Bundle cannot hold a null int, but a SavedStateHandle can store null under
				// this key, so the null is rejected here.
				if (__funCode == null) {
					throw IllegalArgumentException("Argument \"funCode\" of type integer does not support null values")
				}
			} else {
				__funCode = 170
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
			return XBFX4500FragmentArgs(__funCode, __dType)
		}
	}
}
