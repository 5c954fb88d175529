/*
 * Holds header and body rows; allRows concatenates them anew on every read, header first.
 */
package com.example.bluetoothTool.adapter

open class TableData(
    val headerRows: List<TableRow> = emptyList(),
    val bodyRows: List<TableRow> = emptyList()
) {
    // 保留单元格引用，不创建独立副本
    val allRows: List<TableRow>
        get() = headerRows + bodyRows
}
