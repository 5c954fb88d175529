/*
 * Shares page data between screens: button and display lists parsed from a JSON page, an untyped
 * key-value store and a history list. The lists start empty, so their getters never return null.
 * clearData resets the store and both lists but leaves the history list, totalRecord and
 * historyEntityMutableLiveData untouched.
 */
package com.example.bluetoothTool.viewMode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.util.ButtonItem
import com.example.bluetoothTool.util.TableItem

/**
 * jsonPage的解析数据
 * 历史数据
 * 用户存储数据使用
 */
class SharedViewModel: ViewModel() {

    // 按钮（内部可变，外部只读）
    private val _jsonButtons = MutableLiveData<List<ButtonItem>>(emptyList())
    val jsonButtons: LiveData<List<ButtonItem>> = _jsonButtons
    var totalRecord: Int = 0

    // 显示项（内部可变，外部只读）
    private val _jsonDisplays = MutableLiveData<List<TableItem>>(emptyList())
    val jsonDisplays: LiveData<List<TableItem>> = _jsonDisplays

    // 公共数据存储（普通 Map + 方法封装）
    private val dataMap: MutableMap<String, Any?> = mutableMapOf()
    // 历史记录数据
    val historyEntityMutableLiveData = MutableLiveData<HistoryEntity>()
    // 历史数据存储
internal val historyEntityList: MutableList<HistoryEntity> = mutableListOf()


    // ---------- 外部获取（只读）----------
    val buttons: List<ButtonItem> get() = _jsonButtons.value ?: emptyList()
    val displays: List<TableItem> get() = _jsonDisplays.value ?: emptyList()

    // ---------- 外部设置 ----------
    fun setButtons(value: List<ButtonItem>) {
        _jsonButtons.value = value
    }

    fun setDisplays(value: List<TableItem>) {
        _jsonDisplays.value = value
    }

    // 添加/获取公共数据的方法
    fun putData(key: String, value: Any?) {
        dataMap[key] = value
    }

    fun getData(key: String): Any? {
        // Returns null both for a missing key and for a stored null; callers cast the result
        // themselves.
        return dataMap[key]
    }


    /**
     * 清空公共数据
     */
    fun clearData() {
        dataMap.clear()
        // 同时重置 LiveData
        _jsonButtons.value = emptyList()
        _jsonDisplays.value = emptyList()
    }

    // 历史记录相关操作方法
    fun getHistoryEntityList(): List<HistoryEntity> {
        // Returns the backing list itself, so a reference kept by a caller reflects later adds,
        // removes and clears.
        return historyEntityList
    }

    /**
     * Only appends to the list; historyEntityMutableLiveData is not updated here.
     */
    fun addHistory(entity: HistoryEntity) {
        historyEntityList.add(entity)
    }

    fun removeHistory(entity: HistoryEntity) {
        // Removes the first element equal to entity, if there is one.
        historyEntityList.remove(entity)
    }

    fun clearHistory() {
        historyEntityList.clear()
    }
}
