/*
 * Creates the shared database access object once on a background IO coroutine and publishes it
 * through a volatile property so other threads see it. Code that may run before setup finishes
 * uses the timed poll, and release stops pending work and clears the reference.
 */
package com.example.bluetoothTool.service

import android.content.Context
import android.util.Log
import com.example.bluetoothTool.util.BlueSQLiteHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 全局数据库管理类
 * 用于在应用启动时预初始化数据库
 */
object DatabaseManager {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and IO keeps opening the
     * database off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile
    @get:JvmName("instance")
    var instance: SQLiteOperation? = null
        get
        private set

    /** The instance, waiting for initialize to finish (see getInstanceWithTimeout). */
    fun getInstance(): SQLiteOperation? = instance ?: runBlocking { getInstanceWithTimeout() }

    /**
     * 初始化函数，应该在Application或主Activity启动时调用
     */
    fun initialize(context: Context) {
        scope.launch {
            synchronized(this@DatabaseManager) {
                if (instance == null) {
                    try {
                        // Passes the application context so the helper does not hold on to an
                        // Activity.
                        val dbHelper = BlueSQLiteHelper(context.applicationContext, "ACMETOOL.db", null, 6)
                        instance = SQLiteOperation(dbHelper)
                        Log.d("Database", "初始化成功")
                    } catch (e: Exception) {
                        Log.e("Database", "初始化失败", e)
                    }
                }
            }
        }
    }
    /**
     * 获取数据库实例（带超时等待）
     * @param timeout 最大等待时间（毫秒）
     * @return 返回数据库实例，如果超时则返回null
     */
    suspend fun getInstanceWithTimeout(timeout: Long = 5000): SQLiteOperation? {
        // Checks every 100 ms, so the default 5000 ms allows about 50 checks before null is
        // returned.
        return withTimeoutOrNull(timeout) {
            while (instance == null) {
                delay(100) // 检查间隔
            }
            instance
        }
    }
    /**
     * 在应用退出时调用
     */
    fun release() {
        scope.coroutineContext.cancelChildren()
        instance = null
    }
}
