/*
 * Converts raw byte payloads into numbers and display text: four-byte floats in either byte order,
 * float lists and short arrays from whole buffers, unsigned 16 and 32-bit values and bit lists. It
 * also strips leading zeros from numeric strings, formats floats with truncated fixed decimals and
 * formats the current time. The functions share no state; bad lengths either throw through require
 * or, in updateFromBytes, give an empty list.
 */
package com.example.bluetoothTool.util

import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 将4个字节数组转换为单精度浮点数
 * @param bytes Byte array containing at least 4 bytes
 * @param offset Starting offset in bytes
 * @return Float value
 */
fun bytesToFloatManual(bytes: ByteArray, offset: Int = 0): Float {
    // Throws IllegalArgumentException when fewer than 4 bytes remain from offset.
    require(bytes.size >= offset + 4) { "byteArray length error" }
    // The byte at offset is the lowest byte, so 00 00 80 3F gives bits 0x3F800000, which is 1.0f.
    val bits = (bytes[offset].toInt() and 0xFF) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 3].toInt() and 0xFF) shl 24)
    return Float.fromBits(bits)
}


/**
 * 将4个字节数组转换为单精度浮点数
 * 大端序
 * @param bytes Byte array containing at least 4 bytes
 * @param offset Starting offset in bytes
 * @return Float value
 */
fun bytesToFloatManualBigEndian(bytes: ByteArray, offset: Int = 0): Float {
    require(bytes.size >= offset + 4) { "byteArray length error" }
    // The byte at offset is the highest byte, so 3F 80 00 00 gives 1.0f.
    val bits = ((bytes[offset].toInt() and 0xFF) shl 24) or
               ((bytes[offset + 1].toInt() and 0xFF) shl 16) or
               ((bytes[offset + 2].toInt() and 0xFF) shl 8) or
               (bytes[offset + 3].toInt() and 0xFF)
    return Float.fromBits(bits)
}

/**
 * 将字节数组转换为Float列表
 * @param bytes 要转换的字节数组，长度必须是4的倍数
 * @param order 字节序，默认小端序
 * @return Float列表
 */
