/*
 * Holds the one required DeviceEntity argument for the Main2200 fragment and moves it into and out
 * of the two containers navigation uses, a Bundle and a SavedStateHandle. The write methods choose
 * the storage call at run time by checking whether DeviceEntity implements Parcelable, else
 * Serializable. The read methods accept either interface and cast the stored object back. Every
 * method uses the same "device" key, so a value written by toBundle or toSavedStateHandle reads
 * back through the matching companion method.
 */
package com.example.bluetoothTool.fragment.d2200

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

/**
 * device is non-null, so each read path must reject a missing key and a null entry before it
 * builds this class.
 */
data class Main2200FragmentArgs(
  val device: DeviceEntity
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putParcelable("device", this.device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
      result.putSerializable("device", this.device as Serializable)
    } else {
      // Reached only when DeviceEntity implements neither interface; the test is on the class, not
      // the instance, so every call fails the same way.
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
    public fun fromBundle(bundle: Bundle): Main2200FragmentArgs {
      // The app's class loader lets the Bundle unmarshal the app-defined DeviceEntity when get is
      // called below.
      bundle.setClassLoader(Main2200FragmentArgs::class.java.classLoader)
      val __device : DeviceEntity?
      if (bundle.containsKey("device")) {
        // Reading needs either interface, because get returns whatever object was stored and the
        // cast works for both.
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
      return Main2200FragmentArgs(__device)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main2200FragmentArgs {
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
      return Main2200FragmentArgs(__device)
    }
  }
}
