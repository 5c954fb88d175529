/*
 * Immutable cell holding typed data with its position, spans, colors and header flag. Each update
 * method returns a new cell; updateData builds one explicitly because copy cannot change the type
 * parameter, so a TableCell<Int> can become a TableCell<String>.
 */
package com.example.bluetoothTool.adapter

import android.graphics.Color

data class TableCell<T>(
    val data: T,
    val row: Int,
    val column: Int,
    val columnSpan: Int = 1,
    val rowSpan: Int = 1,
    val textColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.TRANSPARENT,
    val isHeader: Boolean = false
) {
    fun <R> updateData(newData: R): TableCell<R> = TableCell(
        data = newData,
        row = row,
        column = column,
        columnSpan = columnSpan,
        rowSpan = rowSpan,
        textColor = textColor,
        backgroundColor = backgroundColor,
        isHeader = isHeader
    )

    fun updateTextColor(newColor: Int): TableCell<T> = copy(textColor = newColor)
    fun updateBackgroundColor(newColor: Int): TableCell<T> = copy(backgroundColor = newColor)
    fun updateSpans(columnSpan: Int = this.columnSpan, rowSpan: Int = this.rowSpan): TableCell<T> =
        copy(columnSpan = columnSpan, rowSpan = rowSpan)
}
