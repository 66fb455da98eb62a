package com.weather.pangea.network

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Endian
import com.weather.pangea.core.toDataBuffer

/**
 * A generic representation of an HTTP response.
 *
 * This is a simple interface that provides access to the status code, headers, and suspending
 * methods to consume the body.
 */
public interface HttpResponse : Disposable {

    /** The HTTP status code. */
    val statusCode: Int

    /** The full text description of the [statusCode]. */
    val message: String

    /**
     * All response headers.
     *
     * Header values are a `Map<String, List<String>>` because some headers can appear more than once
     * and unless the implementation deems ordering important, then the list should be sorted how
     * it comes from the network.
     */
    val headers: Map<String, List<String>>

    /** Returns true if the [statusCode] is in the 200-299 range inclusive. */
    val isSuccess: Boolean
        get() = statusCode in SUCCESS_RANGE

    /** Attempts to read the entire response body as text. */
    suspend fun readText(): String

    /** Attempts to read the entire response body as a generic [ByteArray]. */
    suspend fun readBytes(): ByteArray

    /** Attempts to read the entire response body as an array of [Float] values. */
    suspend fun readFloats(endian: Endian): FloatArray

    /**
     * Attempts to read the entire response body and wrap that body in a [Buffer].
     *
     * The default implementation extracts the response via [readBytes] and wraps that array in a
     * buffer.
     */
    suspend fun dataBuffer(): Buffer = readBytes().toDataBuffer()

    /**
     * Redeclared without a body, so every implementation must provide dispose itself.
     */
    override fun dispose()

    companion object {
        // Inclusive on both ends, so 200 and 299 count as success while 199 and 300 do not.
        internal val SUCCESS_RANGE = 200..299
    }
}
