/*
 * Grid layout whose column count is the widest row's total span, read once from tableData at
 * construction; e.g. spans 1+2+1 give 4, and a table with no rows gets 1.
 */
package com.example.bluetoothTool.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class TableLayoutManager(
    context: Context, // 明确接收Context参数
    private val tableData: TableData
) : GridLayoutManager(context, 6) {

    init {
        // 设置合并单元格适配器
        spanSizeLookup = SpanSizeLookupAdapter(tableData)
        // 列数取各行列跨度总和的最大值
        spanCount = tableData.allRows.maxOfOrNull { row ->
            row.cells.sumOf { it.columnSpan }
        } ?: 1
    }
}
