/*
 * Writes values one after another into a wrapped ByteBuffer, with each put advancing its position;
 * ints and floats use the buffer's byte order.
 */
package com.weather.pangea.core

import java.nio.ByteBuffer

internal class ByteBufferDataBufferBuilder(private val buffer: ByteBuffer) : DataBufferBuilder {

    override fun putUByte(value: UByte) {
        buffer.put(value.toByte())
    }

    override fun putInt(value: Int) {
        buffer.putInt(value)
    }

    override fun putFloat(value: Float) {
        buffer.putFloat(value)
    }

    override fun putBuffer(buffer: DataBuffer) {
        this.buffer.put(buffer.buffer)
    }
}
