/*
 * Holds one hourly forecast entry decoded by kotlinx.serialization: condition codes and phrases,
 * temperatures, humidity, UV, precipitation, pressure, visibility and wind. Each measurement comes
 * twice, in imperial and in metric units, as separate fields that this class neither converts
 * between nor checks against each other.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that lacks a key still decodes
 * and that field reads as null; callers must handle null for each value. Being internal, the type
 * is visible only within its module.
 */
@Serializable
data class TimelineHourDto(
    val forecastValidTimeLocal: String? = null,
    val dayOfWeek: String? = null,
    val dayOrNight: String? = null,
    val iconCode: Int? = null,
    val iconCodeExtend: Int? = null,
    val wxPhraseLong: String? = null,
    val wxPhraseShort: String? = null,
    val wxSeverity: Int? = null,

    val cloudCover: Int? = null,

    val temperatureFahrenheit: Double? = null,
    val temperatureCelsius: Double? = null,
    val temperatureFeelsLikeFahrenheit: Double? = null,
    val temperatureFeelsLikeCelsius: Double? = null,
    val temperatureDewPointFahrenheit: Double? = null,
    val temperatureDewPointCelsius: Double? = null,
    val temperatureHeatIndexFahrenheit: Double? = null,
    val temperatureHeatIndexCelsius: Double? = null,
    val temperatureWindChillFahrenheit: Double? = null,
    val temperatureWindChillCelsius: Double? = null,

    val relativeHumidity: Int? = null,
    val uvIndex: Int? = null,
    val uvDescription: String? = null,

    val precipChance: Int? = null,
    val precipType: String? = null,
    val qpfInches: Double? = null,
    val qpfMillimeters: Double? = null,
    val qpfSnowInches: Double? = null,
    val qpfSnowCentimeters: Double? = null,

    val pressureMeanSeaLevelMillibars: Double? = null,
    val visibilityMiles: Double? = null,
    val visibilityKilometers: Double? = null,

    val windDirection: Int? = null,
    val windDirectionCardinal: String? = null,
    val windSpeedMilesPerHour: Double? = null,
    val windSpeedKilometersPerHour: Double? = null,
    val windGustMilesPerHour: Double? = null,
    val windGustKilometersPerHour: Double? = null,
)
