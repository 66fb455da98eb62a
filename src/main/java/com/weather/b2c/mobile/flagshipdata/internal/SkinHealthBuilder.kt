/*
 * Turns the raw feeds into current conditions, three forecast rows and an optional headline, read
 * at a fixed local time `now` in `zone`. Window index idx maps to day idx/2 and daypart idx%2:
 * even indices are the 07:00–19:00 day window and odd ones the 19:00–07:00 night window. Dew-point
 * and AQI row values are averaged from the hourly feeds over each window, while UV and wind come
 * from the daily dayparts. `build` computes current conditions first because the headline reads
 * them.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.flagshipdata.SkinHealthConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthCurrentConditions
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthForecastPeriod
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData
import com.weather.weatherkit.data.client.DailyForecast
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

/**
 * Folds the raw weather feeds into the [SkinHealthViewData] the screen renders:
 * current conditions, three forecast rows and an optional headline.
 *
 * - **Daypart windows.** Even window indices run 07:00–19:00 on the
 *   +idx/2 date; odd indices run 19:00 to 07:00 the next day.
 * - **Forecast rows.** From 03:00 until 15:00 the rows are today, tonight and
 *   tomorrow; otherwise tonight, tomorrow and the day after tomorrow.
 * - **Window averages** of dew point and AQI come from the hourly feeds; UV and
 *   wind are read from the daily dayparts.
 *
 * Winds and dew point are normalized to mph / °F for the term lookups.
 */
