/*
 * Holds one reading as four required strings: time, value, unit and gear.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class ETCR3200Entity(
    var time: String,
    var data: String,
    var unit: String,
    var gear: String
):Serializable
