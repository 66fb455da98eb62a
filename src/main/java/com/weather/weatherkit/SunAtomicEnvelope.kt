package com.weather.weatherkit

/**
 * Reserved key for per-product errors in atomic batch responses.
 */
const val ATOMIC_ERRORS_KEY = "__atomicErrors"

/**
 * Maps a [WeatherError] to a transport-safe [AtomicErrorDto].
 * Returns null for Decode/Validation errors, which are not surfaced per-product.
 */
fun WeatherError.toAtomicErrorDtoOrNull(): AtomicErrorDto? = when (this) {
    is WeatherError.Http -> AtomicErrorDto(type = "http", code = code, message = message)
    // Offline carries no code or message, and it reads back correctly because every type other
    // than "http" maps to Offline.
    WeatherError.Offline -> AtomicErrorDto(type = "offline")
    is WeatherError.Decode, is WeatherError.Validation -> null
}

/**
 * Maps [AtomicErrorDto] back to a [WeatherError]; anything other than "http" becomes Offline.
 */
fun AtomicErrorDto.toWeatherError(): WeatherError = when (type) {
    "http" -> WeatherError.Http(code = code ?: 0, message = message ?: "unknown error")
    else -> WeatherError.Offline
}