fun updateFromBytes(bytes: ByteArray, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ArrayList<Float> {
    // A length that is not a multiple of 4 gives an empty list rather than a partial one, and
    // empty input also gives an empty list.
    if (bytes.size % 4 != 0) {
        return arrayListOf()
    }

    val floats = ArrayList<Float>()
    val buffer = ByteBuffer.wrap(bytes).order(order)

    for (i in 0 until bytes.size / 4) {
        // Each getFloat reads 4 bytes and advances the buffer position by 4.
        val float = buffer.getFloat()
        floats.add(float)
    }

    return floats
}

/**
 * 格式化浮点数为字符串，保留固定小数位
 * @param digits 保留小数位数
 * @param default 默认占位符
 */
fun Float?.toDisplayString(digits: Int, default: String = "-"): String {
    if (this == null || this.isNaN() || this.isInfinite()) return default
    // The value goes through its decimal string so a float is formatted as written. For example,
    // 0.7f widens to 0.699999988..., which DOWN rounding would cut to 0.6 at 1 digit, while "0.7"
    // stays 0.7. Default-locale separators and grouping apply.
    val formatter = DecimalFormat().apply {
        // 设置最大/最小小数位数相同以确保固定位数
        maximumFractionDigits = digits
        minimumFractionDigits = digits
        // 向下取整
        roundingMode = RoundingMode.DOWN
        isDecimalSeparatorAlwaysShown = false
    }
    // 将 Float 转为字符串后再转为 Double 进行格式化
    return formatter.format(this.toString().toDouble())
}

/** The same formatting called as a plain function, toDisplayString(value, digits), as the 4400/4500 screens do. */
fun toDisplayString(value: Float?, digits: Int): String = value.toDisplayString(digits)

/**
 * 将字节数组转换为 Short 数组，按大端或小端解析
 * 每两个字节组成一个 Short。
 */
fun byteArrayToShortArray(byteArray: ByteArray, byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ShortArray {
    // Odd lengths throw IllegalArgumentException.
    require(byteArray.size % 2 == 0) { "byteArray length error" }
    val shorts = ShortArray(byteArray.size / 2)
    for (i in shorts.indices) {
        val idx = i * 2
        // Bytes 01 02 give 258 big-endian and 513 little-endian; toShort wraps values above 32767,
        // so FF FF gives -1.
        val v = if (byteOrder == ByteOrder.BIG_ENDIAN) {
            ((byteArray[idx].toInt() and 0xFF) shl 8) or (byteArray[idx + 1].toInt() and 0xFF)
        } else {
            ((byteArray[idx + 1].toInt() and 0xFF) shl 8) or (byteArray[idx].toInt() and 0xFF)
        }
        shorts[i] = v.toShort()
    }
    return shorts
}


/**
 * Little-endian 34 12 gives 0x1234, which is 4660; the mask turns FF FF into 65535 instead of -1.
 */
fun towBytesToInt(byte1: Byte, byte2: Byte, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): Int {
    val buffer = ByteBuffer.allocate(2)
    buffer.order(order)
    buffer.put(byte1)
    buffer.put(byte2)
    // flip sets the limit to 2 and the position to 0, so the read starts at byte1.
    buffer.flip() // 切换到读模式
    return buffer.short.toInt() and 0xFFFF // UInt16
}


fun fourBytesToUInt(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte,
                    order: ByteOrder = ByteOrder.LITTLE_ENDIAN): Long {
    val buffer = ByteBuffer.allocate(4)
    buffer.order(order)
    buffer.put(byte1)
    buffer.put(byte2)
    buffer.put(byte3)
    buffer.put(byte4)
    buffer.flip()
    // The mask keeps results in 0..4294967295, so FF FF FF FF gives 4294967295 rather than -1.
    return buffer.int.toLong() and 0xFFFFFFFFL // UInt32，用 Long 避免溢出
}

/**
 * Most significant bit first: 0x05 gives [0,0,0,0,0,1,0,1]. Only the low 8 bits are read, so a
 * negative byte such as 0x80 gives [1,0,0,0,0,0,0,0].
 */
fun byteToBitsInt(byte: Byte): List<Int> {
    val b = byte.toInt()
    val array = mutableListOf<Int>()
    for (index in 7 downTo 0) {
        array.add((b shr index) and 1 ) // 从最高位到最低位
    }
    return array
}

/**
 * Null or empty input gives "0". Only the part before the first "." is stripped, so "007.50" gives
 * "7.50", "000" gives "0" and ".5" gives "0.5".
 */
fun removeLeadingZeros(str: String?): String {
    // 处理空字符串
    if (str.isNullOrEmpty()) return "0"
    if (str.contains(".")) {
        // 处理小数情况
        val parts = str.split(".", limit = 2)
        val integerPart = parts[0].replaceFirst(Regex("^0+") ,"").ifEmpty { "0" }
        return "$integerPart.${parts[1]}"
    } else {
        // 处理整数情况
        return str.replaceFirst(Regex("^0+") ,"").ifEmpty { "0" }
    }
}

/**
 * Strings without "." are returned unchanged. A leading "-" is set aside, leading zeros are
 * dropped one at a time, and the sign is added back, so "-003.14" gives "-3.14".
 */
fun removeString_0(data: String): String {
    if (data.indexOf(".") == -1) return data
    // 处理负号
    var workingString = if (data.startsWith("-")) {
        data.substring(1)
    } else {
        data
    }
    // 移除头部多余的"0"，保留小数点前的一个"0"
    while (workingString.startsWith("0")) {
        // Stops once "0." remains, so "000.5" keeps one zero and gives "0.5".
        if (workingString.contains(".") && workingString[1] == '.') {
            if (data.startsWith("-")) {
                return  "-$workingString"
            }
            return workingString
        } else if (workingString.contains(".") ) {
            workingString = workingString.substring(1)
        } else {
            if (data.startsWith("-")) {
                return  "-$workingString"
            }
            return workingString
        }
    }
    if (data.startsWith("-")) {
        return  "-$workingString"
    }
    return workingString
}

/**
 * 获取当前毫秒时间戳并格式化
 * @param format 日期格式
 * @return 格式化后的时间字符串
 */
private const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
/**
 * Uses the default locale and time zone. A new SimpleDateFormat is built on each call, so no
 * formatter instance is shared between callers.
 */
fun getCurrentTimeMillisString(format: String = DEFAULT_FORMAT): String {
    val timeMillis = System.currentTimeMillis()
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return dateFormat.format(Date(timeMillis))
}
