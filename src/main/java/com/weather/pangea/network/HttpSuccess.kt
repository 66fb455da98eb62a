package com.weather.pangea.network

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.internal.Logger

/**
 * Indicates an [HttpResult] that resulted in a good status code and valid result object of type
 * [ResultT].
 */
public data class HttpSuccess<out ResultT>(
    val result: ResultT,
) : HttpResult<ResultT>() {

    /**
     * details is not used here. A success always becomes a successful Result.
     */
    override fun toResult(details: String): Result<ResultT> {
        return Result.success(result)
    }

    @InternalPangeaApi
    public override fun log(tag: String, request: String): HttpSuccess<ResultT> {
        // Logged only at verbose level.
        Logger.verbose(tag) { "Request for $request succeeded" }
        return this
    }
}
