package com.weather.pangea.network

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.internal.Logger

/**
 * Indicates an [HttpResult] whose response came back but could not be used, such as a body that
 * failed to parse.
 */
public data class HttpInvalidResponse(
    val failure: Exception,
) : HttpResult<Nothing>() {

    override fun toResult(details: String): Result<Nothing> =
        Result.failure(IllegalStateException("$details, invalid response", failure))

    @InternalPangeaApi
    public override fun log(tag: String, request: String): HttpInvalidResponse {
        Logger.error(tag, failure) { "Request for $request returned an invalid response" }
        return this
    }
}
