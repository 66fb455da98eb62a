/*
 * Lets a fixed request be supplied where a request-transforming function is expected; the incoming
 * request is discarded.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.Request

/**
 * `(Request) -> Request` that ignores its input and always returns the
 * captured [request].
 */
internal class ConstantRequest(
    private val request: Request,
) : (Request) -> Request {
    override fun invoke(it: Request): Request = request
}
