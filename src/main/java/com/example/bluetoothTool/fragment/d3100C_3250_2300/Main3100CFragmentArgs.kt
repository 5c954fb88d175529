/*
 * Wraps the single required DeviceEntity argument of the Main3100C fragment and converts it to and
 * from a Bundle or a SavedStateHandle for navigation. On writing, a run-time check of the
 * interfaces DeviceEntity implements picks between Parcelable and Serializable storage. On
 * reading, the entry must exist under "device", must be non-null, and is cast back to
 * DeviceEntity. Writing and reading share that key, so the to and from method pairs round-trip
 * each other.
 */
package com.example.bluetoothTool.fragment.d3100C_3250_2300

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

/**
 * Because device cannot be null, the from methods throw instead of returning an instance with no
 * device.
 */
data class Main3100CFragmentArgs(
  val device: DeviceEntity
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // When DeviceEntity is both Parcelable and Serializable, this first branch wins and the
    // Parcelable form is stored.
    if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putParcelable("device", this.device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putSerializable("device", this.device as Serializable)
    } else {
      // This depends only on the DeviceEntity class, so for a given build it either never fires or
      // fires on every call.
      throw UnsupportedOperationException(DeviceEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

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
    public fun fromBundle(bundle: Bundle): Main3100CFragmentArgs {
      // Pointing the Bundle at this class's loader lets it find the app-defined DeviceEntity class
      // while unmarshalling.
      bundle.setClassLoader(Main3100CFragmentArgs::class.java.classLoader)
      val __device : DeviceEntity?
      if (bundle.containsKey("device")) {
        // Either interface passes, since the stored object is read back as is and only the cast
        // below matters.
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
          __device = bundle.get("device") as DeviceEntity?
          if (__device == null) {
            throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(DeviceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main3100CFragmentArgs(__device)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main3100CFragmentArgs {
      val __device : DeviceEntity?
      if (savedStateHandle.contains("device")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
          __device = savedStateHandle.get<DeviceEntity?>("device")
          if (__device == null) {
            throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(DeviceEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return Main3100CFragmentArgs(__device)
    }
  }
}
