/*
 * Holds two navigation arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "lineType" and "typeValue". When a key is absent, the value falls back to an
 * empty string or 0.
 */
package com.example.bluetoothTool.fragment.d4500

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SXFAB4500FragmentArgs(
  public val lineType: String = "",
  public val typeValue: Int = 0,
) : NavArgs {
  /**
   * Writes both values under the same keys that fromBundle reads, so a round trip yields an equal
   * instance.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("lineType", this.lineType)
    result.putInt("typeValue", this.typeValue)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("lineType", this.lineType)
    result.set("typeValue", this.typeValue)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): SXFAB4500FragmentArgs {
      // Sets the class loader before any read, so values are unparceled with this class's loader.
      bundle.setClassLoader(SXFAB4500FragmentArgs::class.java.classLoader)
      val __lineType : String?
      if (bundle.containsKey("lineType")) {
        __lineType = bundle.getString("lineType")
        if (__lineType == null) {
          throw IllegalArgumentException("Argument \"lineType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __lineType = ""
      }
      val __typeValue : Int
      // getInt never yields null, so only the absent case needs the fallback of 0.
      if (bundle.containsKey("typeValue")) {
        __typeValue = bundle.getInt("typeValue")
      } else {
        __typeValue = 0
      }
      return SXFAB4500FragmentArgs(__lineType, __typeValue)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SXFAB4500FragmentArgs {
      val __lineType : String?
      if (savedStateHandle.contains("lineType")) {
        __lineType = savedStateHandle["lineType"]
        if (__lineType == null) {
          throw IllegalArgumentException("Argument \"lineType\" is marked as non-null but was passed a null value")
        }
      } else {
        __lineType = ""
      }
      // Here the value is read as a nullable object, so a stored null is rejected, just as it is
      // for lineType.
      val __typeValue : Int?
      if (savedStateHandle.contains("typeValue")) {
        __typeValue = savedStateHandle["typeValue"]
        if (__typeValue == null) {
          throw IllegalArgumentException("Argument \"typeValue\" of type integer does not support null values")
        }
      } else {
        __typeValue = 0
      }
      return SXFAB4500FragmentArgs(__lineType, __typeValue)
    }
  }
}
