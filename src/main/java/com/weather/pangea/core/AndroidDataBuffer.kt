/*
 * Makes DataBuffer another name for the cache Buffer type and adds factory, builder, copy and
 * conversion helpers on top of it. Endian values are turned into the boolean big-endian flag that
 * Buffer takes, so only Endian.BIG selects big-endian.
 */
package com.weather.pangea.core

import com.weather.pangea.cache.Buffer

typealias DataBuffer = Buffer

fun DataBuffer(size: Int): DataBuffer = Buffer.withSize(size)

fun dataBuffer(
    size: Int,
    endian: Endian,
    block: DataBufferBuilder.() -> Unit
): DataBuffer {
    val result = Buffer.withSize(size)
    // The builder writes from offset 0 and moves forward by each value's width, so size must cover
    // everything the block puts.
    BufferDataBufferBuilder(result, endian).apply(block)
    return result
}

fun DataBuffer.flipBytes() {
    this.flipBytes()
}

fun DataBuffer.get(destination: ByteArray, position: Int): Int = this.get(destination, position)

fun DataBuffer.getFloat(offset: Int): Float = this.getFloat(offset)

val DataBuffer.size: Int
    get() = this.size

fun DataBuffer.put(source: ByteArray, position: Int, amount: Int) {
    this.put(source, position, amount)
}

fun DataBuffer.release() {
    this.release()
}

fun DataBuffer.retain() {
    this.retain()
}

/**
 * Goes through getBytes, so the result is a byte array rather than a buffer.
 */
fun DataBuffer.toByteArray(): ByteArray = this.getBytes()

fun ByteArray.toDataBuffer(): DataBuffer = Buffer.fromByteArray(this)

/**
 * Endian.BIG becomes true, and any other Endian value is passed as false.
 */
fun DataBuffer.toFloatArray(endian: Endian): FloatArray = this.toFloatArray(endian == Endian.BIG)

fun DataBuffer.get(offset: Int): Byte = this.get(offset)

fun FloatArray.toDataBuffer(endian: Endian): DataBuffer =
    Buffer.fromFloatArray(this, endian == Endian.BIG)
