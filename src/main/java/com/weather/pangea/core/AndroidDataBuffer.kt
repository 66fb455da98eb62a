package com.weather.pangea.core

import com.weather.pangea.cache.Buffer

actual typealias DataBuffer = Buffer

actual fun DataBuffer(size: Int): DataBuffer = Buffer.withSize(size)

actual fun dataBuffer(
    size: Int,
    endian: Endian,
    block: DataBufferBuilder.() -> Unit
): DataBuffer {
    val result = Buffer.withSize(size)
    // The builder writes into result in order, starting at offset zero.
    BufferDataBufferBuilder(result, endian).apply(block)
    return result
}

/**
 * Inside these functions, calls resolve to Buffer's member functions of the same name, because
 * members win over extensions.
 */
actual fun DataBuffer.flipBytes() {
    this.flipBytes()
}

actual fun DataBuffer.get(destination: ByteArray, position: Int): Int = this.get(destination, position)

actual fun DataBuffer.getFloat(offset: Int): Float = this.getFloat(offset)

actual val DataBuffer.size: Int
    get() = this.size

actual fun DataBuffer.put(source: ByteArray, position: Int, amount: Int) {
    this.put(source, position, amount)
}

actual fun DataBuffer.release() {
    this.release()
}

actual fun DataBuffer.retain() {
    this.retain()
}

actual fun DataBuffer.toByteArray(): ByteArray = this.bytes

actual fun ByteArray.toDataBuffer(): DataBuffer = Buffer.fromByteArray(this)

/**
 * Buffer takes a big-endian flag, so Endian is reduced to a boolean.
 */
actual fun DataBuffer.toFloatArray(endian: Endian): FloatArray = this.toFloatArray(endian == Endian.BIG)

actual fun DataBuffer.get(offset: Int): Byte = this.get(offset)

actual fun FloatArray.toDataBuffer(endian: Endian): DataBuffer =
    Buffer.fromFloatArray(this, endian == Endian.BIG)
