package com.weather.b2c.mobile.flagshipdata

/**
 * Why a field didn't get a value.
 */
public sealed interface WeatherFieldError {

    /** The field failed. [reason] is the failure message. */
    public data class Failed(val reason: String) : WeatherFieldError

    /** The field did not complete within [afterMillis]. */
    public data class Timeout(val afterMillis: Long) : WeatherFieldError
}
