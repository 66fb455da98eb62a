/*
 * Helpers that turn an HttpResult into a Result or a nullable value. Each non-success case is
 * logged as a warning under the given tag, and failureResult is consulted only for client-error
 * HttpFailure results.
 */
package com.weather.pangea.source

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess

/**
 * Returns the fallback value if this is an HTTP client error; otherwise converts this result to a [Result].
 */
suspend inline fun <ResultT> HttpResult<out ResultT>.handleHttpErrors(
    tag: String,
    details: String,
    crossinline failureResult: suspend () -> ResultT?,
): Result<ResultT> =
    if (this is HttpFailure && this.isClientError) {
        // The fallback is computed only for client errors. If it returns null, the code goes on to
        // the same toResult conversion used for every other result.
        val result = failureResult.invoke()

        if (result != null) {
            Logger.warn(tag) { "Failed to $details" }
            Result.success(result)
        } else {
            Logger.warn(tag) { "Unable to create default value for $details" }
            toResult(details)
        }
    } else {
        toResult(details)
    }

fun <ResultT> HttpResult<out ResultT>.resultOrLogError(tag: String, errorMessage: () -> String): ResultT? = when (this) {
    is HttpSuccess -> result
    is HttpInvalidResponse -> {
        val ex = failure
        Logger.warn(tag, ex) { errorMessage() }
        null
    }

    is HttpIoFailure -> {
        Logger.warn(tag) { "${errorMessage()}, ${failure.message}" }
        null
    }

    is HttpFailure -> {
        // An exception is built from the message only so that its text can be logged. A null
        // message logs an empty string.
        Logger.warn(tag) { toException(errorMessage()).message ?: "" }
        null
    }
}
