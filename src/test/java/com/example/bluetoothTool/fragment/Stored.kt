/*
 * Test support for the text-protocol testers: reads what SQLiteOperation holds for a device, as
 * the history screen does (getHistory posts one message per stored row).
 */
package com.example.bluetoothTool.fragment

import android.os.Handler
import android.os.Looper
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.idle
import com.example.bluetoothTool.service.DatabaseManager

/** The stored readings of [device] [version], once [count] of them are there (the app writes on IO threads). */
fun stored(device: String, version: String, count: Int): List<Any> {
    val db = DatabaseManager.getInstance()!!
    var rows = emptyList<Any>()
    for (i in 0 until 50) {
        val got = mutableListOf<Any>()
        db.setMhandler(Handler(Looper.getMainLooper()) { m ->
            if (m.what == 12) got += (m.data.getSerializable("HISTORYDATA") as HistoryEntity).entity
            true
        })
        db.getHistory(device, version)
        idle()
        rows = got
        if (rows.size >= count) break
        Thread.sleep(40)
    }
    return rows
}
