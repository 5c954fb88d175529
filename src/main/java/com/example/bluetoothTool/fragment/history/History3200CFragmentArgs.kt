/*
 * Carries this screen's single required navigation argument, a HistoryEntity, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "entity". Each direction checks at runtime
 * whether HistoryEntity is Parcelable or Serializable and uses the matching store. Reading fails
 * with IllegalArgumentException when the key is absent or holds null. It fails with
 * UnsupportedOperationException when the type implements neither interface.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.HistoryEntity
import java.io.Serializable

data class History3200CFragmentArgs(
    val entity: HistoryEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.putSerializable("entity", this.entity as Serializable)
        } else {
            throw UnsupportedOperationException(HistoryEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same check order as toBundle, so fromSavedStateHandle reads back
     * what was written here.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.set("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.set("entity", this.entity as Serializable)
        } else {
            throw UnsupportedOperationException(HistoryEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): History3200CFragmentArgs {
            // Makes the Bundle resolve HistoryEntity with this app's class loader when it
            // unparcels the value.
            bundle.classLoader = History3200CFragmentArgs::class.java.classLoader
            val __entity : HistoryEntity?
            if (bundle.containsKey("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // Cast to a nullable type so a stored null reaches the explicit check below
                    // instead of failing inside the cast.
                    __entity = bundle.get("entity") as HistoryEntity?
                    if (__entity == null) {
                        throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(HistoryEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default value, so an absent key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            // Both failure branches throw, so __entity is known to be non-null when the args
            // object is built.
            return History3200CFragmentArgs(__entity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): History3200CFragmentArgs {
            val __entity : HistoryEntity?
            if (savedStateHandle.contains("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // The value's type comes from the declared HistoryEntity? variable; a stored
                    // null is caught on the next line.
                    __entity = savedStateHandle["entity"]
                    if (__entity == null) {
                        throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(HistoryEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return History3200CFragmentArgs(__entity)
        }
    }
}
