/*
 * Fluent builder that collects a request's URI, type, headers, JSON body, interceptors and
 * connection options, then produces a Request. Each add or configure call changes the builder and
 * returns it, so calls can be chained. build checks the body rule before creating the Request. The
 * secondary constructor copies an existing Request's values so they can be changed and rebuilt.
 */
package com.moengage.platform.internal.network.builder

import android.net.Uri
import com.moengage.platform.internal.network.exceptions.InvalidRequestException
import com.moengage.platform.internal.network.interceptors.Interceptor
import com.moengage.platform.internal.network.models.Request
import com.moengage.platform.internal.network.models.RequestType
import kotlinx.serialization.json.JsonObject

internal class RequestBuilder(
    private val uri: Uri,
    private val requestType: RequestType,
) {
    private var headers = mutableMapOf<String, String>()
    /**
     * Defaults: JSON content type, timeout 10, logging on, and shouldCloseConnectionAfterRequest
     * false.
     */
    private var contentType = "application/json"
    private var connectionTimeout = 10
    private var shouldLogRequest = true
    private var interceptors = mutableListOf<Interceptor>()
    private var jsonBody: JsonObject? = null
    private var shouldCloseConnectionAfterRequest: Boolean = false

    /**
     * toMutableMap and toMutableList make new collections, so later adds do not touch the source
     * Request's headers or interceptors.
     */
    constructor(request: Request) : this(
        uri = request.uri,
        requestType = request.requestType,
    ) {
        headers = request.headers.toMutableMap()
        jsonBody = request.requestBody
        contentType = request.contentType
        connectionTimeout = request.timeOut
        shouldLogRequest = request.shouldLogRequest
        interceptors = request.interceptors.toMutableList()
        shouldCloseConnectionAfterRequest = request.shouldCloseConnectionAfterRequest
    }

    fun addBody(jsonBody: JsonObject): RequestBuilder {
        this.jsonBody = jsonBody
        return this
    }

    fun addHeader(headerKey: String, headerValue: String): RequestBuilder {
        // Setting an existing key replaces its earlier value.
        this.headers[headerKey] = headerValue
        return this
    }

    fun addHeaders(headersMap: Map<String, String>): RequestBuilder {
        // Entries in headersMap override existing headers that have the same key.
        this.headers.putAll(headersMap)
        return this
    }

    fun addInterceptor(interceptor: Interceptor): RequestBuilder {
        this.interceptors.add(interceptor)
        return this
    }

    /**
     * The given interceptors are appended in list order after any already added.
     */
    fun addInterceptor(interceptors: List<Interceptor>): RequestBuilder {
        this.interceptors.addAll(interceptors)
        return this
    }

    fun configureConnectionCaching(shouldCloseConnectionAfterRequest: Boolean): RequestBuilder {
        this.shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest
        return this
    }

    /**
     * Logging is on by default, and the builder offers no call to turn it back on.
     */
    fun disableRequestLogging(): RequestBuilder {
        this.shouldLogRequest = false
        return this
    }

    fun build(): Request {
        // Only GET is rejected for having a body, so other request types may be built with or
        // without one.
        if (requestType == RequestType.GET && jsonBody != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }

        return Request(
            requestType = requestType,
            headers = headers,
            requestBody = jsonBody,
            contentType = contentType,
            uri = uri,
            timeOut = connectionTimeout,
            shouldLogRequest = shouldLogRequest,
            interceptors = interceptors,
            shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest,
        )
    }
}
