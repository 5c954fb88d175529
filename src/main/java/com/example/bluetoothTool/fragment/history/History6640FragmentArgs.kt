/*
 * Carries one required navigation argument, a HistoryEntity, between an untyped Bundle or
 * SavedStateHandle and a typed object. toBundle and toSavedStateHandle write it under the key
 * "entity", and the companion's fromBundle and fromSavedStateHandle read it back under that same
 * key, so the key must match on both sides. Each method checks at run time whether HistoryEntity
 * is Parcelable or Serializable to choose how to store or cast it, and throws
 * UnsupportedOperationException if it is neither. On read, a missing key or a null value throws
 * IllegalArgumentException, so a built instance never holds a null entity.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.HistoryEntity
import java.io.Serializable

data class History6640FragmentArgs(
    val entity: HistoryEntity
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is always stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.putSerializable("entity", this.entity as Serializable)
        } else {
            // The test is on the class, not on the instance, so this branch is taken on every call
            // or on none.
            throw UnsupportedOperationException(HistoryEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            // The key matches toBundle, so a handle built here can be read by
            // fromSavedStateHandle.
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
        fun fromBundle(bundle: Bundle): History6640FragmentArgs {
            // Setting the class loader before reading lets the Bundle rebuild HistoryEntity from
            // the app's own classes.
            bundle.classLoader = History6640FragmentArgs::class.java.classLoader
            val __entity : HistoryEntity?
            if (bundle.containsKey("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // Bundle.get returns the value however it was stored, so one read covers both
                    // branches; a stored value of another type fails this cast with
                    // ClassCastException.
                    __entity = bundle.get("entity") as HistoryEntity?
                } else {
                    throw UnsupportedOperationException(HistoryEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case below.
                if (__entity == null) {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return History6640FragmentArgs(__entity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                History6640FragmentArgs {
            val __entity : HistoryEntity?
            if (savedStateHandle.contains("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // The typed get casts the stored object, so both the Parcelable and the
                    // Serializable case are read by this one call.
                    __entity = savedStateHandle.get<HistoryEntity?>("entity")
                } else {
                    throw UnsupportedOperationException(HistoryEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__entity == null) {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return History6640FragmentArgs(__entity)
        }
    }
}
