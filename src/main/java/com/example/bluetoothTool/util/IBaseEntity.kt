/*
 * Declares a contract for entities exposing an integer item and a name.
 */
package com.example.bluetoothTool.util

interface IBaseEntity {
    fun getItem(): Int
    fun getName(): String
}
