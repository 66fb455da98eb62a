/*
 * Splits a daypart view data object, which holds parallel per-daypart lists, into single Daypart
 * values, and provides a shared Json instance. A caller passes an index to toSegment and gets a
 * Daypart built from the element at that index of every list, or null when no daypart exists at
 * that index.
 */
@file:JvmName("FifteenDayDailyForecastKt")

package com.weather.sdui.kit.data.client

import com.weather.sdui.kit.data.viewdata.FifteenDayDailyForecastDaypartViewData
import kotlinx.serialization.json.Json

/**
 * Skips JSON keys that match no property instead of failing the decode.
 */
internal val json = Json {
    ignoreUnknownKeys = true
}

internal fun FifteenDayDailyForecastDaypartViewData.toSegment(index: Int): FifteenDayDailyForecast.Daypart? {
    // Only these six lists decide whether a daypart exists. If each one is null or has no more
    // than index elements, the result is null. For example, index 3 with all six lists of size 3
    // gives null, even if cloudCover has more elements.
    if (listOf(dayOrNight, daypartName, narrative, iconCode, temperature, windSpeed).all { it == null || index >= it.size }) {
        return null
    }

    // Each field is null where its list is null or too short, so the returned Daypart may be only
    // partly filled.
    return FifteenDayDailyForecast.Daypart(
        dayOrNight = dayOrNight?.getOrNull(index),
        daypartName = daypartName?.getOrNull(index),
        cloudCover = cloudCover?.getOrNull(index),
        iconCode = iconCode?.getOrNull(index),
        iconCodeExtend = iconCodeExtend?.getOrNull(index),
        narrative = narrative?.getOrNull(index),
        precipChance = precipChance?.getOrNull(index),
        precipType = precipType?.getOrNull(index),
        qpf = qpf?.getOrNull(index),
        qpfIce = qpfIce?.getOrNull(index),
        qpfRain = qpfRain?.getOrNull(index),
        qpfSnow = qpfSnow?.getOrNull(index),
        qualifierPhrase = qualifierPhrase?.getOrNull(index),
        relativeHumidity = relativeHumidity?.getOrNull(index),
        snowRange = snowRange?.getOrNull(index),
        temperature = temperature?.getOrNull(index),
        temperatureHeatIndex = temperatureHeatIndex?.getOrNull(index),
        temperatureWindChill = temperatureWindChill?.getOrNull(index),
        temperatureFeelsLike = temperatureFeelsLike?.getOrNull(index),
        thunderCategory = thunderCategory?.getOrNull(index),
        thunderIndex = thunderIndex?.getOrNull(index),
        uvDescription = uvDescription?.getOrNull(index),
        uvIndex = uvIndex?.getOrNull(index),
        windDirection = windDirection?.getOrNull(index),
        windDirectionCardinal = windDirectionCardinal?.getOrNull(index),
        windPhrase = windPhrase?.getOrNull(index),
        windSpeed = windSpeed?.getOrNull(index),
        wxPhraseLong = wxPhraseLong?.getOrNull(index),
        wxPhraseShort = wxPhraseShort?.getOrNull(index)
    )
}
