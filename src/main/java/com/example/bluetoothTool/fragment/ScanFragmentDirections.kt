/*
 * Builds the navigation requests that move the user from the scan screen to other destinations in
 * the navigation graph. Each companion factory returns a NavDirections. Destinations that need no
 * data get an ActionOnlyNavDirections holding just an action id. Destinations that take arguments
 * get a private data class whose arguments getter packs its properties into a fresh Bundle on
 * every read. A caller hands the returned object to a NavController's navigate, which reads
 * actionId and arguments, and the receiving screen reads the Bundle back by the same string keys,
 * so those keys must match the destination's declared argument names.
 */
package com.example.bluetoothTool.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R
import com.example.bluetoothTool.entity.DeviceEntity
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; all access goes through the
 * companion factories, which also keep the data classes below out of callers' reach.
 */
class ScanFragmentDirections private constructor() {
    /**
     * Being a data class, two instances built from the same six values compare equal and share a
     * hash code. The defaults here repeat the factory's defaults, so both paths yield the same
     * Bundle.
     */
    private data class ActionScanFragmentToJsonDeviceFragment(
        val customNavigation: Boolean = true,
        val itemName: String = "",
        val devName: String = "",
        val deviceVer: String = "1.0.0",
        val totalRec: Int = 0,
        val used: Int = 0
    ) : NavDirections {
        /**
         * The id must name an action whose source is the scan destination in the navigation graph,
         * or navigate rejects it at run time.
         */
        override val actionId: Int = R.id.action_ScanFragment_to_JsonDeviceFragment

        override val arguments: Bundle
            /**
             * The suppression only matters for the casts in the device-carrying classes; this
             * getter performs no cast.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on each read, so changing a Bundle returned earlier never
                // alters what a later navigate call sends.
                val result = Bundle()
                // The key is "custom_navigation" while the property is customNavigation, so the
                // destination must declare the snake-case name. With all defaults, the Bundle
                // holds custom_navigation=true, itemName="", devName="", deviceVer="1.0.0",
                // totalRec=0 and used=0.
                result.putBoolean("custom_navigation", this.customNavigation)
                result.putString("itemName", this.itemName)
                result.putString("devName", this.devName)
                result.putString("deviceVer", this.deviceVer)
                result.putInt("totalRec", this.totalRec)
                result.putInt("used", this.used)
                return result
            }
    }

    /**
     * It takes a required DeviceEntity with no default, so this action cannot be built without a
     * device.
     */
    private data class ActionScanFragmentToMain1400CFragment(
        val device: DeviceEntity
    ) : NavDirections {
        /**
         * This is one of the device-carrying actions. Each of them differs from the others only in
         * this id, and all of them store the device under the same "device" key.
         */
        override val actionId: Int = R.id.action_ScanFragment_to_main1400CFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The type of DeviceEntity is checked at run time through reflection. If the class
                // were both Parcelable and Serializable, the Parcelable branch would win because
                // it is tested first. Each cast matches the interface its branch just confirmed,
                // so the cast cannot fail.
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    // A Kotlin enum class extends java.lang.Enum, which implements Serializable,
                    // so an enum DeviceEntity would take this branch.
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    // The exception is raised when arguments is read, usually inside navigate, and
                    // not when the directions object is created, so a failing type shows up only
                    // at the moment of navigation.
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same packing rules as the other device actions: a required device, stored under "device" as
     * Parcelable first and Serializable second.
     */
    private data class ActionScanFragmentToMain1400Fragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main1400Fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Only one string is carried. Because of the empty-string default, the "itemName" key is
     * always present in the Bundle even when the caller passes nothing.
     */
    private data class ActionScanFragmentToMain1880eFragment(
        val itemName: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main1880eFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The key name matches the one used by the JSON-device action, so a destination
                // reading "itemName" works the same way whichever of the two actions led to it.
                result.putString("itemName", this.itemName)
                return result
            }
    }

    /**
     * Another device action. The getter below repeats the same type checks and the same "device"
     * key.
     */
    private data class ActionScanFragmentToMain2200Fragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main2200Fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action, identical in argument handling to the others and differing only in
     * its target id.
     */
    private data class ActionScanFragmentToMain3100CFragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main3100CFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action with the same argument handling as the rest.
     */
    private data class ActionScanFragmentToMain3200Fragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main3200Fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action with the same argument handling as the rest.
     */
    private data class ActionScanFragmentToMain3300BFragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main3300BFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action with the same argument handling as the rest.
     */
    private data class ActionScanFragmentToMain3660Fragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main3660Fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action with the same argument handling as the rest.
     */
    private data class ActionScanFragmentToMain3690CFragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main3690CFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action with the same argument handling as the rest.
     */
    private data class ActionScanFragmentToMain6640Fragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main6640Fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action with the same argument handling as the rest.
     */
    private data class ActionScanFragmentToMain6670Fragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main6670Fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Another device action with the same argument handling as the rest.
     */
    private data class ActionScanFragmentToMain9000Fragment(
        val device: DeviceEntity
    ) : NavDirections {
        override val actionId: Int = R.id.action_ScanFragment_to_main9000Fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntity::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * These factories are the only way to get the directions above. Each call returns a new value
     * object and keeps no state between calls.
     */
    companion object {
        /**
         * ActionOnlyNavDirections carries an empty arguments Bundle, so the settings destination
         * receives no arguments from this route.
         */
        fun actionScanFragmentToSettingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ScanFragment_to_SettingFragment)

        /**
         * Defaults are applied per parameter, so a call such as
         * actionScanFragmentToJsonDeviceFragment(itemName = "A") still sends deviceVer "1.0.0",
         * totalRec 0 and custom_navigation true.
         */
        fun actionScanFragmentToJsonDeviceFragment(
            customNavigation: Boolean = true,
            itemName: String = "",
            devName: String = "",
            deviceVer: String = "1.0.0",
            totalRec: Int = 0,
            used: Int = 0
        ): NavDirections =
                ActionScanFragmentToJsonDeviceFragment(customNavigation, itemName, devName, deviceVer, totalRec, used)

        /**
         * This factory uses the id scan_to_main4500, which is named differently from the
         * action_ScanFragment_to_ ids, so the graph must define an action under exactly that name.
         */
        fun scanToMain4500(): NavDirections = ActionOnlyNavDirections(R.id.scan_to_main4500)

        /**
         * This is an action without arguments, so the destination gets nothing from this route and
         * must obtain any device context some other way.
         */
        fun actionScanFragmentToMain4480Fragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ScanFragment_to_main4480Fragment)

        fun actionScanFragmentToMain4400Fragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ScanFragment_to_main4400Fragment)

