/*
 * Wraps any reading object with a version string and a completion flag. Because entity is typed
 * Any, serializing succeeds only if the wrapped object is Serializable.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class HistoryEntity(
    var version: String,
    var entity: Any,
    var isIsover: Boolean
) : Serializable {
    /**
     * Prints the flag under the label isover.
     */
    override fun toString(): String {
        return "HistoryEntity{" +
                "version='" + version + '\'' +
                ", entity=" + entity +
                ", isover=" + isIsover +
                '}'
    }
}
