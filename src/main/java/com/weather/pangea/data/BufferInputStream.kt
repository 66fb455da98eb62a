/*
 * Reads a Buffer as an InputStream. A position starts at zero, moves forward with each read, and
 * gives -1 once it reaches buffer.size.
 */
package com.weather.pangea.data

import com.weather.pangea.cache.Buffer
import java.io.InputStream

public class BufferInputStream(private val buffer: Buffer) : InputStream() {
    private var position = 0

    override fun available(): Int = buffer.size - position

    /**
     * Masking with 0xFF turns a signed byte such as -1 into 255, so -1 only means end of stream.
     */
    override fun read(): Int = when {
        position >= buffer.size -> -1
        else -> buffer[position++].toInt().and(0xFF)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int = when {
        position >= buffer.size -> -1
        else -> buffer.get(b, off, len, position).let { bytesRead ->
            when (bytesRead) {
                // A zero-byte read for a non-empty request is reported as end of stream.
                0 -> if (len == 0) 0 else -1
                else -> {
                    position += bytesRead
                    bytesRead
                }
            }
        }
    }
}
