/*
 * Extends TableData with in-place edits: the same mutable lists are handed to the parent, so
 * headerRows, bodyRows and allRows reflect every add, insert, remove or update. Out-of-range
 * indices are silently ignored, and removeBodyRow returns null for them.
 */
package com.example.bluetoothTool.adapter

class MutableTableData(
    val mutableHeaderRows: MutableList<TableRow> = mutableListOf(),
    val mutableBodyRows: MutableList<TableRow> = mutableListOf()
) : TableData(mutableHeaderRows, mutableBodyRows) {

    fun addBodyRow(row: TableRow) {
        mutableBodyRows.add(row)
    }

    fun addHeaderRow(row: TableRow) {
        mutableHeaderRows.add(row)
    }

    fun insertBodyRow(index: Int, row: TableRow) {
        // An index equal to size is accepted and appends at the end; e.g. with 3 rows, 0..3 are
        // valid.
        if (index in 0..mutableBodyRows.size) {
            mutableBodyRows.add(index, row)
        }
    }

    fun removeBodyRow(index: Int): TableRow? {
        return if (index in 0 until mutableBodyRows.size) {
            mutableBodyRows.removeAt(index)
        } else {
            null
        }
    }

    fun updateBodyRow(index: Int, row: TableRow) {
        if (index in 0 until mutableBodyRows.size) {
            mutableBodyRows[index] = row
        }
    }
}
