/*
 * Serves an HTTP response from an in-memory byte array. Each read method converts the same bytes
 * without consuming them, so reads can repeat. readBytes hands back the backing array itself. The
 * data buffer is built on first request and cached until dispose releases it.
 */
package com.weather.pangea.network

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.core.toFloatArray

internal data class TestResponse(
    override val statusCode: Int,
    override val message: String,
    override val headers: Map<String, List<String>>,
    internal val bytes: ByteArray
) : HttpResponse {

    override var isDisposed: Boolean = false
        private set

    override suspend fun readText(): String {
        return bytes.decodeToString()
    }

    override suspend fun readBytes(): ByteArray {
        return bytes
    }

    override suspend fun readFloats(endian: Endian): FloatArray {
        return bytes.toFloatArray(endian)
    }

    private var buffer: Buffer? = null

    override suspend fun dataBuffer(): Buffer {
        // Later calls reuse the cached buffer; after dispose a fresh one is built.
        return buffer ?: bytes.toDataBuffer().also { buffer = it }
    }

    override fun dispose() {
        isDisposed = true
        buffer?.release()
        buffer = null
    }

    /**
     * Spelled out so the byte array prints by its contents.
     */
    override fun toString(): String {
        return "TestResponse(statusCode=$statusCode, message='$message', headers=$headers, " +
            "bytes=${bytes.contentToString()}, isDisposed=$isDisposed)"
    }
}
