package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this adapter at build time. A key missing from the JSON keeps its empty-list
 * default, but an explicit JSON null sets the property to null, so readers must handle both null
 * and empty. Each property is a separate list rather than a list of per-hour objects. Nothing here
 * checks that the lists share a length, so a value at one index in one list may have no partner in
 * another; check bounds when reading across lists. Moshi has no built-in support for ImmutableList
 * or DateISO8601, so adapters for them must be registered.
 */
@JsonClass(generateAdapter = true)
data class HourlyForecastInstanceData(
    val cloudCover: ImmutableList<Int>? = persistentListOf(), // Hourly forecast cloud cover.
    val dayOfWeek: ImmutableList<String>? = persistentListOf(), // Hourly forecast day of week.
    val dayOrNight: ImmutableList<String>? = persistentListOf(), // Hourly forecast day or night indicator.
    val expirationTimeUtc: ImmutableList<Long>? = persistentListOf(), // Hourly forecast UTC time when validity is no longer current.
    val iconCode: ImmutableList<Int>? = persistentListOf(), // Hourly forecast condition icon classification.
    val iconCodeExtend: ImmutableList<Int>? = persistentListOf(), // Hourly forecast extended condition icon code.
    val precipChance: ImmutableList<Int>? = persistentListOf(), // Hourly forecast chance of precipitation.
    val precipType: ImmutableList<String>? = persistentListOf(), // Hourly forecast precipitation type.
    val pressureMeanSeaLevel: ImmutableList<Double>? = persistentListOf(), // Hourly forecast sea level pressure.
    val qpf: ImmutableList<Double>? = persistentListOf(), // Hourly forecast liquid precipitation.
    val qpfSnow: ImmutableList<Double>? = persistentListOf(), // Hourly forecast snow precipitation.
    val relativeHumidity: ImmutableList<Int>? = persistentListOf(), // Hourly forecast humidity.
    val temperature: ImmutableList<Int>? = persistentListOf(), // Hourly forecast temperature.
    val temperatureDewPoint: ImmutableList<Int>? = persistentListOf(), // Hourly forecast dew point temperature.
    val temperatureFeelsLike: ImmutableList<Int>? = persistentListOf(), // Hourly forecast feels like temperature.
    val temperatureHeatIndex: ImmutableList<Int>? = persistentListOf(), // Hourly forecast heat index.
    val temperatureWindChill: ImmutableList<Int>? = persistentListOf(), // Hourly forecast wind chill temperature.
    val uvDescription: ImmutableList<String>? = persistentListOf(), // Hourly forecast uv index description words.
    val uvIndex: ImmutableList<Int>? = persistentListOf(), // Hourly forecast UV index.
    val validTimeLocal: ImmutableList<DateISO8601>? = persistentListOf(), // Hourly forecast date and time in local time.
    val validTimeUtc: ImmutableList<Long>? = persistentListOf(), // Hourly forecast UTC time.
    val visibility: ImmutableList<Double>? = persistentListOf(), // Hourly forecast visibility.
    val windDirection: ImmutableList<Int>? = persistentListOf(), // Hourly forecast wind direction, in degrees.
    val windDirectionCardinal: ImmutableList<String>? = persistentListOf(), // Hourly forecast wind direction, as cardinal.
    val windGust: ImmutableList<Int>? = persistentListOf(), // Hourly forecast max wind gust.
    val windSpeed: ImmutableList<Int>? = persistentListOf(), // Hourly forecast wind speed.
    val wxPhraseLong: ImmutableList<String>? = persistentListOf(), // Hourly forecast weather phrase descriptor of weather conditions
    val wxPhraseShort: ImmutableList<String>? = persistentListOf(), // Hourly forecast short weather phrase descriptor of weather conditions
    val wxSeverity: ImmutableList<Int>? = persistentListOf(), // Hourly forecast weather condition severity classification.
)
