/*
 * Holds one immutable summary of weather conditions tied to an activity, with most measurements
 * grouped as maximum, minimum and average triples beside icon, phrase, precipitation and
 * confidence values, and it is typed as WeatherClientData.
 */
package com.weather.weatherkit.data.client

/**
 * Every property is non-null and has no default, so each one must be supplied at construction; as
 * a data class it compares and copies by value, and no ordering among the Max, Min and Avg fields
 * is checked.
 */
data class RoutinesSummary(
    val activity: String,
    val activityIndex: Int,

    val narrative: String,

    val iconCode: Int,
    val iconCodeExtend: Int,
    val wxPhraseLong: String,
    val precipChance: Int,
    val precipType: String,
    val pollenIndex: Int,

    val windDirection: Int,
    val windDirectionCardinal: String,
    val windSpeedMax: Int,
    val windSpeedMin: Int,
    val windSpeedAvg: Int,

    val relativeHumidityMax: Int,
    val relativeHumidityMin: Int,
    val relativeHumidityAvg: Int,

    val temperatureMax: Int,
    val temperatureMin: Int,
    val temperatureAvg: Int,

    val temperatureFeelsLikeMax: Int,
    val temperatureFeelsLikeMin: Int,
    val temperatureFeelsLikeAvg: Int,

    val visibilityMax: Double,
    val visibilityMin: Double,
    val visibilityAvg: Double,

    val uvIndexMax: Int,
    val uvIndexMin: Int,
    val uvIndexAvg: Int,

    val airQualityMax: Int,
    val airQualityMin: Int,
    val airQualityAvg: Int,

    val temperatureDewPointMax: Int,
    val temperatureDewPointMin: Int,
    val temperatureDewPointAvg: Int,

    val dayOrNight: String,
    val confidence: Double,
) : WeatherClientData
