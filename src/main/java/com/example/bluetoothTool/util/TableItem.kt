/*
 * Serializable table row pairing an item number and name with a unit and an editable value string.
 */
package com.example.bluetoothTool.util

import kotlinx.serialization.Serializable

@Serializable
data class TableItem(
    override val item: Int,
    override val name: String,
    val unit: String, var value: String = ""
) : IBaseEntity
