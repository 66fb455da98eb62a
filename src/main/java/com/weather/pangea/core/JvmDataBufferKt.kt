/*
 * Implements the DataBuffer operations on the JVM over direct ByteBuffers. Reads and writes work
 * on duplicates or read-only views, so the wrapped buffer's own position and limit stay unchanged.
 * Size is the capacity, while conversions to arrays copy only between position and limit.
 */
package com.weather.pangea.core

import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val TEMP_BUFFER_SIZE = 1024

actual fun DataBuffer(size: Int): DataBuffer = DataBuffer(ByteBuffer.allocateDirect(size))

actual fun dataBuffer(size: Int, endian: Endian, block: (DataBufferBuilder) -> Unit): DataBuffer =
    ByteBuffer.allocateDirect(size)
        .order(endian.byteOrder)
        .let {
            block.invoke(ByteBufferDataBufferBuilder(it))
            // flip limits the result to the bytes the block actually wrote.
            it.flip()
            DataBuffer(it)
        }

/**
 * Reverses the bytes of each 4-byte word in place, so 01 02 03 04 becomes 04 03 02 01. Both views
 * advance together in chunks of up to 1024 ints, and any trailing bytes past the last whole word
 * stay as they were.
 */
actual fun DataBuffer.flipBytes() {
    val inBuf = buffer.duplicate().order(ByteOrder.BIG_ENDIAN).asIntBuffer()
    val outBuf = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()

    val tmp = IntArray(TEMP_BUFFER_SIZE)
    while (inBuf.hasRemaining()) {
        val sz = inBuf.remaining().coerceAtMost(TEMP_BUFFER_SIZE)
        inBuf.get(tmp, 0, sz)
        outBuf.put(tmp, 0, sz)
    }
}

/**
 * Copies from an absolute position up to the capacity: with size 10, position 7 and a 5-byte
 * destination, it copies and returns 3.
 */
actual fun DataBuffer.get(destination: ByteArray, position: Int): Int {
    if (position >= size) {
        return 0
    }
    val dup = buffer.duplicate()
    dup.position(position)
    val amt = dup.remaining().coerceAtMost(destination.size)
    dup.get(destination, 0, amt)
    return amt
}

actual val DataBuffer.size: Int get() = buffer.capacity()

/**
 * Reads at an absolute offset in native byte order, not in the buffer's own order.
 */
actual fun DataBuffer.getFloat(offset: Int): Float =
    buffer.duplicate().order(ByteOrder.nativeOrder())
        .apply { position(offset) }
        .float

actual fun DataBuffer.put(source: ByteArray, position: Int, amount: Int) {
    val amt = (size - position).coerceAtMost(amount)
    if (amt <= 0) return
    val dup = buffer.duplicate()
    dup.position(position)
    dup.put(source, 0, amt)
}

actual fun DataBuffer.toByteArray(): ByteArray = asReadOnly().run { ByteArray(remaining()).also { get(it) } }

actual fun ByteArray.toDataBuffer(): DataBuffer = ByteBuffer.allocateDirect(size)
    .order(ByteOrder.BIG_ENDIAN)
    .apply {
        put(this@toDataBuffer)
        flip()
    }
    .let { DataBuffer(it) }

actual fun FloatArray.toDataBuffer(endian: Endian): DataBuffer = ByteBuffer.allocateDirect(size * Float.SIZE_BYTES)
    .order(endian.byteOrder)
    .apply {
        asFloatBuffer().put(this@toDataBuffer)
    }
    .let { DataBuffer(it) }

actual fun DataBuffer.toFloatArray(endian: Endian): FloatArray = asReadOnly()
    .order(endian.byteOrder)
    .asFloatBuffer()
    .run { FloatArray(remaining()).also { get(it) } }
