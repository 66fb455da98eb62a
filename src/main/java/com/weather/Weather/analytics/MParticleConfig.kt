/*
 * Holds the mParticle settings read from one remote configuration feature. Five values are
 * required: key, secret, plan id, plan version and isProduction. Every other field is nullable and
 * stays null when its JSON key is absent.
 */
package com.weather.Weather.analytics

/**
 * The constructor parameter order matters because the generated adapter builds this class with
 * positional arguments. Reordering or inserting a field means changing that call in the same way.
 */
data class MParticleConfig(
    val key: String,
    val secret: String,
    // Properties linked to Plan schema
    val planId: String,
    val planVersion: Int,
    val isProduction: Int,

    // Optional properties linked to Plan schema
    val favoriteLocationsCount: Int?,
    val observedTemperature: Int?,
    val observedFeelsLikeTemperature: Int?,
    val todayForecastDayTemperature: Int?,
    val todayTempHigh7AM: Int?,
    val todayForecastNightTemperature: Int?,
    val contentMode: String?,
    val wlocCountry: String?,
    val wlocCity: String?,
    val wlocState: String?,
    val regime: String?,
    val productId: String?,
    val pushToken: String?,
    val installDate: String?,
    val pushAuthorization: String?,
    val localSevere: Boolean?,
    val viewedWeatherCondition: Int?
)
