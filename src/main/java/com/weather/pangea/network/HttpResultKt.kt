@file:JvmName("HttpResultKt")

package com.weather.pangea.network

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Converts a [Result] to an [HttpResult].
 *
 * If the result is a success then the result is wrapped in [HttpSuccess]
 * If the result is a [IOException] then it's wrapped in an [HttpIoFailure]
 * If the result is a [Exception] then it's wrapped in an [HttpInvalidResponse]
 * Any other [Throwable] is re-thrown.
 *
 * Any [Exception] that isn't a [IOException] will reflect a parsing error from the HTTP request
 */
public fun <ResultT> Result<ResultT>.toHttpResult(): HttpResult<ResultT> =
    fold(
        onSuccess = { HttpSuccess(it) },
        onFailure = {
            when (it) {
                is IOException -> HttpIoFailure(it)
                is Exception -> HttpInvalidResponse(it)
                else -> throw it
            }
        }
    )

/**
 * Transform an [HttpResult]'s result with the given [mapper] and return a new [HttpResult].
 *
 * @throws CancellationException re-thrown as-is to ensure coroutine cancellation is properly
 * observed.
 */
public fun <InputT, OutputT> HttpResult<InputT>.map(
    mapper: (InputT) -> OutputT,
): HttpResult<OutputT> {
    // Failure cases are returned unchanged and the mapper is never invoked for them.
    return when (this) {
        is HttpFailure -> this
        is HttpIoFailure -> this
        is HttpInvalidResponse -> this
        is HttpSuccess -> try {
            // Any Exception thrown by the mapper becomes an HttpInvalidResponse instead of
            // escaping. Throwables that are not Exceptions, such as Errors, still propagate.
            HttpSuccess(mapper(result))
        } catch (err: Exception) {
            // Ensure that coroutine cancellation will be properly observed
            if (err is CancellationException) throw err
            HttpInvalidResponse(err)
        }
    }
}

/**
 * Transform an [HttpResult]'s result with the given [mapper] and return a new [HttpResult]
 * from inside the transformation function body.
 */
public fun <InputT, OutputT> HttpResult<InputT>.flatMap(
    mapper: (InputT) -> (HttpResult<OutputT>),
): HttpResult<OutputT> {
    // As with map, failures skip the mapper entirely.
    return when (this) {
        is HttpFailure -> this
        is HttpIoFailure -> this
        is HttpInvalidResponse -> this
        is HttpSuccess -> try {
            // A failure returned by the mapper is passed through as-is. Only exceptions it throws
            // are converted.
            mapper(result)
        } catch (err: Exception) {
            // Ensure that coroutine cancellation will be properly observed
            if (err is CancellationException) throw err
            HttpInvalidResponse(err)
        }
    }
}
