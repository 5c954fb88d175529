/*
 * Declares a contract for entities exposing an integer item and a name.
 */
package com.example.bluetoothTool.util

interface IBaseEntity {
    val item: Int
    val name: String
}
