/*
 * Builds TableData through nested lambdas: each addHeaderRow or addRow call runs a RowBuilder that
 * lays cells out left to right, then appends the resulting TableRow. Rows must be added in display
 * order, because each cell's row number comes from how many rows of its kind already exist.
 */
package com.example.bluetoothTool.adapter

import android.graphics.Color

class TableBuilder {
    private var currentColumnCount = 0
    private val headerRows = mutableListOf<TableRow>()
    private val bodyRows = mutableListOf<TableRow>()

    fun addHeaderRow(builder: RowBuilder.() -> Unit): TableBuilder {
        // Header rows are marked through the isHeader argument to TableRow.
        val newRow = RowBuilder(isHeader = true).apply(builder).build()
        currentColumnCount = maxOf(currentColumnCount, newRow.size)
        headerRows.add(TableRow(newRow, isHeaderRow = true))
        return this
    }

    fun addRow(
        backgroundColor: Int = Color.WHITE,
        builder: RowBuilder.() -> Unit
    ): TableBuilder {
        val newRow = RowBuilder(isHeader = false).apply(builder).build()
        currentColumnCount = maxOf(currentColumnCount, newRow.size)
        bodyRows.add(TableRow(newRow, backgroundColor))
        return this
    }

    fun build(): TableData {
        val allRows = headerRows + bodyRows
        allRows.forEach { row ->
            row.cells.size
        }
        return TableData(headerRows, bodyRows)
    }

    inner class RowBuilder(private val isHeader: Boolean) {
        private val cells = mutableListOf<TableCell<*>>()
        private var currentColumn = 0

        fun cell(
            content: Any,
            columnSpan: Int = 1,
            rowSpan: Int = 1,
            textColor: Int = if (isHeader) Color.WHITE else Color.BLACK,
            backgroundColor: Int = if (isHeader) Color.parseColor("#2196F3") else Color.TRANSPARENT
        ) {
            // Header and body rows are counted separately; e.g. the first body row gets row 0 even
            // after two header rows.
            val cellRow = if (isHeader) headerRows.size else bodyRows.size

            // 自动定位到当前列位置
            cells.add(TableCell(
                data = content,
                row = cellRow,
                column = currentColumn,
                columnSpan = columnSpan,
                rowSpan = rowSpan,
                textColor = textColor,
                backgroundColor = backgroundColor,
                isHeader = isHeader
            ))
            // A cell with columnSpan 2 at column 0 makes the next cell start at column 2.
            currentColumn += columnSpan // 移动到下一位置
        }

        internal fun build(): List<TableCell<*>> {
            return cells
        }
    }
}
