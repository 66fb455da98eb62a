/*
 * Writes values one after another into a DataBuffer through a cursor that starts at 0. The cursor
 * moves by each value's width: 4 bytes for a float or int, 1 for a byte, and the source's size for
 * a buffer. Byte order is fixed when the builder is created.
 */
package com.weather.pangea.core

internal class BufferDataBufferBuilder(private val buffer: DataBuffer, endian: Endian) : DataBufferBuilder {

    private var position = 0
    private val bigEndian = (endian == Endian.BIG)

    override fun putBuffer(buffer: DataBuffer) {
        this.buffer.putBuffer(buffer, position)
        position += buffer.size
    }

    override fun putFloat(value: Float) {
        buffer.putFloat(value, position, bigEndian)
        position += 4
    }

    override fun putInt(value: Int) {
        buffer.putInt(value, position, bigEndian)
        position += 4
    }

    override fun putUByte(value: UByte) {
        buffer.putByte(value.toByte(), position)
        position += 1
    }

}
