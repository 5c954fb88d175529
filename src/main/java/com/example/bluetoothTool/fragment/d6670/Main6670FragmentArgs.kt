/*
 * Carries one required DeviceEntity between navigation destinations and converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "device". The writers store the device as
 * Parcelable if DeviceEntity implements it, otherwise as Serializable, and throw if it is neither.
 * The companion readers check that the key exists, that the type check passes and that the value
 * is non-null. Only then do they build the args, so toBundle feeds fromBundle and
 * toSavedStateHandle feeds fromSavedStateHandle.
 */
package com.example.bluetoothTool.fragment.d6670

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Being a data class, two args instances compare equal exactly when their device values are equal.
 */
data class Main6670FragmentArgs (
    val device: DeviceEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the DeviceEntity class, not at this instance, so every call takes the
        // same branch; if the class implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
            result.putSerializable("device", this.device as Serializable)
        } else {
            // Reached only when DeviceEntity implements neither interface, and it is thrown before
            // anything is put into the bundle.
            throw UnsupportedOperationException(
                DeviceEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same order of checks as toBundle, so the handle holds the device through the
        // same interface the bundle would.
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
        fun fromBundle(bundle: Bundle): Main6670FragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal a parcelled
            // DeviceEntity with the app's classes.
            bundle.setClassLoader(Main6670FragmentArgs::class.java.classLoader)
            val __deviceArgument : DeviceEntity?
            if (bundle.containsKey("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)
                ) {
                    // A value of some other type stored under "device" fails at this cast with
                    // ClassCastException, not with the errors below.
                    __deviceArgument = bundle.get("device") as DeviceEntity?
                } else {
                    throw UnsupportedOperationException(
                        DeviceEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast lets null through, so this check is what keeps the constructor's
                // non-null device guaranteed.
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
            return Main6670FragmentArgs(__deviceArgument)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main6670FragmentArgs {
            val __deviceArgument : DeviceEntity?
            if (savedStateHandle.contains("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)
                ) {
                    // Unlike fromBundle, there is no explicit cast to DeviceEntity here; the type
                    // comes from the generic argument of get.
                    __deviceArgument = savedStateHandle.get<DeviceEntity?>("device")
                } else {
                    throw UnsupportedOperationException(
                        DeviceEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key saved with a null value ends here, never at the missing-key branch.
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
            return Main6670FragmentArgs(__deviceArgument)
        }
    }
}
