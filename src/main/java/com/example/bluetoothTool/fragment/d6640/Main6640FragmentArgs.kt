/*
 * Holds the single required DeviceEntity argument of a navigation destination and moves it into
 * and out of a Bundle or a SavedStateHandle under the key "device". Each method checks at run time
 * whether DeviceEntity implements Parcelable or Serializable and chooses the store or read call
 * from that. It throws UnsupportedOperationException when the entity implements neither. There is
 * no default value: both readers throw IllegalArgumentException when the key is missing and when
 * it holds null.
 */
package com.example.bluetoothTool.fragment.d6640

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class Main6640FragmentArgs(val device:DeviceEntity) : NavArgs{
    @Suppress("CanBeVal", "JoinDeclarationAndAssignment")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so an entity implementing both interfaces is always stored
        // as a Parcelable.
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

    @Suppress("CanBeVal", "JoinDeclarationAndAssignment")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same order as toBundle, so both writers pick the same representation for the
        // same entity class.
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
        fun fromBundle(bundle: Bundle): Main6640FragmentArgs {
            // The class loader must be set before the read so that DeviceEntity, a class of this
            // app, can be unparcelled.
            bundle.classLoader = Main6640FragmentArgs::class.java.classLoader
            val __device : DeviceEntity?
            if (bundle.containsKey("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    // get returns whatever was stored, Parcelable or Serializable, so this one
                    // cast to DeviceEntity covers both branches of toBundle.
                    __device = bundle.get("device") as DeviceEntity?
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Null is checked after the read, so a stored null becomes an
                // IllegalArgumentException instead of a null device.
                if (__device == null) {
                    throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An empty Bundle() ends here, because the argument has no fallback value.
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }
            return Main6640FragmentArgs(__device)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main6640FragmentArgs {
            val __device : DeviceEntity?
            if (savedStateHandle.contains("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    // SavedStateHandle keeps the stored object itself, so no class loader step is
                    // needed as it is in fromBundle.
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
            return Main6640FragmentArgs(__device)
        }
    }
}
