/*
 * Carries the single itemName navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same "itemName" key. Both readers follow one rule: if the key is
 * absent, the value is the empty-string default. If the key is present but holds null, the call
 * throws IllegalArgumentException.
 */
package com.example.bluetoothTool.fragment.d1880

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class Main1880eFragmentArgs(
  val itemName: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("itemName", this.itemName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("itemName", this.itemName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Main1880eFragmentArgs {
      // Sets the class loader before reading, so the bundle unparcels with this class's loader.
      bundle.classLoader = Main1880eFragmentArgs::class.java.classLoader
      val __itemName : String?
      if (bundle.containsKey("itemName")) {
        __itemName = bundle.getString("itemName")
        if (__itemName == null) {
          throw IllegalArgumentException("Argument \"itemName\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key falls back to the same default as the constructor parameter.
        __itemName = ""
      }
      return Main1880eFragmentArgs(__itemName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Main1880eFragmentArgs {
      val __itemName : String?
      if (savedStateHandle.contains("itemName")) {
        __itemName = savedStateHandle["itemName"]
        if (__itemName == null) {
          throw IllegalArgumentException("Argument \"itemName\" is marked as non-null but was passed a null value")
        }
      } else {
        __itemName = ""
      }
      return Main1880eFragmentArgs(__itemName)
    }
  }
}
