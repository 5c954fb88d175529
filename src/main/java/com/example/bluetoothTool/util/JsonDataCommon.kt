/*
 * Serializable payload: a required PkgID with optional displays, buttons, item and value, null by
 * default.
 */
package com.example.bluetoothTool.util

import kotlinx.serialization.Serializable

@Serializable
data class JsonDataCommon(
    val PkgID: Int,
    val Displays: List<TableItem>? = null,
    val Buttons :List<ButtonItem>? = null,
    val item :Int?=null,
    val value :String?=null
)
