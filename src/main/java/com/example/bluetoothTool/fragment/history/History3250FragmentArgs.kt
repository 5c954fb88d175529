/*
 * Carries one required HistoryEntity argument for a navigation destination and converts it to and
 * from a Bundle or SavedStateHandle under the key "entity". Each conversion checks at runtime
 * whether HistoryEntity implements Parcelable or Serializable, and throws
 * UnsupportedOperationException if it implements neither. The readers throw
 * IllegalArgumentException when the key is missing or holds null, so a successfully built instance
 * always holds a non-null entity.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.HistoryEntity
import java.io.Serializable

data class History3250FragmentArgs(
    val entity: HistoryEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is always stored as a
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
     * Mirrors toBundle with the same key and preference order, so fromSavedStateHandle reads back
     * exactly what this writes.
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
        fun fromBundle(bundle: Bundle): History3250FragmentArgs {
            // Setting the class loader before reading lets the bundle rebuild HistoryEntity from
            // this app's classes.
            bundle.classLoader = History3250FragmentArgs::class.java.classLoader
            val __entity : HistoryEntity?
            if (bundle.containsKey("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // The untyped get returns whichever form was stored, so one cast covers both
                    // the Parcelable and the Serializable case.
                    __entity = bundle.get("entity") as HistoryEntity?
                } else {
                    throw UnsupportedOperationException(HistoryEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected separately from a missing
                // key, giving a different error message.
                if (__entity == null) {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return History3250FragmentArgs(__entity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                History3250FragmentArgs {
            val __entity : HistoryEntity?
            if (savedStateHandle.contains("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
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
            return History3250FragmentArgs(__entity)
        }
    }
}
