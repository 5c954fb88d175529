/*
 * Describes one table row: its cells, background colour, height and header flag.
 */
package com.example.bluetoothTool.adapter

import android.graphics.Color

data class TableRow(
    val cells: List<TableCell<*>>,
    val backgroundColor: Int = Color.WHITE,
    val height: Int = 48,
    val isHeaderRow: Boolean = false // 标记是否为表头行
)
