/*
 * Carries one required HistoryEntity between navigation destinations, storing it under the key
 * "entity" in a Bundle or a SavedStateHandle. Writing checks at runtime whether HistoryEntity is
 * Parcelable or Serializable and stores it with the matching call. Reading accepts either kind and
 * throws IllegalArgumentException when the key is missing or its value is null.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.example.bluetoothTool.entity.HistoryEntity
import java.io.Serializable

data class History3300BFragmentArgs(
  public val entity: HistoryEntity,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable. If it implements neither, the value cannot be stored and the call throws.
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

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): History3300BFragmentArgs {
      // The class loader is set before reading so that a Parcelable HistoryEntity can be rebuilt
      // from this app's classes.
      bundle.setClassLoader(History3300BFragmentArgs::class.java.getClassLoader())
      val __entity : HistoryEntity?
      if (bundle.containsKey("entity")) {
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          // A value of some other type stored under "entity" fails this cast with a
          // ClassCastException before it reaches the null check.
          __entity = bundle.get("entity") as HistoryEntity?
        } else {
          throw UnsupportedOperationException(HistoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key may be present but hold null; that value is rejected because the entity property
        // is non-null.
        if (__entity == null) {
          throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so an absent key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
      }
      return History3300BFragmentArgs(__entity)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): History3300BFragmentArgs {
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
      return History3300BFragmentArgs(__entity)
    }
  }
}
