/*
 * Checks CRC8.calculate against the standard check value and an empty input, and checks
 * CRC8.verify on a frame whose last byte is its CRC.
 */
package com.example.bluetoothTool.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CRC8Test {
    @Test
    fun calculatesCrc8AndVerifiesTheLastByte() {
        assertEquals(0xF4, CRC8.calculate("123456789".toByteArray())) // CRC-8 (poly 0x07, init 0) check value
        assertEquals(0, CRC8.calculate(byteArrayOf()))
        val body = byteArrayOf(0x18, 0x80.toByte(), 6, 0x01, 80, 0x93.toByte())
        // Seven bytes: six of data, then the CRC at index 6.
        val good = body + CRC8.calculate(body).toByte()
        assertTrue(CRC8.verify(good))
        assertFalse(CRC8.verify(good.copyOf().also { it[4] = 81 }))        // a changed data byte
        assertFalse(CRC8.verify(good.copyOf().also { it[6] = (it[6] + 1).toByte() })) // a changed CRC
        assertFalse(CRC8.verify(byteArrayOf()))
    }
}
