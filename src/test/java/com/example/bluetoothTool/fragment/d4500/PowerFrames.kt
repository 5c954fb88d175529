/*
 * Test support for the power analysers (4500, 4480, 4400): builds their binary reply frames as the
 * screens' comments lay them out (45 00 <function byte> <length byte>, then little-endian floats
 * or shorts), cuts them into 20-byte notifications, and plays an instrument that is routed by the
 * E 00 FF 05 n header and answers each three-byte request with its frame.
 */
package com.example.bluetoothTool.fragment.d4500

import com.example.bluetoothTool.idle
import com.example.bluetoothTool.testing.FakeInstrument
import java.nio.ByteBuffer
import java.nio.ByteOrder

object PowerFrames {
    /** Little-endian floats, as updateFromBytes reads them. */
    fun floats(vararg v: Float): ByteArray =
        ByteBuffer.allocate(v.size * 4).order(ByteOrder.LITTLE_ENDIAN).apply { v.forEach { putFloat(it) } }.array()

    /** n floats valued base + i + 0.5 (index i). */
    fun seq(n: Int, base: Float = 0f) = floats(*FloatArray(n) { base + it + 0.5f })

    fun shorts(vararg v: Short): ByteArray =
        ByteBuffer.allocate(v.size * 2).order(ByteOrder.LITTLE_ENDIAN).apply { v.forEach { putShort(it) } }.array()

    /** 45 00 [fuc] [len] + payload; [len] defaults to the whole frame's size. */
    fun frame(fuc: Int, payload: ByteArray, len: Int = payload.size + 4): ByteArray =
        byteArrayOf(0x45, 0, fuc.toByte(), len.toByte()) + payload

    /** The frame as the instrument sends it: notifications of at most 20 bytes. */
    fun chunks(bytes: ByteArray): List<ByteArray> = bytes.toList().chunked(20).map { it.toByteArray() }

    /**
     * An instrument that answers [QUEST] with the header E 00 FF 05 [model] and each request
     * 45 00 xx with the frame [frames] gives for xx (closing commands get nothing).
     */
    fun instrument(model: Int, frames: (Int) -> ByteArray?) = FakeInstrument("ETCR4500", "AA:BB:CC:DD:EE:45", -60,
        responder = { req ->
            when {
                String(req) == "[QUEST]" -> listOf(byteArrayOf(0x45, 0, 0xFF.toByte(), 0x05, model.toByte()))
                req.size == 3 && req[0] == 0x45.toByte() && req[1] == 0.toByte() ->
                    frames(req[2].toInt() and 0xFF)?.let(::chunks) ?: emptyList()
                else -> emptyList()
            }
        })

    /** Waits (clock and real time: requests go out from a coroutine on Dispatchers.IO) for the write of 45 00 [fuc]. */
    fun awaitRequest(inst: FakeInstrument, fuc: Int) {
        val want = listOf<Byte>(0x45, 0, fuc.toByte())
        for (i in 0 until 60) {
            idle(100)
            if (inst.written.lastOrNull()?.toList() == want) break
            Thread.sleep(50)
        }
        Thread.sleep(300) // the writing thread records the request before it posts the reply
        idle(100)
    }

    fun written(inst: FakeInstrument) = inst.written.filter { it.size == 3 }.map { "%02X".format(it[2]) }
}
