/*
 * Sealed set of weather failures: an HTTP code with message, a decode reason, a field validation
 * reason, or offline.
 */
package com.weather.weatherkit

public sealed class WeatherError {
    public data class Http(val code: Int, val message: String) : WeatherError()
    public data class Decode(val reason: String) : WeatherError()
    public data class Validation(val field: String, val reason: String) : WeatherError()
    public data object Offline : WeatherError()
}
