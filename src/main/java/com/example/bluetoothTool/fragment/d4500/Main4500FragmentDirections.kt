/*
 * Builds NavDirections for each action out of the main 4500 screen, pairing an action ID with its
 * argument Bundle. Actions without arguments use ActionOnlyNavDirections, and the two actions with
 * arguments use private data classes that give each argument a default value. The global actions
 * delegate to NavGraphDirections. The main fragment uses main4500ToSxfab4500 to pass the selected
 * line type and its index.
 */
package com.example.bluetoothTool.fragment.d4500

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

/**
 * The private constructor blocks instances, so callers use only the companion factories.
 */
class Main4500FragmentDirections private constructor() {
  private data class Main4500ToSxfab4500(
    public val lineType: String = "",
    public val typeValue: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.main4500_to_sxfab4500

    /**
     * A new Bundle is built on every access; its keys must match the argument names that the
     * destination reads.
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
   * The defaults funCode 170 and dType "4500" apply whenever the factory is called without
   * arguments.
   */
  private data class Main4500ToXbfx4500(
    public val funCode: Int = 170,
    public val dType: String = "4500",
  ) : NavDirections {
    public override val actionId: Int = R.id.main4500_to_xbfx4500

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
    public fun main4500ToPtyj4500(): NavDirections = ActionOnlyNavDirections(R.id.main4500_to_ptyj4500)

    public fun main4500ToWxhx4500(): NavDirections = ActionOnlyNavDirections(R.id.main4500_to_wxhx4500)

    public fun main4500ToPtfh4500(): NavDirections = ActionOnlyNavDirections(R.id.main4500_to_ptfh4500)

    public fun main4500ToCtfh4500(): NavDirections = ActionOnlyNavDirections(R.id.main4500_to_ctfh4500)

    /**
     * Defaults of an empty string and 0 apply when the caller leaves out an argument.
     */
    public fun main4500ToSxfab4500(lineType: String = "", typeValue: Int = 0): NavDirections =
        Main4500ToSxfab4500(lineType, typeValue)

    public fun main4500ToXbfx4500(funCode: Int = 170, dType: String = "4500"): NavDirections =
        Main4500ToXbfx4500(funCode, dType)

    public fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }
}
