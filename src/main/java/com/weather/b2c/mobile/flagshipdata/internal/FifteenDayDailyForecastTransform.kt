package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.valueOrNull
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.HourlyForecast
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.text.Regex

/**
 * Produces the [DataState] for the 15-day card from the daily and hourly results.
 * Only an available combined result is given the first-day max override.
 *
 * When [applyFirstDayMaxOverride] is true and the first day is local-today at the forecast
 * location, the first day's max temperature is replaced:
 *  - 15:00-17:59 local -> the hourly max for 15:00-18:59 of that day, +1 degree.
 *  - 18:00+ local      -> the [fetchHistoricalMax] reading.
 *  - otherwise, or when no value is available, the parsed max is kept.
 * Later days are untouched.
 */
suspend fun combineFifteenDayDailyForecast(
    daily: WeatherResult<DailyForecast>,
    hourly: WeatherResult<HourlyForecast>,
    now: Instant = Clock.System.now(),
    fetchHistoricalMax: suspend () -> Int? = { null },
    applyFirstDayMaxOverride: Boolean = true,
): DataState<FifteenDayDailyForecast> {
    val state = combineSunSources(daily, hourly) { d: DailyForecast, hourlyForecast: HourlyForecast? ->
        d.toDalFifteenDayDailyForecast().withHourlyFeelsLike(hourlyForecast)
    }
    // Unavailable states are passed through untouched.
    if (state !is DataState.Available) return state
    if (!applyFirstDayMaxOverride) return state
    return DataState.Available(
        state.value.withFirstDayMaxOverride(hourly.valueOrNull(), now, fetchHistoricalMax),
    )
}

/**
 * The max hourly temperature between 15:00 and 18:59 local on the date of [todayDateString],
 * plus one degree. Null when no hour of that date falls in the window — callers then keep
 * the daily max.
 */
fun firstDayMaxFromHourly(hourly: HourlyForecast, todayDateString: String): Int? {
    val today = localDate(todayDateString) ?: return null
    val windowMax = hourly.hours
        .filter { it.validTimeLocal?.let(::localDate) == today }
        .filter { (it.validTimeLocal?.let(::localHour) ?: -1) in 15 until 19 }
        .maxOfOrNull { it.temperature }
    return windowMax?.plus(1)
}

/**
 * This ends at 17:59 while the hourly filter reads rows up to 18:59, and from 18:00 the historical
 * window applies instead, so the two never overlap.
 */
fun inFirstDayMaxHourlyWindow(localHour: Int): Boolean = localHour in 15 until 18

fun inFirstDayMaxHistoricalWindow(localHour: Int): Boolean = localHour >= 18

/**
 * Fills each day's Feels-Like values from the hourly rows of that day's date:
 * daytime is the max over 06:00-18:59 local, nighttime the min over the remaining rows.
 */
private fun FifteenDayDailyForecast.withHourlyFeelsLike(hourly: HourlyForecast?): FifteenDayDailyForecast {
    hourly ?: return this
    return copy(days = days.map { day -> day.withHourlyFeelsLike(hourly) })
}

private fun FifteenDayDailyForecast.Day.withHourlyFeelsLike(hourly: HourlyForecast): FifteenDayDailyForecast.Day {
    val dayDate = validTimeLocal?.let(::localDate) ?: return this
    val todayHours = hourly.hours
        .filter { it.validTimeLocal?.let(::localDate) == dayDate }
        .takeIf { it.isNotEmpty() }
        ?: return this

    val dayFeelsLike = todayHours
        .filter { (it.validTimeLocal?.let(::localHour) ?: -1) in 6 until 19 }
        .mapNotNull { it.temperatureFeelsLike }
        .maxOrNull()
    val nightFeelsLike = todayHours
        .filterNot { (it.validTimeLocal?.let(::localHour) ?: -1) in 6 until 19 }
        .mapNotNull { it.temperatureFeelsLike }
        .minOrNull()

    // An existing Feels-Like is replaced even when no row qualifies, leaving null, and a missing
    // day or night part stays missing.
    return copy(
        day = day?.copy(temperatureFeelsLike = dayFeelsLike),
        night = night?.copy(temperatureFeelsLike = nightFeelsLike),
    )
}

private val trailingOffsetPattern = Regex("([+-])(\\d{2}):?(\\d{2})$")

fun isFirstDayLocalToday(validTimeLocal: String, localNow: LocalDateTime): Boolean =
    localDate(validTimeLocal) == localNow.date.toString()

/**
 * Dates compare as plain strings, so this relies on an ISO "yyyy-MM-dd" prefix matching the form
 * of LocalDate.toString().
 */
private fun localDate(validTimeLocal: String): String? =
    validTimeLocal.takeIf { it.length >= 10 }?.substring(0, 10)

private fun localHour(validTimeLocal: String): Int? =
    validTimeLocal.takeIf { it.length >= 13 }?.substring(11, 13)?.toIntOrNull()

fun localTimeAtForecastLocation(validTimeLocal: String, now: Instant): LocalDateTime? {
    val offsetMinutes = trailingUtcOffsetMinutes(validTimeLocal) ?: return null
    // Shifting the instant by the row's own offset and reading it as UTC gives the wall clock at
    // the forecast location, e.g. 20:30Z with "-05:00" is 15:30 local.
    return now.plus(offsetMinutes.minutes)
        .toLocalDateTime(TimeZone.UTC)
}

private fun trailingUtcOffsetMinutes(validTimeLocal: String): Int? {
    val destructured = trailingOffsetPattern.find(validTimeLocal)?.destructured ?: return null
    val (sign, hours, minutes) = destructured
    // The colon is optional, so "+05:30" and "+0530" both give 330 and "-03:30" gives -210.
    val offset = (hours.toInt() * 60) + minutes.toInt()
    return if (sign == "-") -offset else offset
}

private suspend fun FifteenDayDailyForecast.withFirstDayMaxOverride(
    hourly: HourlyForecast?,
    now: Instant,
    fetchHistoricalMax: suspend () -> Int?,
): FifteenDayDailyForecast {
    val firstDay = days.firstOrNull() ?: return this
    // Without a day-0 validTimeLocal there is no way to verify local-today, so bail.
    val dayZeroLocal = firstDay.validTimeLocal ?: return this
    val localNow = localTimeAtForecastLocation(dayZeroLocal, now) ?: return this
    // Day 0 only matters when it is actually local-today.
    if (!isFirstDayLocalToday(dayZeroLocal, localNow)) return this

    // A missing hourly result, no rows in the window, or a null reading all keep the parsed max.
    val observedMax = when {
        inFirstDayMaxHourlyWindow(localNow.hour) -> hourly?.let { firstDayMaxFromHourly(it, dayZeroLocal) }
        // The historical fetch runs only from 18:00 local on.
        inFirstDayMaxHistoricalWindow(localNow.hour) -> fetchHistoricalMax()
        else -> null
    } ?: return this
    return copy(
        days = days.mapIndexed { index, day ->
            if (index != 0) day else day.copy(temperatureMax = observedMax)
        },
    )
}
