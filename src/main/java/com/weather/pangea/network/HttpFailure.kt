package com.weather.pangea.network

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.internal.Logger

/**
 * Indicates an [HttpResult] whose response came back with a status code outside the success range.
 */
public data class HttpFailure(
    val statusCode: Int,
    val message: String,
    val headers: Map<String, List<String>>,
) : HttpResult<Nothing>() {

    /** True for a 4xx status code: the request itself was at fault. */
    val isClientError: Boolean
        get() = statusCode in CLIENT_ERROR_RANGE

    /**
     * Makes an exception describing this failure, its message starting with [details].
     */
    public fun toException(details: String): Exception =
        HttpStatusException("$details, status code: $statusCode, message: $message", statusCode)

    override fun toResult(details: String): Result<Nothing> = Result.failure(toException(details))

    @InternalPangeaApi
    public override fun log(tag: String, request: String): HttpFailure {
        Logger.warn(tag) { "Request for $request failed with status code $statusCode, $message" }
        return this
    }

    private companion object {
        private val CLIENT_ERROR_RANGE = 400..499
    }
}

/**
 * The exception an [HttpFailure] converts to; it keeps the status code.
 */
public class HttpStatusException(message: String, public val statusCode: Int) : Exception(message)
