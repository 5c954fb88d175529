/*
 * Holds one device record (device name, version, test time and type) as a serializable value. Its
 * equality, hash and text form are written out by hand over all four fields.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class DeviceEntity(
    var device: String,
    var version: String,
    var testTime: Int,
    var type: String
) : Serializable {
    /**
     * Prints type before testTime, which differs from the constructor order, and labels testTime
     * as test_time.
     */
    override fun toString(): String {
        return "DeviceEntity{" +
                "device='" + device + '\'' +
                ", version='" + version + '\'' +
                ", type='" + type + '\'' +
                ", test_time=" + testTime +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceEntity) {
            return false
        }
        if (device != other.device) {
            return false
        }
        if (version != other.version) {
            return false
        }
        if (testTime != other.testTime) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in constructor order, multiplying by 31 before each one, so two records
     * that are equal under equals always hash the same.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + testTime.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
