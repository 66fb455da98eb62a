/*
 * Wraps an OkHttp Response as an HttpResponse: status, message and headers are read from it on
 * each access, the read methods consume its body, and dispose flags the object and closes the
 * response.
 */
package com.weather.pangea.network

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Endian
import okhttp3.Response

/**
 * A response from an HTTP server.
 */
class OkHttpResponse(val okResponse: Response) : HttpResponse {

    override val statusCode: Int
        get() = okResponse.code

    override val message: String
        get() = okResponse.message

    override val headers: Map<String, List<String>>
        get() = okResponse.headers.toMultimap()

    /**
     * Throws if the body is null; an OkHttp body can be read only once, so call just one read
     * method per response.
     */
    override suspend fun readBytes(): ByteArray = okResponse.body!!.bytes()

    override suspend fun readFloats(endian: Endian): FloatArray = okResponse.body!!.floats(endian)

    override suspend fun readText(): String = okResponse.body!!.string()

    override suspend fun dataBuffer(): Buffer = super.dataBuffer()

    override var isDisposed: Boolean = false
        private set

    override fun dispose() {
        isDisposed = true
        okResponse.close()
    }

}
