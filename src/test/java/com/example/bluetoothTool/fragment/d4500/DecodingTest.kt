/*
 * Unit checks of the byte helpers that the power analyser screens use: little-endian floats and
 * shorts, and display strings that cut extra digits instead of rounding.
 */
package com.example.bluetoothTool.fragment.d4500

import com.example.bluetoothTool.util.byteArrayToShortArray
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteOrder

/** The decoding the power analyser screens rest on: floats and samples from the payload, and their display. */
class DecodingTest {

    @Test
    fun payloadDecodesLittleEndianAndShowsTruncatedDigits() {
        // Two 4-byte floats, each stored least significant byte first.
        assertEquals(listOf(1f, -2.5f), updateFromBytes(byteArrayOf(0, 0, 0x80.toByte(), 0x3F, 0, 0, 0x20, 0xC0.toByte())))
        // Six bytes would hold one float and two spare bytes, yet the result is empty rather than
        // a single value.
        assertEquals(emptyList<Float>(), updateFromBytes(ByteArray(6))) // not whole floats: nothing
        // Little-endian shorts: bytes 1, 2 give 0x0201, and two 0xFF bytes give -1.
        assertEquals(listOf<Short>(0x0201, -1), byteArrayToShortArray(byteArrayOf(1, 2, -1, -1), ByteOrder.LITTLE_ENDIAN).toList())
        // 2.99999 cut to four places gives 2.9999, not 3.0000; 220.1 is padded to 220.10; NaN and
        // null both show as -.
        assertEquals(listOf("0.7", "2.9999", "-1.234", "220.10", "-", "-"),
            listOf(0.7f.toDisplayString(1), 2.99999f.toDisplayString(4), (-1.23456f).toDisplayString(3),
                220.1f.toDisplayString(2), Float.NaN.toDisplayString(2), (null as Float?).toDisplayString(2)))
    }
}
