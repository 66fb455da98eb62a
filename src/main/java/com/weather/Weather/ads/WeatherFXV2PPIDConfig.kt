/*
 * Carries the two required strings that WeatherFXV2PPIDConfigFromJson parses from Airlock
 * configuration.
 */
package com.weather.Weather.ads

data class WeatherFXV2PPIDConfig(
    val baseURL: String,
    val apiKey: String
)
