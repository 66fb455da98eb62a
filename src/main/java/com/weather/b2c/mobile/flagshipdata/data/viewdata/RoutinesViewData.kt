/*
 * Holds one activity's forecast summary as a kotlinx-serializable value, with most measures given
 * as max, min and average triples, and is exposed through the WeatherData type. Every property is
 * nullable with a null default, so the class can be built from JSON carrying any subset of these
 * keys, and any field may be absent.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A key missing from the input takes its null default instead of failing decoding. The tips and
 * healthFactors properties stay raw JsonElement trees that callers must interpret themselves, and
 * a tips list may contain null entries.
 */
@Serializable
data class RoutinesViewData(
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
    val confidence: Double? = null,
    val tips: List<JsonElement?>? = null,
    val healthFactors: JsonElement? = null
) : WeatherData
