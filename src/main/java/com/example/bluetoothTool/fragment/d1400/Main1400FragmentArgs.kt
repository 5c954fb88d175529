/*
 * Wraps a single non-null DeviceEntity passed to a navigation destination and stores or restores
 * it under the key "device". Writing picks Parcelable storage if DeviceEntity implements it,
 * otherwise Serializable, and otherwise throws UnsupportedOperationException. Reading requires the
 * key to be present with a non-null value; otherwise it throws IllegalArgumentException, which
 * keeps the constructor's non-null contract. The Bundle path and the SavedStateHandle path mirror
 * each other, so a value written by one method is read by its matching from-method.
 */
package com.example.bluetoothTool.fragment.d1400

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

data class Main1400FragmentArgs(
  val `device`: DeviceEntity
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Because of this order, a DeviceEntity that is both Parcelable and Serializable goes through
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putParcelable("device", this.`device` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putSerializable("device", this.`device` as Serializable)
    } else {
      throw UnsupportedOperationException(DeviceEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Produces a fresh handle containing just the "device" entry, using the same type test as
   * toBundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.set("device", this.`device` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.set("device", this.`device` as Serializable)
    } else {
      throw UnsupportedOperationException(DeviceEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Main1400FragmentArgs {
      // The loader must be set before bundle.get, or a custom Parcelable class may not be
      // resolvable while unparceling.
      bundle.classLoader = Main1400FragmentArgs::class.java.classLoader
      val __device : DeviceEntity?
      if (bundle.containsKey("device")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
          __device = bundle.get("device") as DeviceEntity?
        } else {
          throw UnsupportedOperationException(DeviceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null value stored under the key is treated as an error, because device is declared
        // non-null.
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main1400FragmentArgs(__device)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main1400FragmentArgs {
      val __device : DeviceEntity?
      if (savedStateHandle.contains("device")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
          __device = savedStateHandle.get<DeviceEntity?>("device")
        } else {
          throw UnsupportedOperationException(DeviceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value")
        }
      } else {
        // With no default value declared, a missing key cannot be filled in, so reading fails.
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main1400FragmentArgs(__device)
    }
  }
}
