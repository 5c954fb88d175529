/*
 * Tells a GridLayoutManager how many spans each adapter position takes, by counting cells in row
 * order, header rows first, until the position is reached.
 */
package com.example.bluetoothTool.adapter

import androidx.recyclerview.widget.GridLayoutManager

class SpanSizeLookupAdapter(private val tableData: TableData) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        var current = 0
        tableData.allRows.forEach { row ->
            row.cells.forEach { cell ->
                if (current++ == position) return cell.columnSpan
            }
        }
        return 1
    }
}
