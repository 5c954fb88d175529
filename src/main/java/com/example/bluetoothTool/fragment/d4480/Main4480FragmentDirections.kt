/*
 * Builds the NavDirections objects used to leave the Main4480 fragment. Each factory returns an
 * action id, and the two actions that carry data also build a Bundle on demand from their
 * constructor values. Actions without arguments use ActionOnlyNavDirections. The two global
 * actions delegate to NavGraphDirections, so their ids and argument keys are defined in one place.
 * The private constructor means callers use only the companion functions.
 */
package com.example.bluetoothTool.fragment.d4480

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

class Main4480FragmentDirections private constructor() {
  /**
   * The Bundle keys must match the argument names the destination reads. Calling the factory
   * without arguments gives an empty lineType and a typeValue of 0.
   */
  private data class ActionMain4480FragmentToSxfab4500Fragment(
    public val lineType: String = "",
    public val typeValue: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_main4480Fragment_to_sxfab4500Fragment

    /**
     * The getter runs on every read, so each access returns a fresh Bundle built from the current
     * lineType and typeValue.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("lineType", this.lineType)
        result.putInt("typeValue", this.typeValue)
        return result
      }
  }

  /**
   * With no arguments, actionMain4480FragmentToXbfx4500Fragment() produces a Bundle holding
   * funCode=170 and dType="4500".
   */
  private data class ActionMain4480FragmentToXbfx4500Fragment(
    public val funCode: Int = 170,
    public val dType: String = "4500",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_main4480Fragment_to_xbfx4500Fragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("funCode", this.funCode)
        result.putString("dType", this.dType)
        return result
      }
  }

  public companion object {
    public fun actionMain4480FragmentToXbfx4500Fragment(funCode: Int = 170, dType: String = "4500"):
        NavDirections = ActionMain4480FragmentToXbfx4500Fragment(funCode, dType)

    public fun actionMain4480FragmentToPtwxhx4500Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main4480Fragment_to_ptwxhx4500Fragment)

    public fun actionMain4480FragmentToPtfh4500Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main4480Fragment_to_ptfh4500Fragment)

    public fun actionMain4480FragmentToCtfh4500Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main4480Fragment_to_ctfh4500Fragment)

    public fun actionMain4480FragmentToSxfab4500Fragment(lineType: String = "", typeValue: Int = 0):
        NavDirections = ActionMain4480FragmentToSxfab4500Fragment(lineType, typeValue)

    public fun actionMain4480FragmentToSxbph4480TestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main4480Fragment_to_sxbph4480TestFragment)

    /**
     * Delegates to the graph-wide action, so every screen navigates home through the same id.
     */
    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    /**
     * When no name or version is given, empty strings are passed through as the argument values.
     */
    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
