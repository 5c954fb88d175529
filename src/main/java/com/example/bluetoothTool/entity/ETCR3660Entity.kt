/*
 * Holds one record's time, data, unit and gear as required non-null strings.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class ETCR3660Entity(
    var time: String,
    var data: String,
    var unit: String,
    var gear: String
) : Serializable
