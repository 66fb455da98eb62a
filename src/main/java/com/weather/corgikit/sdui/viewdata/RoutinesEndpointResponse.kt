/*
 * Holds the decoded JSON of a routines endpoint as one Moshi data class with weather summary
 * readings, a list of tips and health factors. Every property is nullable with a null default, so
 * keys absent from the payload decode to null instead of failing.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineHealthFactors
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineTip

/**
 * Moshi generates this adapter at compile time. The JSON key relativeHumidityAvg is read into
 * humidityAvg, and every other property uses its own name as its key. visibilityAvg is the only
 * Double; the other numeric readings are Int.
 */
@JsonClass(generateAdapter = true)
data class RoutinesEndpointResponse(
    val activityIndex: Int? = null,
    val narrative: String? = null,
    val wxPhraseLong: String? = null,
    val iconCode: Int? = null,
    val precipChance: Int? = null,
    val precipType: String? = null,
    @Json(name = "relativeHumidityAvg") val humidityAvg: Int? = null,
    val windDirectionCardinal: String? = null,
    val windSpeedMin: Int? = null,
    val windSpeedMax: Int? = null,
    val windSpeedAvg: Int? = null,
    val temperatureAvg: Int? = null,
    val temperatureMax: Int? = null,
    val temperatureMin: Int? = null,
    val temperatureFeelsLikeMax: Int? = null,
    val temperatureFeelsLikeMin: Int? = null,
    val temperatureFeelsLikeAvg: Int? = null,
    val temperatureDewPointAvg: Int? = null,
    val visibilityAvg: Double? = null,
    val tips: List<RoutineTip>? = null,
    val healthFactors: RoutineHealthFactors? = null,
    val uvIndexMax: Int? = null
)
