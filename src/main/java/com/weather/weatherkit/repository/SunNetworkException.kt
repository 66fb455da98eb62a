/*
 * Exception carrying an integer code alongside its message and optional underlying cause.
 */
package com.weather.weatherkit.repository

class SunNetworkException(
    val code: Int,
    override val message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
