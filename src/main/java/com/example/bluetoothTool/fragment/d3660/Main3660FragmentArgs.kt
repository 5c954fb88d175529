/*
 * Carries the one required DeviceEntity argument for the Main3660 fragment and moves it into and
 * out of a Bundle or a SavedStateHandle under the key "device". The to-methods store the device as
 * Parcelable or as Serializable, depending on which interface DeviceEntity implements. The
 * companion from-methods read it back, so both sides must use the same key and the same interface.
 * Reading throws IllegalArgumentException when the key is missing or holds null, and
 * UnsupportedOperationException when DeviceEntity implements neither interface.
 */
package com.example.bluetoothTool.fragment.d3660

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

data class Main3660FragmentArgs(
  val device: DeviceEntity
) : NavArgs {
  /**
   * The put-method is chosen from DeviceEntity's declared class, not from the runtime object, so
   * every call takes the same branch. Parcelable is checked first, so a type that implements both
   * interfaces is stored as Parcelable.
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
   * Works like toBundle but fills a SavedStateHandle, with the same key and the same branch order,
   * so fromSavedStateHandle can read the result.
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
    public fun fromBundle(bundle: Bundle): Main3660FragmentArgs {
      // The class loader is set before any read so that a parceled DeviceEntity can be rebuilt
      // from this app's classes.
      bundle.setClassLoader(Main3660FragmentArgs::class.java.classLoader)
      val __device : DeviceEntity?
      if (bundle.containsKey("device")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
          // The nullable cast accepts null but throws ClassCastException if "device" holds a value
          // of another type.
          __device = bundle.get("device") as DeviceEntity?
        } else {
          throw UnsupportedOperationException(DeviceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, apart from a missing key, so the
        // two cases give different messages.
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a missing key is an error and nothing falls back.
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main3660FragmentArgs(__device)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main3660FragmentArgs {
      // Runs the same presence, type and null checks as fromBundle but has no class-loader step,
      // and reads through SavedStateHandle.contains and get.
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
      return Main3660FragmentArgs(__device)
    }
  }
}
