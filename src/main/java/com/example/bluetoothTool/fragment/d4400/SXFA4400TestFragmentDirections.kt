/*
 * Builds the navigation requests for leaving the SXFA4400 test screen. Each companion factory
 * wraps its arguments in a private NavDirections data class. That class's actionId picks the
 * destination, and its arguments getter packs the fields into a new Bundle on every read. The two
 * global routes are delegated to NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.d4400

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

class SXFA4400TestFragmentDirections private constructor() {
  /**
   * The Bundle keys "funCode" and "dType" must match the argument names the destination reads. A
   * call with no arguments sends 170 and "4500".
   */
  private data class ActionSXFA4400TestFragmentToXbfx4500Fragment(
    public val funCode: Int = 170,
    public val dType: String = "4500",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_SXFA4400TestFragment_to_xbfx4500Fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("funCode", this.funCode)
        result.putString("dType", this.dType)
        return result
      }
  }

  private data class ActionSXFA4400TestFragmentToSXFA4400VectorFragment(
    public val typeValue: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_SXFA4400TestFragment_to_SXFA4400VectorFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // When the caller gives no value, typeValue is sent as 0.
        result.putInt("typeValue", this.typeValue)
        return result
      }
  }

  public companion object {
    public fun actionSXFA4400TestFragmentToXbfx4500Fragment(funCode: Int = 170, dType: String =
        "4500"): NavDirections = ActionSXFA4400TestFragmentToXbfx4500Fragment(funCode,
        dType)

    public fun actionSXFA4400TestFragmentToSXFA4400VectorFragment(typeValue: Int = 0):
        NavDirections = ActionSXFA4400TestFragmentToSXFA4400VectorFragment(typeValue)

    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    /**
     * Both device fields default to empty strings and are passed through unchanged.
     */
    public fun actionToMainHistoryFragment(
      deviceName: String = "",
      deviceVersion: String = "",
    ): NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
