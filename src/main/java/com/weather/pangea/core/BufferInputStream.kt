package com.weather.pangea.core

import java.io.InputStream

internal class BufferInputStream(private val buffer: DataBuffer) : InputStream() {
    private var position = 0
    /**
     * Bytes still unread between the cursor and the end of the buffer.
     */
    override fun available() = buffer.size - position
    override fun read(): Int {
        return if (position >= buffer.size) {
            -1
        } else {
            // The unsigned conversion makes byte 0xFF return 255 rather than -1, which callers
            // would read as end of stream.
            buffer.get(position++).toUByte().toInt()
        }
    }

    /**
     * Copies up to len bytes into b at off, reading from the cursor, which then moves by the count
     * actually read.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (position >= buffer.size) return -1
        val numRead = buffer.get(b, off, len, position)
        // Zero bytes read for a non-empty request is reported as end of stream.
        if (numRead == 0 && len != 0) return -1
        position += numRead
        return numRead
    }
}
