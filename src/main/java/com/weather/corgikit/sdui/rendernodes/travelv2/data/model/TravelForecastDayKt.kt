/*
 * Turns daily forecast view data into a window of display days and finds their temperature span.
 * toTravelForecastDays parses each day's local time into a date. windowStart uses those dates to
 * choose where a dayCount-long window begins. Each day in the window is then mapped, and days
 * missing temperatures or a parseable time are skipped. temperatureScale gives the lowest-low to
 * highest-high range over the result.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.toFifteenDayForecast
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal fun List<TravelForecastDay>.temperatureScale(): ClosedFloatingPointRange<Double> {
    // Guard needed because minOf and maxOf throw on an empty list.
    if (isEmpty()) return 0.0..0.0
    // Example: lows 50, 55 and highs 70, 68 give 50.0..70.0.
    return minOf { it.low }..maxOf { it.high }
}

/**
 * A parse failure gives null instead of throwing.
 */
private fun String.toLocalDateOrNull(): LocalDate? =
    runCatching { ZonedDateTime.parse(this).toLocalDate() }.getOrNull()

internal fun DailyForecastViewData?.toTravelForecastDays(
    dayCount: Int,
    startDate: LocalDate? = null,
    locale: Locale = Locale.getDefault(),
): ImmutableList<TravelForecastDay> {
    val forecast = toFifteenDayForecast() ?: return persistentListOf()
    val days = forecast.days ?: return persistentListOf()
    val formatter = DateTimeFormatter.ofPattern(DAY_LABEL_PATTERN, locale)
    // Stays index-aligned with days, with null for unparseable times, so windowStart's index
    // applies to days.
    val dates = days.map { day -> day.validTimeLocal?.toLocalDateOrNull() }
    // Example: 10 days, dayCount 5, first date at or after startDate at index 7: maxStart is 5, so
    // days 5 to 9 are shown. Skipped days can leave fewer than dayCount entries.
    return days.drop(windowStart(dates, startDate, dayCount))
        .take(dayCount)
        .mapNotNull { day ->
            val high = day.temperatureMax ?: day.calendarDayTemperatureMax ?: return@mapNotNull null
            val low = day.temperatureMin ?: day.calendarDayTemperatureMin ?: return@mapNotNull null
            val parsedDate = day.validTimeLocal ?: return@mapNotNull null
            val zonedDate = runCatching { ZonedDateTime.parse(parsedDate) }.getOrNull() ?: return@mapNotNull null
            TravelForecastDay(
                dayLabel = zonedDate.format(formatter),
                iconCode = day.day?.iconCode ?: day.night?.iconCode,
                precipChance = day.day?.precipChance ?: day.night?.precipChance,
                low = low.toDouble(),
                high = high.toDouble(),
                narrative = day.day?.narrative ?: day.narrative,
                conditionPhrase = day.day?.wxPhraseLong ?: day.night?.wxPhraseLong,
            )
        }
        .toImmutableList()
}

/**
 * Returns the index in [dates] where the requested window of [dayCount] days should begin so every
 * day from [startDate] onward is shown (when possible). Returns 0 when [startDate] is null; when no
 * date is at or after [startDate], returns the last start that still leaves [dayCount] days.
 */
private fun windowStart(
    dates: List<LocalDate?>,
    startDate: LocalDate?,
    dayCount: Int,
): Int {
    if (startDate == null) return 0
    // Clamped at 0 when there are fewer dates than dayCount.
    val maxStart = (dates.size - dayCount).coerceAtLeast(0)
    val firstAtOrAfter = dates.indexOfFirst { date -> date != null && !date.isBefore(startDate) }
    if (firstAtOrAfter == -1) return maxStart
    return firstAtOrAfter.coerceAtMost(maxStart)
}

/**
 * Abbreviated weekday plus day of month, localized through the formatter's locale.
 */
private const val DAY_LABEL_PATTERN = "EEE d"
