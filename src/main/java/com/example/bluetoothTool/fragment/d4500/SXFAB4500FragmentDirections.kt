/*
 * Builds the navigation actions that leave the SXFAB4500 screen. One private action carries
 * typeValue and slaveType to the vector screen, and two delegate to the graph-wide home and
 * history actions. Because the constructor and the action class are private, callers obtain these
 * only through the companion factories.
 */
package com.example.bluetoothTool.fragment.d4500

import android.`annotation`.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

class SXFAB4500FragmentDirections private constructor() {
  private data class ActionSxfab4500FragmentToSXFAB4500VectorFragment(
    public val typeValue: Int,
    public val slaveType: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_sxfab4500Fragment_to_SXFAB4500VectorFragment

    /**
     * A fresh Bundle is built on each read. Its keys must match the ones
     * SXFAB4500VectorFragmentArgs.fromBundle requires, or the target screen throws.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("typeValue", this.typeValue)
        result.putInt("slaveType", this.slaveType)
        return result
      }
  }

  public companion object {
    public fun actionSxfab4500FragmentToSXFAB4500VectorFragment(typeValue: Int,
        slaveType: Int): NavDirections = ActionSxfab4500FragmentToSXFAB4500VectorFragment(typeValue,
        slaveType)

    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
