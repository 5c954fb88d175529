/*
 * Moves one required HistoryEntity in and out of a Bundle or SavedStateHandle under the key
 * "entity". Writing checks HistoryEntity's class at runtime and stores it as Parcelable if it can,
 * else as Serializable, else throws. Reading reverses this: it demands the key, casts the value
 * back, and rejects null. A missing or null entity therefore fails loudly instead of producing an
 * args object with no entity.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.HistoryEntity
import java.io.Serializable

data class History3100CFragmentArgs(
    val entity: HistoryEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; if neither matches, nothing is written and the call throws.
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
        // Returns a new handle holding only the entity, in the same form toBundle would use.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.set("entity", this.entity as Parcelable)
        }
        else if(Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
            result.set("entity", this.entity as Serializable)
        }
        else {
            throw UnsupportedOperationException(HistoryEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): History3100CFragmentArgs {
            // Without this loader the Bundle may not find the HistoryEntity class when it
            // unparcels the stored value.
            bundle.classLoader = History3100CFragmentArgs::class.java.classLoader
            val __entity : HistoryEntity?
            if (bundle.containsKey("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // The cast targets a nullable type, so a stored null passes here and is caught
                    // by the explicit check below.
                    __entity = bundle.get("entity") as HistoryEntity?
                } else {
                    throw UnsupportedOperationException(HistoryEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__entity == null) {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default to fall back on, so an absent key is an error rather than a
                // null entity.
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return History3100CFragmentArgs(__entity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): History3100CFragmentArgs {
            val __entity : HistoryEntity?
            if (savedStateHandle.contains("entity")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
                    // Unlike fromBundle, this path sets no class loader; it reads the value
                    // straight from the handle.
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
            return History3100CFragmentArgs(__entity)
        }
    }
}
