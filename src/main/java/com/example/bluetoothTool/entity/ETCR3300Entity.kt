/*
 * Holds one reading as nullable strings, all defaulting to null, and is Serializable so it can go
 * through Java serialization.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class ETCR3300Entity(
    var time: String? = null,
    var u: String? = null,
    var i: String? = null,
    var ymdz: String? = null,
    var dz: String? = null,
    var hd: String? = null,
    var d: String? = null,
    var test_work: String? = null,
    var test_i: String? = null,
    var test_hz: String? = null
) : Serializable
