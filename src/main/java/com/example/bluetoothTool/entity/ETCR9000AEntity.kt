/*
 * Holds one ETCR9000A reading tagged with a MODE.
 */
package com.example.bluetoothTool.entity

data class ETCR9000AEntity(
    var iD: Int,
    var unit: Int,
    var data: String,
    var mode: MODE,
    var ele: Int
) {
    /**
     * The shorter forms set iD to -1, and also ele when it is omitted.
     */
    constructor(unit: Int, data: String, mode: MODE) : this(-1, unit, data, mode, -1)
    constructor(unit: Int, data: String, mode: MODE, ele: Int) : this(-1, unit, data, mode, ele)
}
