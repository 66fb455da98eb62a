/*
 * Carries daypart forecast data as one list per attribute (cloud cover, precipitation,
 * temperature, wind, phrases and so on). The outer list may be null when an attribute is absent,
 * and individual entries may be null too, so readers must null-check at both levels.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer treats each key as optional: input
 * missing a key still decodes, leaving that property null instead of failing.
 */
@Serializable
data class FifteenDayDailyForecastDaypartViewData(
    val cloudCover: List<Int?>? = null,
    val dayOrNight: List<String?>? = null,
    val daypartName: List<String?>? = null,
    val iconCode: List<Int?>? = null,
    val iconCodeExtend: List<Int?>? = null,
    val narrative: List<String?>? = null,
    val precipChance: List<Int?>? = null,
    val precipType: List<String?>? = null,
    val qpf: List<Double?>? = null,
    val qpfIce: List<Double?>? = null,
    val qpfRain: List<Double?>? = null,
    val qpfSnow: List<Double?>? = null,
    val qualifierPhrase: List<String?>? = null,
    val relativeHumidity: List<Int?>? = null,
    val snowRange: List<String?>? = null,
    val temperature: List<Int?>? = null,
    val temperatureHeatIndex: List<Int?>? = null,
    val temperatureWindChill: List<Int?>? = null,
    val temperatureFeelsLike: List<Int?>? = null,
    val thunderCategory: List<String?>? = null,
    val thunderIndex: List<Int?>? = null,
    val uvDescription: List<String?>? = null,
    val uvIndex: List<Int?>? = null,
    val windDirection: List<Int?>? = null,
    val windDirectionCardinal: List<String?>? = null,
    val windPhrase: List<String?>? = null,
    val windSpeed: List<Int?>? = null,
    val wxPhraseLong: List<String?>? = null,
    val wxPhraseShort: List<String?>? = null,
)
