package com.weather.pangea.network

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.internal.Logger
import java.io.IOException

/**
 * Indicates an [HttpResult] whose request failed on the way: no connection, a timeout, a broken
 * stream.
 */
public data class HttpIoFailure(
    val failure: IOException,
) : HttpResult<Nothing>() {

    override fun toResult(details: String): Result<Nothing> =
        Result.failure(IOException("$details, ${failure.message}", failure))

    @InternalPangeaApi
    public override fun log(tag: String, request: String): HttpIoFailure {
        Logger.warn(tag) { "Request for $request failed, ${failure.message}" }
        return this
    }
}
