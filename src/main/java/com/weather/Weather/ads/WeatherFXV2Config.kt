/*
 * Carries the four required strings that WeatherFXV2ConfigFromJson parses from Airlock
 * configuration.
 */
package com.weather.Weather.ads

data class WeatherFXV2Config(
    val baseURL: String,
    val accountId: String,
    val segmentId: String,
    val apiKey: String
)
