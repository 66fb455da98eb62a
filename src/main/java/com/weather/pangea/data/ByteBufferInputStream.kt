/*
 * Streams bytes from a ByteBuffer and advances its position as it reads. Both reads return -1 once
 * nothing remains, and bulk reads copy at most the remaining bytes.
 */
package com.weather.pangea.data

import java.io.InputStream
import java.nio.ByteBuffer

class ByteBufferInputStream(private var buf: ByteBuffer) : InputStream() {

    override fun read(): Int =
        if (!buf.hasRemaining()) {
            -1
        } else {
            buf.get().toUByte().toInt() and 0xFF
        }

    override fun read(bytes: ByteArray, off: Int, len: Int): Int {
        if (!buf.hasRemaining()) return -1

        val amt = len.coerceAtMost(buf.remaining())
        buf.get(bytes, off, amt)
        return amt
    }


}
