/*
 * Holds one routine's weather summary as decoded from JSON by Moshi, with nested tips and health
 * factors. The generated adapter maps each JSON key to a property and renames the keys marked with
 * an @Json annotation.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties with defaults take that value when their key is absent. Since pollenFallbackTriggered
 * is a non-nullable Boolean, a missing key yields false, while an explicit JSON null fails
 * decoding.
 */
@JsonClass(generateAdapter = true)
data class RoutineSummaryResponse(
    val temperatureAvg: Int?,
    val temperatureHigh: Int? = null,
    val temperatureLow: Int? = null,
    val iconCode: Int?,
    val precipChance: Int?,
    val precipType: String? = null,
    @Json(name = "relativeHumidityAvg") val humidityAvg: Int?,
    val windSpeedMin: Int? = null,
    val windSpeedMax: Int?,
    val windSpeedAvg: Int? = null,
    val windDirectionCardinal: String? = null,
    val wxPhraseLong: String? = null,
    val activityIndex: Int?,
    val narrative: String?,
    @Json(name = "temperatureFeelsLikeMax") val feelsLikeHigh: Int?,
    @Json(name = "temperatureFeelsLikeMin") val feelsLikeLow: Int?,
    @Json(name = "temperatureFeelsLikeAvg") val feelsLikeAvg: Int? = null,
    @Json(name = "temperatureDewPointAvg") val dewPoint: Int?,
    @Json(name = "visibilityAvg") val visibility: Double?,
    val pollenRiskLevel: String?,
    val airQualityRiskLevel: String?,
    val uvIndexRiskLevel: String?,
    val uvIndexMax: Int? = null,
    val tips: List<RoutineTip>? = null,
    val healthFactors: RoutineHealthFactors? = null,
    val pollenDataSource: String? = null,
    val pollenFallbackTriggered: Boolean = false,
)
