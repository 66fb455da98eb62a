package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastDaypartViewData
import kotlinx.serialization.json.Json

internal val json = Json {
    // keys the client model does not declare are skipped instead of failing the parse
    this.ignoreUnknownKeys = true
}

/**
 * Returns the index of the first "D" or "N" at or after from, or size if none is found; e.g. ["x",
 * "N", "D"] from 0 gives 1.
 */
internal fun List<String>.indexOfNextDaypartLabel(from: Int): Int {
    var i = from
    while (i < size) {
        val code = this[i]
        if (code == "D" || code == "N") break
        i += 1
    }
    return i
}

private fun FifteenDayDailyForecastDaypartViewData.toSegment(
    index: Int
): FifteenDayDailyForecast.Daypart? {
    val anyList = listOf(
        dayOrNight,
        daypartName,
        narrative,
        iconCode,
        temperature,
        windSpeed
    )
    // Null when each of these six lists is null or too short for index. Lists outside this set,
    // such as qpf, are never checked, so they cannot produce a segment alone.
    if (anyList.all { it == null || index >= it.size }) return null

    // Fields are read independently; a list that is null or too short leaves only that field null.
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
