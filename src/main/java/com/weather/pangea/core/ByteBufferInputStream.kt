package com.weather.pangea.core

import java.nio.ByteBuffer

internal class ByteBufferInputStream(private val buffer: ByteBuffer) : java.io.InputStream() {

    // Reports the bytes remaining between the buffer's current position and its limit.
    override fun available(): Int = buffer.remaining()

    /**
     * UByte widening gives 0..255, so byte 0xFF never reads as the end-of-stream -1.
     */
    override fun read(): Int =
        if (buffer.hasRemaining()) buffer.get().toUByte().toInt() else -1

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (!buffer.hasRemaining()) {
            return -1
        }

        // Clamped so get never underflows.
        val amount = len.coerceAtMost(buffer.remaining())
        buffer.get(b, off, amount)
        return amount
    }
}
