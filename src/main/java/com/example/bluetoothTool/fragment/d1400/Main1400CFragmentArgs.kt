/*
 * Carries one required DeviceEntity argument for a navigation destination and moves it into and
 * out of a Bundle or SavedStateHandle under the key "device". Each direction checks by class
 * whether DeviceEntity is Parcelable, then Serializable, and throws UnsupportedOperationException
 * if it is neither. Because the check depends only on the class, every call gives the same
 * outcome. Reading back throws IllegalArgumentException when the key is missing or holds null, so
 * a built instance always has a non-null device. toBundle pairs with fromBundle, and
 * toSavedStateHandle with fromSavedStateHandle.
 */
package com.example.bluetoothTool.fragment.d1400

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

data class Main1400CFragmentArgs(
  val `device`: DeviceEntity
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a class that implements both interfaces is stored as a
    // Parcelable.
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
   * Same branching as toBundle; the returned handle is new and holds only the "device" entry.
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
    fun fromBundle(bundle: Bundle): Main1400CFragmentArgs {
      // The class loader is set before reading so that the Bundle can unparcel a custom
      // DeviceEntity with this app's classes instead of failing to find the class.
      bundle.classLoader = Main1400CFragmentArgs::class.java.classLoader
      val __device : DeviceEntity?
      if (bundle.containsKey("device")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
          // This is a raw read cast to DeviceEntity?, so a value of another type stored under
          // "device" throws ClassCastException here.
          __device = bundle.get("device") as DeviceEntity?
        } else {
          throw UnsupportedOperationException(DeviceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected here, separately from the missing-key case
        // below.
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main1400CFragmentArgs(__device)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main1400CFragmentArgs {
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
      return Main1400CFragmentArgs(__device)
    }
  }
}
