package com.weather.util.net

import retrofit2.HttpException
import retrofit2.Response

// Extension functions on Response<T>
/**
 * Returns the body if it is non-null, otherwise throws [HttpException].
 */
fun <T> Response<T>.bodyOrThrow(): T =
    body() ?: throw HttpException(this)

/**
 * Converts this response into a [Result] without throwing.
 *
 * Responses with a non-null body become [Result.success].
 * Responses with a null body become [Result.failure] wrapping an [HttpException].
 */
fun <T> Response<T>.toResult(): Result<T> {
    // Retrofit returns a null body for non-2xx responses, so they always become failures, as does
    // a 2xx with no body.
    val body = body()
    return if (body != null) Result.success(body)
    else Result.failure(HttpException(this))
}
