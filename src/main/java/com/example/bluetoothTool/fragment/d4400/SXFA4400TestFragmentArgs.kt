/*
 * Holds the typeValue argument for the test screen and converts it to and from a Bundle or
 * SavedStateHandle, with a missing key giving 0 just as the action's default does.
 */
package com.example.bluetoothTool.fragment.d4400

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SXFA4400TestFragmentArgs(
  val typeValue: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("typeValue", this.typeValue)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("typeValue", this.typeValue)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SXFA4400TestFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = SXFA4400TestFragmentArgs::class.java.classLoader
      val __typeValue : Int
      // A bundle from the action with typeValue 1 yields 1; a bundle without the key yields 0.
      if (bundle.containsKey("typeValue")) {
        __typeValue = bundle.getInt("typeValue")
      } else {
        __typeValue = 0
      }
      return SXFA4400TestFragmentArgs(__typeValue)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SXFA4400TestFragmentArgs {
      val __typeValue : Int?
      if (savedStateHandle.contains("typeValue")) {
        __typeValue = savedStateHandle["typeValue"]
        // A key that is present but holds null is rejected, while an absent key falls back to 0.
        if (__typeValue == null) {
          throw IllegalArgumentException("Argument \"typeValue\" of type integer does not support null values")
        }
      } else {
        __typeValue = 0
      }
      return SXFA4400TestFragmentArgs(__typeValue)
    }
  }
}
