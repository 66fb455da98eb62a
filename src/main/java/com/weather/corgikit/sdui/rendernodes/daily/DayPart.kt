/*
 * Holds one day part's forecast readings as label and value string pairs, each with a default so
 * an instance can be built without arguments.
 */
package com.weather.corgikit.sdui.rendernodes.daily

/**
 * Values are already-formatted strings, so units and wording live in the strings, as in "62°" or
 * "54% - Noticeable". Only windDirectionIconRes is nullable and defaults to null, while
 * humidityPhrase and cloudCoverValue default to empty strings.
 */
data class DayPart(
    val temperatureMaxName: String = "Temperature",
    val temperatureMaxValue: String = "62°",

    val feelsLikeName: String = "Feels Like",
    val feelsLikeValue: String = "64°",

    val windName: String = "Wind",
    val windValue: String = "5mph ",
    val windDirectionCardinal: String = "WNW",
    val windDirectionIconRes: Int? = null,

    val conditionName: String = "Condition",
    val conditionValue: String = "Partly Cloudy",

    val uvIndexName: String = "UV Index",
    val uvIndexValue: String = "2 - Low",

    val humidityName: String = "Humidity",
    val humidityValue: String = "54% - Noticeable",
    val humidityPhrase: String = "",

    val precipitationName: String = "Precipitation",
    val precipitationValue: String = "10%",

    val cloudCoverName: String = "Weather:cloudCover",
    val cloudCoverValue: String = ""
)
