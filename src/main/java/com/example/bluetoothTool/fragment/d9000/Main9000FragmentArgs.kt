/*
 * Wraps one required DeviceEntity for navigation and moves it in and out of a Bundle or a
 * SavedStateHandle under the key "device". Writing prefers Parcelable, falls back to Serializable
 * and throws UnsupportedOperationException if DeviceEntity is neither. Reading demands that the
 * key be present and its value non-null, and throws IllegalArgumentException otherwise. The to-
 * and from- methods pair up by container, so a Bundle written by toBundle is read back by
 * fromBundle.
 */
package com.example.bluetoothTool.fragment.d9000

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Equality, hashCode and copy follow from the single device property.
 */
data class Main9000FragmentArgs (
    val device: DeviceEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the type, so the chosen put method never varies between calls; a class
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.putSerializable("device", this.device as Serializable)
        } else {
            // Thrown before the bundle gets any entry, so no partly filled bundle is returned.
            throw UnsupportedOperationException(
                DeviceEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors the order in toBundle, keeping both stored forms consistent.
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.set("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.set("device", this.device as Serializable)
        } else {
            throw UnsupportedOperationException(
                DeviceEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Main9000FragmentArgs {
            // Without this loader, a parcelled DeviceEntity inside the bundle may not resolve to
            // the app's class when read.
            bundle.setClassLoader(Main9000FragmentArgs::class.java.classLoader)
            val __deviceArgument : DeviceEntity?
            if (bundle.containsKey("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)
                ) {
                    // A wrong type under "device" throws ClassCastException at this point.
                    __deviceArgument = bundle.get("device") as DeviceEntity?
                } else {
                    throw UnsupportedOperationException(
                        DeviceEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Needed because casting to the nullable type accepts null.
                if (__deviceArgument == null) {
                    throw IllegalArgumentException(
                        "Argument \"device\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"device\" is missing and does not have an android:defaultValue"
                )
            }
            return Main9000FragmentArgs(__deviceArgument)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main9000FragmentArgs {
            val __deviceArgument : DeviceEntity?
            if (savedStateHandle.contains("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)
                ) {
                    // The generic argument of get gives the type; no explicit cast is written,
                    // unlike fromBundle.
                    __deviceArgument = savedStateHandle.get<DeviceEntity?>("device")
                } else {
                    throw UnsupportedOperationException(
                        DeviceEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored null fails here with IllegalArgumentException.
                if (__deviceArgument == null) {
                    throw IllegalArgumentException(
                        "Argument \"device\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"device\" is missing and does not have an android:defaultValue"
                )
            }
            return Main9000FragmentArgs(__deviceArgument)
        }
    }
}
