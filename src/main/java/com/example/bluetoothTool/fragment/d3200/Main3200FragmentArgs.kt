/*
 * Carries the single required DeviceEntity argument under the key "device", moving it between a
 * typed object and a navigation Bundle or SavedStateHandle. Callers write it with toBundle or
 * toSavedStateHandle. The receiving side rebuilds it with fromBundle or fromSavedStateHandle,
 * which read that same key. Every path chooses Parcelable or Serializable storage from the
 * DeviceEntity class itself, not from the runtime instance. Each reader throws instead of
 * returning an object without a device.
 */
package com.example.bluetoothTool.fragment.d3200

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

data class Main3200FragmentArgs(
    val device: DeviceEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a DeviceEntity that implements both is
        // always written with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.putSerializable("device", this.device as Serializable)
        } else {
            // Reached only when DeviceEntity implements neither interface, and then no Bundle is
            // returned.
            throw UnsupportedOperationException(DeviceEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same branch order as toBundle, so both writers store the device the same
        // way.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Main3200FragmentArgs {
            // The class loader is set before reading so the Bundle can unmarshal the app's
            // DeviceEntity type.
            bundle.setClassLoader(Main3200FragmentArgs::class.java.classLoader)
            val __device : DeviceEntity?
            if (bundle.containsKey("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    // A stored value of some other type fails this cast with a ClassCastException
                    // and never reaches the null check.
                    __device = bundle.get("device") as DeviceEntity?
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from the
                // missing-key case below.
                if (__device == null) {
                    throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }
            return Main3200FragmentArgs(__device)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main3200FragmentArgs {
            val __device : DeviceEntity?
            if (savedStateHandle.contains("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    // The type argument is inferred from the declared DeviceEntity? variable, and
                    // a stored null is caught by the next check.
                    __device = savedStateHandle["device"]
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
            return Main3200FragmentArgs(__device)
        }
    }
}
