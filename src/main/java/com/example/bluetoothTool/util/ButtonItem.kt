/*
 * Serializable pair of a numeric item and a display name.
 */
package com.example.bluetoothTool.util

import kotlinx.serialization.Serializable

@Serializable
data class ButtonItem(override val item: Int, override val name: String) : IBaseEntity
