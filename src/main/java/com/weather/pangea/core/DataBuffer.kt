/*
 * Wraps a ByteBuffer; asReadOnly sets the byte order again because a read-only view starts
 * big-endian.
 */
package com.weather.pangea.core

import java.nio.ByteBuffer

actual data class DataBuffer(val buffer: ByteBuffer) {
    fun asReadOnly(): ByteBuffer = buffer.asReadOnlyBuffer().order(buffer.order())
}
