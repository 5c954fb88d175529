/*
 * Shows a header-plus-body table in a RecyclerView, one item per cell. Every change first replaces
 * tableData, then updateFlatCells rebuilds flatCells (header cells, then body cells, row by row),
 * and only then is RecyclerView notified, so adapter positions always index flatCells. Row indices
 * used by updateCellData and getCell count header rows first, as allRows does.
 */
package com.example.bluetoothTool.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R

class TableAdapter(private var tableData: TableData) :
    RecyclerView.Adapter<TableAdapter.ViewHolder>() {

    /**
     * Adapter positions map one-to-one onto this list; a cell spanning several columns still
     * occupies one position, its width coming from the span lookup.
     */
    private val flatCells = mutableListOf<TableCell<*>>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_cell)
        val container: View = itemView.findViewById(R.id.cell_container)
    }

    /**
     * Fills flatCells before the first getItemCount call, or the table would start empty.
     */
    init {
        updateFlatCells()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_table_body_cell, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cell = flatCells[position]
        holder.textView.apply {
            text = cell.data.toString()
            setTextColor(cell.textColor)
        }

        // 设置容器背景和边框
        holder.container.apply {
            // The drawable assigned below replaces this background, carrying the same fill color
            // plus a 1px gray stroke.
            setBackgroundColor(cell.backgroundColor)

            // 设置标题行边框
            if (cell.isHeader) {
                background = createHeaderBorder(cell)
            } else {
                background = createCellBorder(cell)
            }
        }
    }

    override fun getItemCount(): Int = flatCells.size

    private fun createCellBorder(cell: TableCell<*>): Drawable {
        return GradientDrawable().apply {
            setColor(cell.backgroundColor)
            setStroke(1, Color.GRAY) // 边框颜色
            cornerRadius = 0f // 无圆角
        }
    }

    private fun createHeaderBorder(cell: TableCell<*>): Drawable {
        return GradientDrawable().apply {
            setColor(cell.backgroundColor)
            setStroke(1, Color.GRAY)
            cornerRadius = 0f
        }
    }

    /* 公共更新方法 */
    fun getTableData(): TableData = tableData

    fun updateAllData(newData: TableData) {
        tableData = newData
        updateFlatCells()
        notifyDataSetChanged()
    }

    /**
     * Keeps the existing header rows and swaps in a new body list, refreshing everything since
     * cell counts may change.
     */
    fun updateBodyRows(newBodyRows: List<TableRow>) {
        tableData = TableData(
            headerRows = tableData.headerRows,
            bodyRows = newBodyRows
        )
        updateFlatCells()
        notifyDataSetChanged()
    }

    fun addRows(newRows: List<TableRow>) {
        val currentRows = tableData.bodyRows.toMutableList()
        currentRows.addAll(newRows)

        tableData = TableData(
            headerRows = tableData.headerRows,
            bodyRows = currentRows
        )
        updateFlatCells()
        // The new cells sit at the end of the rebuilt list; e.g. 10 cells after adding 2 rows of 3
        // cells gives insertion start 4 and count 6.
        val startPosition = flatCells.size
        notifyItemRangeInserted(startPosition - newRows.flatMap { it.cells }.size,
            newRows.flatMap { it.cells }.size)
    }

    fun <T> updateCellData(rowIndex: Int, columnIndex: Int, newData: T) {
        val allRows = tableData.allRows
        if (rowIndex >= allRows.size) return

        val targetRow = allRows[rowIndex]
        // Matches on the cell's column field, not its list position, so a spanned cell is found by
        // the column where it starts.
        val columnIndexInRow = targetRow.cells.indexOfFirst { it.column == columnIndex }
        if (columnIndexInRow == -1) return

        val oldCell = targetRow.cells[columnIndexInRow] as TableCell<T>
        val updatedCell = oldCell.copy(data = newData)
        val updatedRow = targetRow.copy(cells = targetRow.cells.toMutableList().also { it[columnIndexInRow] = updatedCell })
        val headerCount = tableData.headerRows.size
        tableData = if (rowIndex < headerCount) {
            TableData(tableData.headerRows.toMutableList().also { it[rowIndex] = updatedRow }, tableData.bodyRows)
        } else {
            TableData(tableData.headerRows, tableData.bodyRows.toMutableList().also { it[rowIndex - headerCount] = updatedRow })
        }

        // 计算扁平化后的位置
        val flatPosition = findFlatCellPosition(rowIndex, columnIndex)
        if (flatPosition != -1) {
            // The updated cell replaces the flattened entry, so only that one item is rebound.
            flatCells[flatPosition] = updatedCell
            notifyItemChanged(flatPosition)
        }
    }

    fun removeRows(startIndex: Int, count: Int) {
        val currentRows = tableData.bodyRows.toMutableList()
        if (startIndex >= currentRows.size) return

        // 计算需要移除的范围
        val endIndex = (startIndex + count).coerceAtMost(currentRows.size)
        var removedCells = 0
        currentRows.subList(startIndex, endIndex).forEach { row ->
            removedCells += row.cells.size
        }

        // 被移除单元格在扁平列表中的起始位置
        val startPosition = tableData.headerRows.sumOf { it.cells.size } +
            currentRows.subList(0, startIndex).sumOf { it.cells.size }

        // 执行移除
        currentRows.subList(startIndex, endIndex).clear()

        tableData = TableData(
            headerRows = tableData.headerRows,
            bodyRows = currentRows
        )
        updateFlatCells()
        notifyItemRangeRemoved(
            startPosition,
            removedCells
        )
    }

    fun clearBody() {
        val removedCells = tableData.bodyRows.sumOf { it.cells.size }
        tableData = TableData(
            headerRows = tableData.headerRows,
            bodyRows = emptyList()
        )
        updateFlatCells()
        notifyItemRangeRemoved(
            tableData.headerRows.flatMap { it.cells }.size,
            removedCells
        )
    }

    // 将所有行的单元格展开为扁平列表
    private fun updateFlatCells() {
        flatCells.clear()
        tableData.allRows.forEach { row ->
            flatCells.addAll(row.cells) // 关键：这里添加实际单元格而不是span占位符
        }
    }

    // 辅助方法：查找单元格在扁平列表中的位置
    private fun findFlatCellPosition(rowIndex: Int, columnIndex: Int): Int {
        // Walks cells in the same order as updateFlatCells, so the counter equals the flatCells
        // index; returns -1 when no cell in that row starts at columnIndex.
        var currentPosition = 0
        tableData.allRows.forEachIndexed { currentRowIndex, row ->
            row.cells.forEach { cell ->
                if (currentRowIndex == rowIndex && cell.column == columnIndex) {
                    return currentPosition
                }
                currentPosition++
            }
        }
        return -1
    }

    // 获取单元格数据
    fun getCell(rowIndex: Int, columnIndex: Int): TableCell<*>? {
        val allRows = tableData.allRows
        // A row past the end returns null, and a missing column yields null through firstOrNull.
        if (rowIndex >= allRows.size) return null

        return allRows[rowIndex].cells.firstOrNull { it.column == columnIndex }
    }
}
