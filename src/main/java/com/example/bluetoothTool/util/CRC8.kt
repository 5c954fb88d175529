/*
 * CRC-8 of the 1880e frames (0x18 0x80 length command data crc): the last byte is the CRC-8 of
 * all bytes before it. The files name no polynomial, so the common CRC-8 is used: polynomial 0x07,
 * initial value 0x00, no reflection, no final XOR.
 */
package com.example.bluetoothTool.util

object CRC8 {
    /** CRC-8 of [data], 0..255. */
    fun calculate(data: ByteArray): Int {
        var crc = 0
        for (b in data) {
            crc = crc xor (b.toInt() and 0xFF)
            repeat(8) { crc = if (crc and 0x80 != 0) ((crc shl 1) xor 0x07) and 0xFF else (crc shl 1) and 0xFF }
        }
        return crc
    }

    /** True when the last byte of [frame] is the CRC-8 of the bytes before it (false if empty). */
    fun verify(frame: ByteArray): Boolean =
        frame.isNotEmpty() && calculate(frame.copyOfRange(0, frame.size - 1)) == (frame.last().toInt() and 0xFF)
}
