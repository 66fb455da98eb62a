package com.weather.pangea.network

import com.weather.pangea.core.InternalPangeaApi

/**
 * Represents an asynchronous operation that may result in a success, an IO error, or a general
 * exception.
 *
 * This can be used with network calls to gracefully handle
 * [network connectivity errors](HttpIoFailure) in addition to other invalid responses and errors.
 *
 * @see toResult
 * @see flatMap
 * @see map
 * @see log
 */
public sealed class HttpResult<out ResultT> {
    /**
     * Generates a [Result] from this [HttpResult].
     * Success converts to a successful [Result] and non-Success conditions will convert to
     * a failed [Result].
     *
     * @param details a short description of the request that was made.
     * Ideally this is a description that is easy for a maintainer to identify the places in code
     * where this logic is invoked.
     * @return a Result that matches the state of this HttpResult.
     */
    public abstract fun toResult(details: String): Result<ResultT>

    /**
     * Log the status of this HttpResult depending on the state of the request and whether
     * verbose logging is turned on.
     * After logging, the HttpResult is simply returned to the caller so this method
     * can be applied in a chain.
     *
     * @param tag a short description to be added to the logged message identifying the module
     * this request was made from.
     * @param request a description of the source of the request.
     * This should be short and provide all the info needed to find the caller via log analysis.
     *
     * @return this HttpResult, as-is.
     */
    @InternalPangeaApi
    public abstract fun log(tag: String, request: String): HttpResult<ResultT>
}
