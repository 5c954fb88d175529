/*
 * Carries the single required HistoryEntity argument for a navigation destination and converts it
 * to and from a Bundle or a SavedStateHandle under the key "entity". Writing checks
 * HistoryEntity's class at run time and stores the entity as Parcelable if it can, else as
 * Serializable. Reading accepts either form and casts the stored value back. The from-methods undo
 * the to-methods only while both use the same key, so renaming it on one side would make every
 * read fail as missing.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.HistoryEntity
import java.io.Serializable

data class History6670FragmentArgs(
  val entity: HistoryEntity,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is always stored
        // as Parcelable; a type implementing neither makes the method throw before any Bundle is
        // returned.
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

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same choice of storage form as toBundle, so both containers hold the entity in the same
        // form.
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
        fun fromBundle(bundle: Bundle): History6670FragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so the
            // stored entity can be restored into the app's own HistoryEntity class.
            bundle.classLoader = History6670FragmentArgs::class.java.classLoader
            val __entity : HistoryEntity?
            if (bundle.containsKey("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // get returns whichever form was stored; the cast to HistoryEntity? lets a
                    // stored null through to the null check below.
                    __entity = bundle.get("entity") as HistoryEntity?
                } else {
                    throw UnsupportedOperationException(HistoryEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because entity is non-null and
                // has no default.
                if (__entity == null) {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key is also an error here, unlike MainHistoryFragmentArgs, whose
                // string arguments fall back to an empty string.
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return History6670FragmentArgs(__entity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): History6670FragmentArgs {
            // No class loader is set on this path; the same presence and null rules as fromBundle
            // apply.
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
            return History6670FragmentArgs(__entity)
        }
    }
}
