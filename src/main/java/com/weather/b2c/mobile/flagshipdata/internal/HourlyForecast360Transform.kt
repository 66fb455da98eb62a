/*
 * Combines hourly and daily results and moves today's hourly peak and trough to match the daily
 * high and low. combineHourlyForecast360 passes the hourly list and daily forecast to
 * withTemperatureArbitration. That function checks that the first daily day is today, then runs
 * arbitrate twice, first for the high window and then for the low window, with the second pass
 * working on the first pass's output. arbitrate compares values in Fahrenheit through the unit
 * helpers and writes results back in the native unit.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.HourlyForecast
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

internal fun combineHourlyForecast360(
    hourly: WeatherResult<HourlyForecast>,
    daily: WeatherResult<DailyForecast>,
    units: String,
    now: Instant = Clock.System.now(),
    maxHours: Int? = null,
): DataState<HourlyForecast360> = combineSunSources(hourly, daily) { hourlyValue, forecast ->
    val arbitrated = withTemperatureArbitration(hourlyValue.hours, forecast, units, now)
    // Arbitration runs before the cut, so it sees the full list. A null maxHours keeps every hour.
    val hours = (maxHours?.let(arbitrated::take) ?: arbitrated).map { it.toDal() }
    HourlyForecast360(hours, SEVERE_BADGE_ICONS_EXTENDED)
}

private fun withTemperatureArbitration(
    hours: List<HourlyForecast.Hour>,
    daily: DailyForecast?,
    units: String,
    now: Instant,
): List<HourlyForecast.Hour> {
    // Any missing input leaves the hourly list unchanged rather than failing.
    if (hours.isEmpty() || daily == null) return hours
    val firstDay = daily.days.firstOrNull() ?: return hours
    val firstDayDate = firstDay.validTimeLocal ?: return hours
    val nowLocal = localTimeAtForecastLocation(firstDayDate, now) ?: return hours

    // Only arbitrate when the first daily forecast day is today at the forecast location.
    if (!isFirstDayLocalToday(firstDayDate, nowLocal)) return hours
    val today = hourlyLocalDate(firstDayDate) ?: return hours

    val maxW: (HourlyForecast.Hour) -> Boolean = { it.isInMaxWindow(today) }
    val minW: (HourlyForecast.Hour) -> Boolean = { it.isInMinWindow(today) }

    var result = hours
    // The day part marked "D" supplies the target high and the one marked "N" supplies the target
    // low; if either is absent, that pass is skipped.
    val dayMax = firstDay.dayparts.firstOrNull { it.dayOrNight == "D" }?.temperature
    // The high is only enforced before 18:00 local time, while the day window still has hours
    // ahead. The low is always enforced.
    if (dayMax != null && nowLocal.hour < 18) {
        result = arbitrate(result, dayMax, isMax = true, units = units, inWindow = maxW)
    }
    val dayMin = firstDay.dayparts.firstOrNull { it.dayOrNight == "N" }?.temperature
    if (dayMin != null) {
        result = arbitrate(result, dayMin, isMax = false, units = units, inWindow = minW)
    }
    return result
}

private fun HourlyForecast.Hour.isInMaxWindow(today: LocalDate): Boolean {
    val dt = validTimeLocal ?: return false
    if (hourlyLocalDate(dt) != today) return false
    // An unparsable hour becomes -1, so it falls outside 7..18, an inclusive range.
    val h = hourlyLocalHour(dt) ?: -1
    return h in 7..18
}

private fun HourlyForecast.Hour.isInMinWindow(today: LocalDate): Boolean {
    val dt = validTimeLocal ?: return false
    val date = hourlyLocalDate(dt) ?: return false
    val h = hourlyLocalHour(dt) ?: return false
    val tomorrow = today.plus(DatePeriod(days = 1))
    // The night window runs from 19:00 today through 08:59 tomorrow.
    return (date == today && h >= 19) || (date == tomorrow && h <= 8)
}

/**
 * Parses the first ten characters as an ISO date and returns null on a short or malformed string.
 */
private fun hourlyLocalDate(dt: String): LocalDate? {
    if (dt.length < 10) return null
    return runCatching { LocalDate.parse(dt.substring(0, 10)) }.getOrNull()
}

/**
 * Characters 11 and 12 are the hour in an ISO local date-time such as "...T14:00".
 */
private fun hourlyLocalHour(dt: String): Int? {
    if (dt.length < 13) return null
    return dt.substring(11, 13).toIntOrNull()
}

private fun arbitrate(
    hours: List<HourlyForecast.Hour>,
    target: Int,
    isMax: Boolean,
    units: String,
    inWindow: (HourlyForecast.Hour) -> Boolean,
): List<HourlyForecast.Hour> {
    val indices = hours.indices.filter { inWindow(hours[it]) }
    if (indices.isEmpty()) return hours
    val extremumTemp = if (isMax) indices.maxOf { hours[it].temperature } else indices.minOf { hours[it].temperature }
    val candidates = indices.filter { hours[it].temperature == extremumTemp }
    // When several hours tie for the extreme, the middle one is chosen. With four ties this is the
    // third, at index 2.
    val targetIdx = candidates[candidates.size / 2]
    val hourlyFahrenheit = hours[targetIdx].temperature.toFahrenheit(units)
    val targetFahrenheit = target.toFahrenheit(units)
    val diff = if (isMax) targetFahrenheit - hourlyFahrenheit else hourlyFahrenheit - targetFahrenheit
    // Arbitration only raises a high or lowers a low, and only when the gap is at least 1°F. For
    // example, with units "m", a target of 30 becomes 86°F and an hourly peak of 27 becomes 81°F,
    // so diff is 5.
    if (diff < 1) return hours

    val updated = hours.toMutableList()
    updated[targetIdx] = hours[targetIdx].copy(temperature = target)
    if (diff >= 2) {
        // Continuing the example, diff / 2 is 2°F, which converts to 1 native degree. Each
        // neighbour rises by 1 but never past the target. Neighbours are the adjacent list
        // entries, whether or not they fall inside the window.
        val decay = fahrenheitDeltaToNative(diff / 2, units)
        for (idx in listOf(targetIdx - 1, targetIdx + 1)) {
            if (idx !in hours.indices) continue
            val base = hours[idx].temperature
            val value = if (isMax) min(base + decay, target) else max(base - decay, target)
            updated[idx] = hours[idx].copy(temperature = value)
        }
    }
    return updated
}

/**
 * Only "m" is converted, for example 20 to 68. Any other units value is treated as already
 * Fahrenheit.
 */
private fun Int.toFahrenheit(units: String): Int =
    if (units == "m") (this * 9.0 / 5.0 + 32).roundToInt() else this

/**
 * Converts a temperature difference, so the 32-degree offset is not applied.
 */
private fun fahrenheitDeltaToNative(delta: Int, units: String): Int =
    if (units == "m") (delta * 5.0 / 9.0).roundToInt() else delta

/**
 * This list is attached to every HourlyForecast360 built by combineHourlyForecast360.
 */
internal val SEVERE_BADGE_ICONS_EXTENDED: List<Int> = listOf(
    300, 310, 412,
    800, 810, 850,
    1000, 1001, 1002, 1010, 1011, 1012, 1051,
    4010, 4200, 4210, 4300,
    5400, 5409, 5500, 5509, 5700, 5709, 5710, 5719,
)
