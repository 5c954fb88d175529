/*
 * Builds the NavDirections objects for navigating from this screen. Each private data class pairs
 * an action id with its arguments and rebuilds a Bundle whenever arguments is read. The companion
 * factories are the only way to build these classes and return them typed as NavDirections. The
 * two global actions delegate to NavGraphDirections.
 */
package com.example.bluetoothTool.fragment.d4500

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R

public class XBFX4500FragmentDirections private constructor() {
  private
      /**
       * Because it is a data class, two instances with equal arguments compare equal.
       */
      data class ActionXbfx4500FragmentToXBFX4500BarFragment(
    public val chartType: String,
    public val dType: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_xbfx4500Fragment_to_XBFX4500BarFragment

    /**
     * Writes the same chartType and dType keys that XBFX4500BarFragmentArgs.fromBundle requires,
     * so both must always be set.
     */
    public override val arguments: Bundle
      @SuppressWarnings("GetterOnBuilder")
      get() {
        val result = Bundle()
        result.putString("chartType", this.chartType)
        result.putString("dType", this.dType)
        return result
      }
  }

  private
      /**
       * Unlike the bar action, both arguments have defaults here: chartType "" and dType "4500".
       */
      data class Xbfx4500ToXbfx4500wave(
    public val chartType: String = "",
    public val dType: String = "4500",
  ) : NavDirections {
    public override val actionId: Int = R.id.xbfx4500_to_xbfx4500wave

    public override val arguments: Bundle
      @SuppressWarnings("GetterOnBuilder")
      get() {
        val result = Bundle()
        result.putString("chartType", this.chartType)
        result.putString("dType", this.dType)
        return result
      }
  }

  public companion object {
    public fun xbfx4500ToXbfx4500wave(chartType: String = "", dType: String = "4500"): NavDirections =
        Xbfx4500ToXbfx4500wave(chartType, dType)

    /**
     * There are no defaults here, matching the bar fragment's arguments, which throw if either key
     * is missing.
     */
    public fun actionXbfx4500FragmentToXBFX4500BarFragment(chartType: String, dType: String):
        NavDirections = ActionXbfx4500FragmentToXBFX4500BarFragment(chartType, dType)

    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalHomeFragment()

    public fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
        NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName,
        deviceVersion)
  }
}
