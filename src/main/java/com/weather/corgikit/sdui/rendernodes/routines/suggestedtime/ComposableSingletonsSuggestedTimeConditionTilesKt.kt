/*
 * Holds three fixed lambdas that draw SuggestedTimeConditionTiles from hand-built
 * SuggestedTimeTileData. They cover a record with every field set, one that is mostly null, and
 * one with mild readings. Each time a lambda runs, it builds a fresh data object.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.runtime.Composable

/** Condition tile content for the suggested time previews. */
internal object ComposableSingletonsSuggestedTimeConditionTilesKt {
    /**
     * Sets every field, including precipType "snow". The values sit at the high end, such as a 90%
     * precipitation chance and 38 mph gusts.
     */
    val snowPreview: @Composable () -> Unit = {
            SuggestedTimeConditionTiles(
                data = SuggestedTimeTileData(
                    temperatureF = 95,
                    feelsLikeF = 101,
                    precipChancePct = 90,
                    precipType = "snow",
                    windMph = 22,
                    windCompass = "SSW",
                    windGustMph = 38,
                    humidityPct = 88,
                    airQualityIndex = 74,
                ),
            )
        }
    /**
     * Only temperatureF and humidityPct hold values. Every other field passed is null. precipType
     * is not passed, so it takes the constructor's default, and the tiles render with most
     * readings missing.
     */
    val sparsePreview: @Composable () -> Unit = {
            SuggestedTimeConditionTiles(
                data = SuggestedTimeTileData(
                    temperatureF = 68,
                    feelsLikeF = null,
                    precipChancePct = null,
                    windMph = null,
                    windCompass = null,
                    windGustMph = null,
                    humidityPct = 60,
                    airQualityIndex = null,
                ),
            )
        }
    /**
     * Sets every passed field to a low or moderate value. Like sparsePreview, it leaves precipType
     * at its default.
     */
    val clearPreview: @Composable () -> Unit = {
            SuggestedTimeConditionTiles(
                data = SuggestedTimeTileData(
                    temperatureF = 80,
                    feelsLikeF = 75,
                    precipChancePct = 20,
                    windMph = 5,
                    windCompass = "NW",
                    windGustMph = 12,
                    humidityPct = 55,
                    airQualityIndex = 31,
                ),
            )
        }
}
