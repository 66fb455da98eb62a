/*
 * Holds one decoded summary of conditions tied to an activity: text fields, icon codes,
 * precipitation and pollen, wind, and max, min and average triples for humidity, temperature,
 * feels-like, visibility, UV, air quality and dew point.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization accepts input that
 * leaves out any key or sends an explicit null, and the value then reads as null.
 */
@Serializable
data class RoutinesSummaryDto(
    val activity: String? = null,
    val activityIndex: Int? = null,
    val narrative: String? = null,
    val iconCode: Int? = null,
    val iconCodeExtend: Int? = null,
    val wxPhraseLong: String? = null,
    val precipChance: Int? = null,
    val precipType: String? = null,
    val pollenIndex: Int? = null,
    val windDirection: Int? = null,
    val windDirectionCardinal: String? = null,
    val windSpeedMax: Int? = null,
    val windSpeedMin: Int? = null,
    val windSpeedAvg: Int? = null,
    val relativeHumidityMax: Int? = null,
    val relativeHumidityMin: Int? = null,
    val relativeHumidityAvg: Int? = null,
    val temperatureMax: Int? = null,
    val temperatureMin: Int? = null,
    val temperatureAvg: Int? = null,
    val temperatureFeelsLikeMax: Int? = null,
    val temperatureFeelsLikeMin: Int? = null,
    val temperatureFeelsLikeAvg: Int? = null,
    val visibilityMax: Double? = null,
    val visibilityMin: Double? = null,
    val visibilityAvg: Double? = null,
    val uvIndexMax: Int? = null,
    val uvIndexMin: Int? = null,
    val uvIndexAvg: Int? = null,
    val airQualityMax: Int? = null,
    val airQualityMin: Int? = null,
    val airQualityAvg: Int? = null,
    val temperatureDewPointMax: Int? = null,
    val temperatureDewPointMin: Int? = null,
    val temperatureDewPointAvg: Int? = null,
    val dayOrNight: String? = null,
    val confidence: Double? = null
)
