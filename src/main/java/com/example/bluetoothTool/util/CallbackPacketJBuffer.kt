/*
 * Joins byte chunks that arrive in pieces and cuts complete top-level brace or bracket blocks out
 * of them for a callback. One lock-guarded buffer holds the partial data, so chunks must be fed in
 * arrival order. A gap longer than the timeout discards an unfinished block.
 */
package com.example.bluetoothTool.util

import java.io.ByteArrayOutputStream

object CallbackPacketJBuffer {
    private val buffer = ByteArrayOutputStream()
    /**
     * Zero means no data has arrived since start or the last clear, so the next call never counts
     * as a timeout.
     */
    private var lastProcessTime: Long = 0

    private val lock = Object()

    // 超时时间，单位ms
    private var timeoutMs = 400L

    /**
     * 设置超时时间
     * @param timeoutMs 超时时间，单位ms
     */
    fun setTimeout(timeoutMs: Long) {
        this.timeoutMs = timeoutMs
    }

    /**
     * 添加新数据并处理
     * @param newData 新数据
     * @param onPacket 数据包回调
     */
    fun addDataAndProcess(newData: ByteArray, onPacket: (ByteArray) -> Unit) {
        synchronized(lock) {
            val currentTime = System.currentTimeMillis()
            // For example, with 400 ms set, a chunk that arrives 500 ms after the previous one
            // drops whatever partial data was held.
            if (lastProcessTime != 0L && (currentTime - lastProcessTime > timeoutMs)) {
                println("超过${timeoutMs}ms未处理，清空buffer，实际间隔时间: ${currentTime - lastProcessTime}ms")
                buffer.reset()
            }
            lastProcessTime = currentTime

            buffer.write(newData)
            // Scanning restarts from the first byte on each call, so depth and string state begin
            // at zero.
            val bufferData = buffer.toByteArray()

            var start = -1
            var end = -1
            var braceCount = 0
            var inString = false
            var escaped = false

            for (i in bufferData.indices) {
                // Inside a quoted string, brackets are ignored. The byte after the escape byte is
                // skipped, so an escaped quote does not end the string.
                if (inString) {
                    if (escaped) {
                        escaped = false
                    } else if (bufferData[i] == 0x5C.toByte()) {
                        escaped = true
                    } else if (bufferData[i] == 0x22.toByte()) {
                        inString = false
                    }
                    continue
                }

                // 处理非字符串环境
                val currentByte = bufferData[i]
                when {
                    currentByte == 0x22.toByte() -> inString = true // 进入字符串
                    currentByte == 0x7B.toByte() || currentByte == 0x5B.toByte() -> { // { 或 [
                        if (braceCount == 0) start = i
                        braceCount++
                    }
                    currentByte == 0x7D.toByte() || currentByte == 0x5D.toByte() -> { // } 或 ]
                        if (braceCount > 0) braceCount--
                        if (braceCount == 0) {
                            end = i + 1
                            if (start >= 0) {
                                val packet = bufferData.copyOfRange(start, end)
                                println("处理后的buffer：${packet.joinToString(" ") { "%02X".format(it) }}")
                                println("截断后的buffer：${bufferData.copyOfRange(end, bufferData.size).joinToString(" ") { "%02X".format(it) }}")
                                try {
                                    // A throwing callback is reported and scanning continues, so
                                    // later packets in the same buffer still reach the callback.
                                    onPacket(packet)
                                } catch (e: Exception) {
                                    println("处理数据包时发生异常: ${e.message}")
                                }
                            }
                            start = -1
                        }
                    }
                }
            }

            // Bytes up to the end of the last complete block are dropped and the rest is kept. For
            // example, {"a":1}{"b" yields one 7-byte packet and keeps {"b". When there is no
            // complete block, nothing is dropped.
            if (end > 0) {
                if (end >= bufferData.size) {
                    buffer.reset()
                } else {
                    val remaining = bufferData.copyOfRange(end, bufferData.size)
                    buffer.reset()
                    buffer.write(remaining)
                }
            }
        }
    }

    /**
     * 清空buffer
     */
    fun clear() {
        synchronized(lock) {
            buffer.reset()
            lastProcessTime = 0
        }
    }
}