        fun actionScanFragmentToMain1900Fragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ScanFragment_to_main1900Fragment)

        /**
         * The device is passed through as is. Because the parameter is non-null, a null device is
         * rejected at compile time from Kotlin callers.
         */
        fun actionScanFragmentToMain3200Fragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain3200Fragment(device)

        fun actionScanFragmentToMain3300BFragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain3300BFragment(device)

        fun actionScanFragmentToMain3100CFragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain3100CFragment(device)

        fun actionScanFragmentToMain9000Fragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain9000Fragment(device)

        /**
         * Both the 1400C and 1400 factories take the same argument type and key but target
         * different action ids, so choosing the factory picks the screen.
         */
        fun actionScanFragmentToMain1400CFragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain1400CFragment(device)

        fun actionScanFragmentToMain1400Fragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain1400Fragment(device)

        fun actionScanFragmentToMain3660Fragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain3660Fragment(device)

        fun actionScanFragmentToMain2200Fragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain2200Fragment(device)

        fun actionScanFragmentToMain3690CFragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain3690CFragment(device)

        fun actionScanFragmentToMain6640Fragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain6640Fragment(device)

        fun actionScanFragmentToMain6670Fragment(device: DeviceEntity): NavDirections =
                ActionScanFragmentToMain6670Fragment(device)

        /**
         * This is another action without arguments, built fresh on each call.
         */
        fun actionScanFragmentToMain1940Fragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ScanFragment_to_main1940Fragment)

        /**
         * This factory mirrors its data class default, so calling it without an argument sends an
         * empty-string itemName.
         */
        fun actionScanFragmentToMain1880eFragment(itemName: String = ""): NavDirections =
                ActionScanFragmentToMain1880eFragment(itemName)

        fun actionScanFragmentToMain9400Fragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ScanFragment_to_main9400Fragment)

        /**
         * This delegates to the graph-level directions. A global action can be taken from any
         * destination, so it is not tied to the scan screen's own actions.
         */
        fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

        /**
         * Both strings default to empty and are forwarded unchanged, so the history destination
         * receives the two keys even when the caller supplies neither.
         */
        fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""):
                NavDirections = NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
    }
}