internal class SkinHealthBuilder(
    private val feeds: SkinHealthFeeds,
    private val config: SkinHealthConfig,
    private val units: Units,
    private val zone: TimeZone,
    private val now: LocalDateTime,
) {
    /** `now` as an instant in [zone], for window arithmetic. */
    private val nowInstant: Instant = now.toInstant(zone)

    /** Current observation plus today's dayparts → the current conditions. */
    private fun currentConditions(): SkinHealthCurrentConditions {
        val cur = feeds.current
        // An empty marker is treated like a missing one, so the daypart falls back to the clock
        // hour.
        val dayOrNight = cur?.dayOrNight?.ifEmpty { null }
        val currentDaypart =
            when {
                // Only "D" means day, and any other non-empty marker counts as night.
                dayOrNight != null -> if (dayOrNight == "D") DAYPART_DAY else DAYPART_NIGHT
                else -> token(isDaytime(now.hour))
            }
        // Daypart 0 is today's day part and supplies the high, and daypart 1 is tonight and
        // supplies the low.
        val today = daypartAt(0)
        val tonight = daypartAt(1)
        return SkinHealthCurrentConditions(
            currentDaypart = currentDaypart,
            temperature = cur?.temperature?.toDouble(),
            tempHigh = today?.temperature?.toDouble(),
            tempLow = tonight?.temperature?.toDouble(),
            uvIndex = cur?.uvIndex?.toDouble(),
            uvDescription = cur?.uvDescription?.ifEmpty { null },
            dewPoint = cur?.temperatureDewPoint?.toDouble(),
            dewPointTerm = cur?.temperatureDewPoint?.let { dewPointTerm(dewPointF(it)) },
            windSpeed = cur?.windSpeed?.toDouble(),
            windSpeedTerm = cur?.windSpeed?.let { windTerm(windMph(it)) },
            aqiCategory = feeds.aqiCurrent?.airQualityCategory?.ifEmpty { null },
        )
    }

    /**
     * The three forecast rows, each built from its daypart and the hourly
     * averages over its window.
     */
    private fun periods(): List<SkinHealthForecastPeriod> {
        // Between 03:00 and 14:59 the rows are today, tonight and tomorrow (0, 1, 2); otherwise
        // they are tonight, tomorrow and the day after (1, 2, 4).
        val windowIdxs = if (now.hour in 3..14) listOf(0, 1, 2) else listOf(1, 2, 4)
        return windowIdxs.mapIndexed { position, idx ->
            val window = window(idx)
            val isFirst = position == 0
            // The first row is averaged from `now` onward when its window has
            // already started.
            val windowStart = if (isFirst && window.first < nowInstant) nowInstant else window.first
            val part = daypartAt(idx)
            val speed = part?.windSpeed
            val dewPointC = averageDewPoint(windowStart, window.second)
            val aqi = averageAqi(windowStart, window.second)
            SkinHealthForecastPeriod(
                label = label(idx, isLast = position == windowIdxs.lastIndex),
                daypartType = (part?.dayOrNight?.ifEmpty { null })?.let { if (it == "D") DAYPART_DAY else DAYPART_NIGHT }
                    ?: token(idx % 2 == 0),
                uvIndex = part?.uvIndex?.toDouble(),
                uvDescription = part?.uvDescription,
                dewPoint = dewPointC?.toDouble(),
                dewPointTerm = dewPointC?.let { dewPointTerm(dewPointF(it)) },
                windSpeed = speed?.toDouble(),
                windSpeedTerm = speed?.let { windTerm(windMph(it)) },
                aqiCategory = aqi?.let { aqiCategory(it) },
                aqiValue = aqi?.toDouble(),
            )
        }
    }

    /**
     * Headline naming up to two factors that cross the configured thresholds,
     * or `null` when none does.
     */
    private fun headline(current: SkinHealthCurrentConditions): String? {
        val rules = config.headline
        val factors = mutableListOf<String>()
        val uv = current.uvIndex
        // The stored value is in the fetched unit and is converted to °F so it can be compared
        // with the °F thresholds.
        val dew = current.dewPoint?.let { dewPointF(it.toInt()) }
        val aqi = feeds.aqiCurrent?.airQualityIndex
        val wind = current.windSpeed?.let { windMph(it.toInt()) }

        // Adding a label only when it is not already present keeps a label shared by two rules
        // from filling both template slots.
        fun add(
            label: String,
        ) {
            if (label !in factors) factors += label
        }
        // The checks run in a fixed order, and only the first two labels found reach the template.
        if (uv != null && uv >= rules.uvIndexAtLeast) {
            add(rules.factorLabels.uvIndex)
        }
        if (dew != null && dew < rules.dewPointBelowF) {
            add(rules.factorLabels.dewPoint)
        }
        if (aqi != null && aqi >= rules.aqiAtLeast) {
            add(rules.factorLabels.airQuality)
        }
        if (wind != null && wind > rules.windAboveMph) {
            add(rules.factorLabels.wind)
        }
        // This dew-point rule is checked last, so it takes a slot only if fewer than two earlier
        // factors matched.
        if (dew != null && dew > rules.dewPointAboveF) {
            add(rules.factorLabels.dewPoint)
        }
        if (factors.isEmpty()) return null

        // The daypart comes from current conditions, so it follows the observation's marker or
        // else the clock.
        val whenWord = if (current.currentDaypart == DAYPART_NIGHT) rules.whenNight else rules.whenDay
        val template = if (factors.size == 1) rules.oneFactorTemplate else rules.twoFactorTemplate
        return template
            .replace("{factor1}", factors[0])
            .replace("{factor2}", if (factors.size > 1) factors[1] else "")
            .replace("{when}", whenWord)
    }

    private fun isDaytime(hour: Int): Boolean = hour in 7..18

    /**
     * Row label for window [idx]: today / tonight / tomorrow for the first
     * windows, otherwise (and always for the last row) the weekday name.
     */
    private fun label(
        idx: Int,
        isLast: Boolean,
    ): String {
        // The last row always shows a weekday name, even for idx 2, so in the 03:00–14:59 layout
        // tomorrow appears by name.
        if (!isLast) {
            when (idx) {
                0 -> return config.periodLabels.today
                1 -> return config.periodLabels.tonight
                2 -> return config.periodLabels.tomorrow
            }
        }
        val names = config.weekdayNames
        // The weekday ordinal runs from Monday = 0. For example, idx 4 gives the weekday two days
        // after today.
        val ordinal = now.date.plus(idx / 2, DateTimeUnit.DAY).dayOfWeek.ordinal
        // If the config lists fewer names than needed, the label is an empty string.
        return if (ordinal in names.indices) names[ordinal] else ""
    }

    /**
     * For example, idx 3 reads days[1].dayparts[1]. A missing feed, day or daypart gives `null`.
     */
    private fun daypartAt(idx: Int): DailyForecast.Daypart? = feeds.daily?.days?.getOrNull(idx / 2)?.dayparts?.getOrNull(idx % 2)

    /** Start and end instants of daypart window [idx] on the +idx/2 date. */
    private fun window(idx: Int): Pair<Instant, Instant> {
        fun at(
            date: LocalDate,
            hour: Int,
        ): Instant = LocalDateTime(date, LocalTime(hour, 0)).toInstant(zone)

        val base = now.date
        val date = base.plus(idx / 2, DateTimeUnit.DAY)
        // For example, idx 1 spans 19:00 today to 07:00 tomorrow, and idx 4 spans 07:00–19:00 two
        // days ahead.
        return if (idx % 2 == 0) {
            at(date, DAY_START_HOUR) to at(date, NIGHT_START_HOUR)
        } else {
            at(date, NIGHT_START_HOUR) to at(date.plus(1, DateTimeUnit.DAY), DAY_START_HOUR)
        }
    }

    private fun token(day: Boolean): String = if (day) DAYPART_DAY else DAYPART_NIGHT

    /** Dew point in °F from the fetched native unit (°F wire passes through). */
    private fun dewPointF(value: Int): Int = if (units.wireValue == "e") value else (roundHalfAway(value * 9.0 / 5.0) + 32)

    /** Wind in mph from the fetched native unit (mph wire passes through). */
    private fun windMph(value: Int): Int = if (units.wireValue == "m") roundHalfAway(value / KM_PER_MILE) else value

    /** Term from the configured dew-point bands for a °F value. */
    private fun dewPointTerm(f: Int): String =
        config.dewPointTerms
            .firstOrNull { it.upTo == null || f < it.upTo }
            ?.term
            .orEmpty()

    /** Term from the configured wind-speed bands for an mph value. */
    private fun windTerm(mph: Int): String =
        config.windSpeedTerms
            .firstOrNull { it.upTo == null || mph <= it.upTo }
            ?.term
            .orEmpty()

    /** AQI category word from the configured AQI bands. */
    private fun aqiCategory(aqi: Int): String =
        config.aqiCategories
            .firstOrNull { it.upTo == null || aqi <= it.upTo }
            ?.term
            .orEmpty()

    /** Mean of [values] rounded half away from zero; `null` when empty. */
    private fun average(values: List<Int>): Int? = if (values.isEmpty()) null else roundHalfAway(values.sum().toDouble() / values.size)

    /**
     * Average per-hour AQI over `[start, end)` from the hourly AQI feed; `null`
     * when there is no feed or no AQI record in the window.
     */
    private fun averageAqi(
        start: Instant,
        end: Instant,
    ): Int? {
        val hours = feeds.aqiForecast?.hours ?: return null
        val inWindow =
            hours.filter {
                // `validTime` is epoch seconds, and the window includes its start but not its end,
                // so an hour on a boundary belongs to only one window.
                val t = Instant.fromEpochSeconds(it.validTime)
                t >= start && t < end
            }
        return average(inWindow.map { it.airQualityIndex })
    }

    private fun averageDewPoint(
        start: Instant,
        end: Instant,
    ): Int? {
        val hours = feeds.hourly?.hours ?: return null
        // The filter uses the same half-open window as AQI, so an empty match yields `null` rather
        // than zero.
        return average(hours.filter { it.validTime in start..<end }.map { it.temperatureDewPoint })
    }

    fun build(): SkinHealthViewData {
        // Current conditions are computed once and shared, so the headline uses exactly the values
        // shown.
        val current = currentConditions()
        return SkinHealthViewData(
            currentConditions = current,
            forecastPeriods = periods(),
            headline = headline(current),
        )
    }

    private companion object {
        /**
         * These hours set the window boundaries, while `isDaytime` uses its own range of 7–18.
         */
        const val DAY_START_HOUR = 7
        const val NIGHT_START_HOUR = 19
        const val DAYPART_DAY = "day"
        const val DAYPART_NIGHT = "night"

        /** km per mile, for the native-metric → mph wind conversion. */
        const val KM_PER_MILE = 1.609344
    }
}
