/*
 * Holds the vector screen's two required integer arguments and converts them to and from a Bundle
 * or a SavedStateHandle. Each reader checks the keys in order and throws IllegalArgumentException
 * at the first failure, so a problem with typeValue is reported before slaveType. Neither key has
 * a default.
 */
package com.example.bluetoothTool.fragment.d4500

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SXFAB4500VectorFragmentArgs(
  public val typeValue: Int,
  public val slaveType: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("typeValue", this.typeValue)
    result.putInt("slaveType", this.slaveType)
    return result
  }

  /**
   * Writes the same two keys into a new handle, so fromSavedStateHandle can rebuild an equal
   * instance from it.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("typeValue", this.typeValue)
    result.set("slaveType", this.slaveType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SXFAB4500VectorFragmentArgs  {
      bundle.setClassLoader(SXFAB4500VectorFragmentArgs::class.java.getClassLoader())
      val __typeValue : Int
      // The presence check is required because getInt returns 0 for an absent key. Without it, a
      // missing typeValue would pass silently as 0.
      if (bundle.containsKey("typeValue")) {
        __typeValue = bundle.getInt("typeValue")
      } else {
        throw IllegalArgumentException("Required argument \"typeValue\" is missing and does not have an android:defaultValue")
      }
      val __slaveType : Int
      if (bundle.containsKey("slaveType")) {
        __slaveType = bundle.getInt("slaveType")
      } else {
        throw IllegalArgumentException("Required argument \"slaveType\" is missing and does not have an android:defaultValue")
      }
      return SXFAB4500VectorFragmentArgs(__typeValue, __slaveType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SXFAB4500VectorFragmentArgs  {
      // A handle can hold a key whose value is null, as after set("typeValue", null). So presence
      // and non-null are checked separately, with a different message for each.
      val __typeValue : Int?
      if (savedStateHandle.contains("typeValue")) {
        __typeValue = savedStateHandle["typeValue"]
        if (__typeValue == null) {
          throw IllegalArgumentException("Argument \"typeValue\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeValue\" is missing and does not have an android:defaultValue")
      }
      val __slaveType : Int?
      if (savedStateHandle.contains("slaveType")) {
        __slaveType = savedStateHandle["slaveType"]
        if (__slaveType == null) {
          throw IllegalArgumentException("Argument \"slaveType\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"slaveType\" is missing and does not have an android:defaultValue")
      }
      return SXFAB4500VectorFragmentArgs(__typeValue, __slaveType)
    }
  }
}
