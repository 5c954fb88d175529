/*
 * Reading modes with integer codes 0-3; BLACK alone carries -1.
 */
package com.example.bluetoothTool.entity

enum class MODE(val modeName: Int) {
    REAL(0),
    MAX(1),
    HOLD(2),
    READ(3),
    BLACK(-1)
}
