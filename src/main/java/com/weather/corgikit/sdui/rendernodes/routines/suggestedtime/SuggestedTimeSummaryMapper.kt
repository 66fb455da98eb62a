/*
 * Converts one routine summary response into the two things a suggested-time view shows: numeric
 * tile values copied field by field, and an optional condition that exists only when both icon
 * code and phrase are present.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse

object SuggestedTimeSummaryMapper {
    /** Maps the summary to tile data; missing fields stay null. */
    fun toTileData(summary: RoutineSummaryResponse): SuggestedTimeTileData {
        // Some names change on the way: precipChance becomes peakPrecipChance and windSpeedMax
        // becomes maxWindSpeed, while peakPrecipIntensity keeps its null default.
        return SuggestedTimeTileData(
            temperature = summary.temperatureAvg,
            feelsLike = summary.feelsLikeAvg,
            peakPrecipChance = summary.precipChance,
            precipType = summary.precipType,
            windSpeed = summary.windSpeedAvg,
            windDirectionCardinal = summary.windDirectionCardinal,
            maxWindSpeed = summary.windSpeedMax,
            humidity = summary.humidityAvg,
            dewPoint = summary.dewPoint,
        )
    }

    /** Null when iconCode or wxPhraseLong is missing. */
    fun toWindowCondition(summary: RoutineSummaryResponse): SuggestedTimeWindowCondition? {
        val iconCode = summary.iconCode ?: return null
        val label = summary.wxPhraseLong ?: return null
        return SuggestedTimeWindowCondition(iconCode = iconCode, phrase = label)
    }
}
