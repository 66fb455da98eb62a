/*
 * Holds a daily forecast as a set of lists, one per attribute such as temperatures, moon and sun
 * times, precipitation and narrative text, plus a list of day-part items. It is decoded from JSON
 * through a Moshi-generated adapter, and every list field except daypart falls back to an empty
 * persistent list when left out.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A list can still be null when the input gives null explicitly, so readers must handle both null
 * and empty. Only dayOfWeek, moonPhase, moonPhaseCode and validTimeLocal declare non-null
 * elements; daypart has no default, so Kotlin callers must always pass it.
 */
@JsonClass(generateAdapter = true)
data class DailyForecastInstanceData(
    val calendarDayTemperatureMax: ImmutableList<Int?>? = persistentListOf(),
    val calendarDayTemperatureMin: ImmutableList<Int?>? = persistentListOf(),
    val dayOfWeek: ImmutableList<String>? = persistentListOf(),
    val expirationTimeUtc: ImmutableList<Long?>? = persistentListOf(),
    val moonPhase: ImmutableList<String>? = persistentListOf(),
    val moonPhaseCode: ImmutableList<String>? = persistentListOf(),
    val moonPhaseDay: ImmutableList<Int?>? = persistentListOf(),
    val moonriseTimeLocal: ImmutableList<DateISO8601?>? = persistentListOf(),
    val moonriseTimeUtc: ImmutableList<Long?>? = persistentListOf(),
    val moonsetTimeLocal: ImmutableList<DateISO8601?>? = persistentListOf(),
    val moonsetTimeUtc: ImmutableList<Long?>? = persistentListOf(),
    val narrative: ImmutableList<String?>? = persistentListOf(),
    val qpf: ImmutableList<Float?>? = persistentListOf(),
    val qpfSnow: ImmutableList<Float?>? = persistentListOf(),
    val sunriseTimeLocal: ImmutableList<DateISO8601?>? = persistentListOf(),
    val sunriseTimeUtc: ImmutableList<Long?>? = persistentListOf(),
    val sunsetTimeLocal: ImmutableList<DateISO8601?>? = persistentListOf(),
    val sunsetTimeUtc: ImmutableList<Long?>? = persistentListOf(),
    val temperatureMax: ImmutableList<Int?>? = persistentListOf(),
    val temperatureMin: ImmutableList<Int?>?  = persistentListOf(),
    val validTimeLocal: ImmutableList<DateISO8601>?  = persistentListOf(),
    val validTimeUtc: ImmutableList<Long?>? = persistentListOf(),
    val daypart: ImmutableList<DayPartItem?>?
)
