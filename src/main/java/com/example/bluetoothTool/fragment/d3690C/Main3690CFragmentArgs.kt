/*
 * Holds the required DeviceEntity argument for the Main3690C fragment and converts it to and from
 * a Bundle or a SavedStateHandle under the key "device". Writing stores the device as Parcelable
 * or Serializable, based on DeviceEntity's implemented interfaces, and the companion readers undo
 * this. Because of that, the key and the interface must match on both sides. A missing or null
 * "device" throws IllegalArgumentException, and a DeviceEntity that implements neither interface
 * throws UnsupportedOperationException.
 */
package com.example.bluetoothTool.fragment.d3690C

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

data class Main3690CFragmentArgs(
  val device: DeviceEntity
) : NavArgs {
  /**
   * The branch depends only on DeviceEntity's class, so it is the same on every call. Parcelable
   * takes priority over Serializable when both are implemented.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putParcelable("device", this.device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putSerializable("device", this.device as Serializable)
    } else {
      throw UnsupportedOperationException(DeviceEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and the same Parcelable-first order as toBundle, so a handle built here can
   * be passed to fromSavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.set("device", this.device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.set("device", this.device as Serializable)
    } else {
      throw UnsupportedOperationException(DeviceEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): Main3690CFragmentArgs {
      // Setting the class loader before the get lets a parceled DeviceEntity be unmarshalled with
      // this app's classes.
      bundle.setClassLoader(Main3690CFragmentArgs::class.java.classLoader)
      val __device : DeviceEntity?
      if (bundle.containsKey("device")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
          // A value of the wrong type under "device" makes this cast throw ClassCastException,
          // while null passes through to the check below.
          __device = bundle.get("device") as DeviceEntity?
        } else {
          throw UnsupportedOperationException(DeviceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Null is rejected here, apart from absence, because the device property is non-null.
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default value exists for "device", so its absence always ends in this exception.
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main3690CFragmentArgs(__device)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main3690CFragmentArgs {
      // Same checks as fromBundle, without the class-loader step, using SavedStateHandle.contains
      // and get.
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
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main3690CFragmentArgs(__device)
    }
  }
}
