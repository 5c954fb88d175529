/*
 * Serializable payload: a required PkgID with optional displays, buttons, item and value, null by
 * default.
 */
package com.example.bluetoothTool.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JsonDataCommon(
    @SerialName("PkgID") val pkgID: Int,
    @SerialName("Displays") val displays: List<TableItem>? = null,
    @SerialName("Buttons") val buttons :List<ButtonItem>? = null,
    val item :Int?=null,
    val value :String?=null
)
