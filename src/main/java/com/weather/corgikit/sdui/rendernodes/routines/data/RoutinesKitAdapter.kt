/*
 * Converts a flagship Routines model into a RoutinesEndpointResponse by copying each field across,
 * with relativeHumidityAvg becoming humidityAvg. Tips are rebuilt as RoutineTip objects with the
 * same headline and body, and the nested health factors are converted by the private helper at the
 * end of the file.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.b2c.mobile.flagshipdata.data.client.Routines
import com.weather.corgikit.sdui.viewdata.RoutinesEndpointResponse

/**
 * Maps the flagship [Routines] model to [RoutinesEndpointResponse].
 */
fun Routines.toEndpointResponse(): RoutinesEndpointResponse = RoutinesEndpointResponse(
    activityIndex = activityIndex,
    narrative = narrative,
    wxPhraseLong = wxPhraseLong,
    iconCode = iconCode,
    precipChance = precipChance,
    precipType = precipType,
    humidityAvg = relativeHumidityAvg,
    windDirectionCardinal = windDirectionCardinal,
    windSpeedMin = windSpeedMin,
    windSpeedMax = windSpeedMax,
    windSpeedAvg = windSpeedAvg,
    temperatureAvg = temperatureAvg,
    temperatureMax = temperatureMax,
    temperatureMin = temperatureMin,
    temperatureFeelsLikeMax = temperatureFeelsLikeMax,
    temperatureFeelsLikeMin = temperatureFeelsLikeMin,
    temperatureFeelsLikeAvg = temperatureFeelsLikeAvg,
    temperatureDewPointAvg = temperatureDewPointAvg,
    visibilityAvg = visibilityAvg,
    tips = tips.map { RoutineTip(headline = it.headline, body = it.body) },
    healthFactors = healthFactors?.let {
        // A null healthFactors stays null, and each of pollen, airQuality and uvIndex is converted
        // only when present, so a missing factor stays null.
        RoutineHealthFactors(
            pollen = it.pollen?.toRoutineHealthFactor(),
            airQuality = it.airQuality?.toRoutineHealthFactor(),
            uvIndex = it.uvIndex?.toRoutineHealthFactor(),
        )
    },
    uvIndexMax = uvIndexMax,
)

/**
 * Copies only level and message into the routine-side type.
 */
private fun Routines.HealthFactor.toRoutineHealthFactor(): RoutineHealthFactor =
    RoutineHealthFactor(level = level, message = message)
