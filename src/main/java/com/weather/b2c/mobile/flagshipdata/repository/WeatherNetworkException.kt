package com.weather.b2c.mobile.flagshipdata.repository

/**
 * Exception thrown when a [WeatherRepository] fetch fails.
 *
 * Carries a descriptive [message]; the original throwable, if any, is available via [cause].
 *
 * @property code HTTP status code, or 0 for errors not tied to an HTTP status
 * @property message Description of the failure
 * @property cause Underlying throwable, such as a deserialization error
 */
class WeatherNetworkException(
    val code: Int,
    override val message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
