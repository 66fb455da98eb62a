/*
 * Builds the data that the weather graphs draw from several view-data sources: hourly temperature,
 * feels-like, wind, humidity, dew point, pressure and UV series, a daily low/high strip,
 * precipitation intensity and chance, and sun and moon details. The main path is fromViewData. It
 * drops the history and forecast hours that overlap the current observation. It then joins up to
 * six past hours (oldest first), the current observation and up to twelve forecast hours into one
 * series per metric through mergeHourly. When isFull is set, applySolarMarkers splices
 * interpolated sunrise and sunset points into that series. Routine screens use
 * fromHourlyForecastForRoutine, fromFifteenMinuteViewData or slicedForRoutine to cut a narrower
 * window. Within a metric, all parallel lists share indices, so any step that adds or removes
 * points must do it to every list at once.
 */
package com.weather.corgikit.graphs.data

import androidx.compose.runtime.Composable
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.formatHourLong
import com.weather.corgikit.formatHourShort
import com.weather.corgikit.sdui.viewdata.AstronomyInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.DailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.FifteenMinuteForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalDailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalHourlyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HourlyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.PrecipChartInstanceData
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlin.math.roundToInt

// ─── ChartData ────────────────────────────────────────────────────────────────

/**
 * Chart data for graph rendering.
 */
data class ChartData(
    val temperature: TemperatureData = TemperatureData(),
    val feelsLike: FeelsLikeData = FeelsLikeData(),
    val wind: WindData = WindData(),
    val lowHigh: LowHighData = LowHighData(),
    val humidity: HumidityData = HumidityData(),
    val dewPoint: DewPointData = DewPointData(),
    val pressure: PressureData = PressureData(),
    val uvIndex: UvIndexData = UvIndexData(),
    val precipitationIntensity: PrecipData = PrecipData(),
    val precipChanceChart: PrecipChanceData = PrecipChanceData(),
    val sunMoon: SunMoonData = SunMoonData(),
    val hourlyMarkers: List<SolarMarkerType?> = emptyList(),
    val nowIndex: Int? = null,
    val hourlyConditions: List<String?> = emptyList(),
    val hourlyTimeKeys: List<String?> = emptyList()
) {

    /**
     * Returns a new [ChartData] sliced to the given hourly window around [mergedStartIndex].
     */
    fun slicedForRoutine(mergedStartIndex: Int, bufferHours: Int): ChartData {
        // Applies the same start and end bounds to every list, so the time, value, label, icon and
        // chance lists of a metric stay aligned after slicing. For example, mergedStartIndex 10
        // and bufferHours 6 give the range [4, 16), which is 12 points. Index 2 gives [0, 8),
        // because the start is clamped.
        fun <T> List<T>.sliceWindow(): List<T> {
            // Clamps at 0, so a start index closer to the front than bufferHours shortens the left
            // side of the window instead of failing.
            val start = maxOf(mergedStartIndex - bufferHours, 0)
            // The end is exclusive, so the window holds at most 2 * bufferHours points:
            // bufferHours before mergedStartIndex, the point itself, and bufferHours - 1 after it.
            val end = minOf(mergedStartIndex + bufferHours, size)
            // When the list is empty or shorter than the clamped start, start >= end and the
            // result is an empty list rather than a subList call that throws. The non-empty result
            // is a subList view of the original list, not a new list.
            return if (start >= end) emptyList() else subList(start, end)
        }
        // Only temperature, feelsLike, wind, humidity and dewPoint are sliced. Pressure, uvIndex,
        // hourlyMarkers, nowIndex, hourlyConditions, hourlyTimeKeys and the non-hourly parts are
        // carried over unchanged by copy.
        return copy(
            temperature = temperature.copy(
                time             = temperature.time.sliceWindow(),
                temperature      = temperature.temperature.sliceWindow(),
                temperatureLabel = temperature.temperatureLabel.sliceWindow(),
                iconCode         = temperature.iconCode.sliceWindow(),
                precipChance     = temperature.precipChance.sliceWindow()
            ),
            feelsLike = feelsLike.copy(
                time                    = feelsLike.time.sliceWindow(),
                temperature             = feelsLike.temperature.sliceWindow(),
                temperatureFeelsLike    = feelsLike.temperatureFeelsLike.sliceWindow(),
                temperatureFeelsLikeLabel = feelsLike.temperatureFeelsLikeLabel.sliceWindow(),
                iconCode                = feelsLike.iconCode.sliceWindow(),
                precipChance            = feelsLike.precipChance.sliceWindow()
            ),
            wind = wind.copy(
                time           = wind.time.sliceWindow(),
                windSpeed      = wind.windSpeed.sliceWindow(),
                windSpeedLabel = wind.windSpeedLabel.sliceWindow(),
                windDirection  = wind.windDirection.sliceWindow(),
                iconCode       = wind.iconCode.sliceWindow(),
                precipChance   = wind.precipChance.sliceWindow()
            ),
            humidity  = humidity.copy(
                time          = humidity.time.sliceWindow(),
                humidity      = humidity.humidity.sliceWindow(),
                humidityLabel = humidity.humidityLabel.sliceWindow(),
                iconCode      = humidity.iconCode.sliceWindow(),
                precipChance  = humidity.precipChance.sliceWindow()
            ),
            dewPoint  = dewPoint.copy(
                time          = dewPoint.time.sliceWindow(),
                dewPoint      = dewPoint.dewPoint.sliceWindow(),
                dewPointLabel = dewPoint.dewPointLabel.sliceWindow(),
                iconCode      = dewPoint.iconCode.sliceWindow(),
                precipChance  = dewPoint.precipChance.sliceWindow()
            )
        )
    }

    /**
     * The companion holds the factories and their helpers. None of them keeps state between calls.
     * The only outside inputs they read are the system clock and, in fromViewData, the units
     * preference.
     */
    companion object {

        /**
         * Compared with the entries of lunarPhaseCode in getNextMoonPhaseTimeLabel when the target
         * key is "F".
         */
        private const val FULL_MOON_PHASE_CODE = 5
        /**
         * Sets how many forecast hours follow the current observation in a merged series.
         * mergeHourlyTimes repeats this count as the literal 12.
         */
        private const val HOURLY_FORECAST_HOURS = 12
        /**
         * Sets how many past hours come before the current observation. With the 12 forecast hours
         * and one "now" point, a full merged series has 19 entries and "now" sits at index 6. That
         * is why fromViewData passes 6 as baseNowIndex.
         */
        const val HOURLY_HISTORICAL_HOURS = 6
        /**
         * Used for every target key other than "F".
         */
        private const val NEW_MOON_PHASE_CODE = 1

        /**
         * Immutable data holder for interpolated solar events.
         */
        data class SolarEvent(
            val position: Int, // index in the merged hourly series the event is inserted before
            val fraction: Double, // the fractional progress toward the next hour (0.0 to 1.0)
            val type: SolarMarkerType, // Sunrise or Sunset
            val label: String // e.g., "7:12" for time display
        )

        // ── Date/time parsing helpers ────────────────────────────────────────

        private fun String.toDateISO8601(): DateISO8601? =
            DateParser.parseZonedFromISO(this)?.let { DateISO8601(it) }

        // ── Hour label formatters ────────────────────────────────────────────

        /**
         * Formats a list of hour labels for the chart time axis.
         */
        private fun formatHourTimeLabel(times: List<DateISO8601?>): ImmutableList<String> =
            times.map { formatHourShort(it) }.toPersistentList()

        /**
         * Gives one day-of-month label per entry. An entry is "--" when the time or its date is
         * null, so the output always has the same length as the input.
         */
        private fun formatDayNumberLabel(times: List<DateISO8601?>) =
            times.map { it?.date?.let { date -> DateFormatters.Localized.dd.toText(date) } ?: "--" }

        /**
         * Gives one short weekday name per entry, with "--" for a missing time, so the result
         * lines up index for index with formatDayNumberLabel's output.
         */
        private fun formatWeekDayShortLabel(times: List<DateISO8601?>) =
            times.map { it?.date?.let { date -> DateFormatters.Localized.formatWeekDayShort(date) } ?: "--" }

        /**
         * Picks the first time of every precip-rate bucket: the first time plus the time
         * following each bucket's run of samples.
         */
        private fun filterPrecipTimes(times: List<DateISO8601?>, precipRate: List<List<Double?>>): List<DateISO8601?> {
            // first() throws on an empty list, so callers must pass at least one time.
            val result = mutableListOf(times.first())
            var offset = 0
            // Loops over every bucket but the last. Each later bucket starts at the running total
            // of the earlier bucket sizes. For example, sizes [4, 4, 2] pick times[0], times[4]
            // and times[8], which is one label per bucket. times must reach the sum of all bucket
            // sizes except the last, or the indexing throws.
            for (i in 0 until precipRate.lastIndex) {
                offset += precipRate[i].size
                result.add(times[offset])
            }
            // The result has one entry per precipRate bucket. When precipRate is empty it still
            // holds the single first time.
            return result
        }

        // ── Merged-hourly series builders ────────────────────────────────────

        private fun <T> mergeHourly(
            startDrop: Int,
            endDrop: Int,
            history: List<T>?,
            now: T?,
            forecast: List<T>?
        ): List<T?> {
            // A missing history becomes nulls long enough that dropping startDrop and taking six
            // still leaves six slots. This keeps "now" at index 6 even without history data.
            val h = history  ?: List(startDrop + HOURLY_HISTORICAL_HOURS) { null }
            // A missing forecast is padded the same way, giving twelve null forecast slots after
            // "now".
            val f = forecast ?: List(endDrop    + HOURLY_FORECAST_HOURS) { null }
            // History runs newest first, which is why it is reversed after the drop. For example,
            // history hours [15, 14, 13, …, 8] with now at 14:37 give startDrop 2, keep 13 down to
            // 8, and reverse them to 8 through 13. A history shorter than startDrop + 6 yields
            // fewer past points, and "now" moves earlier than index 6.
            return h.drop(startDrop).take(HOURLY_HISTORICAL_HOURS).reversed() + listOf(now) +
                f.drop(endDrop).take(HOURLY_FORECAST_HOURS)
        }

        /**
         * Gives the same 19-slot layout as mergeHourly, as strings. Null entries, including the
         * padding for a missing source, become "--".
         */
        private fun mergeHourlyLabels(
            startDrop: Int,
            endDrop: Int,
            history: List<Any?>?,
            now: Any?,
            forecast: List<Any?>?
        ): List<String> =
            mergeHourly(startDrop, endDrop, history, now, forecast)
                .map { it?.toString() ?: "--" }

        /**
         * Builds the time-axis labels with the same drop, take and reverse steps as mergeHourly,
         * using the literals 6 and 12. A null source turns into that many "--" labels, so the
         * label count matches the value series.
         */
        private fun mergeHourlyTimes(
            startDrop: Int,
            endDrop: Int,
            history: List<DateISO8601?>?,
            now: DateISO8601?,
            forecast: List<DateISO8601?>?
        ): List<String> {
            // Formats after reversing, so the labels run oldest first, like the values from
            // mergeHourly.
            val h = history?.drop(startDrop)?.take(6)?.reversed()
                ?.let { formatHourTimeLabel(it) } ?: List(6){ "--" }
            // The current observation's own time is formatted as a single label. A null time gives
            // one "--".
            val n = now?.let { formatHourTimeLabel(listOf(it)) } ?: listOf("--")
            // A forecast list shorter than endDrop + 12 gives fewer than twelve labels. Only a
            // null list is padded with "--".
            val f = forecast?.drop(endDrop)?.take(12)
                ?.let { formatHourTimeLabel(it) } ?: List(12){ "--" }
            // The result is past labels, then the "now" label, then forecast labels. This order
            // must match mergeHourly so a label sits above its value.
            return h + n + f
        }

        // Precip chance labels are left blank for the history hours and "now".
        private fun mergeHourlyPrecipChance(
            startDrop: Int,
            endDrop: Int,
            hourlyForecast: HourlyForecastInstanceData
        ): List<String> =
            mergeHourly(
                startDrop, endDrop,
                List(startDrop + HOURLY_HISTORICAL_HOURS) { "" },
                "",
                hourlyForecast.precipChance?.map { it?.toString() ?: "--" }
            ).filterNotNull()

        /**
         * Builds a key from the local date, a "T" and the hour without zero padding, so 9 a.m.
         * ends in "T9" and 9 p.m. ends in "T21". All times within one local hour map to the same
         * key. A null time or date gives null.
         */
        fun hourKeyOf(time: DateISO8601?): String? =
            time?.date?.let { date -> "${date.toLocalDate()}T${date.hour}" }

        /**
         * Inserts sunrise/sunset points into the hourly series and returns the updated ChartData.
         */
        fun applySolarMarkers(
            base: ChartData,
            mergedTimes: List<DateISO8601?>,
            dailyForecast: DailyForecastInstanceData?,
            baseNowIndex: Int
        ): ChartData {
            // Needs daily sunrise and sunset times and at least two chart points, so there is an
            // interval to interpolate in. Otherwise base comes back untouched.
            if (dailyForecast == null || mergedTimes.size < 2) return base

            val zdtTimes = mergedTimes.map { it?.date }
            // One null time ends the whole step, because event positions are worked out against
            // every point.
            if (zdtTimes.any { it == null }) return base

            // Range checks and position lookup use times truncated to the hour. zdtTimes keeps the
            // exact times for computing the fraction.
            val times = zdtTimes.map { it!!.truncatedTo(ChronoUnit.HOURS) }
            // Assumes the merged times are ascending, so the first and last entries bound the
            // chart.
            val minTime = times.first()
            val maxTime = times.last()

            val solarEvents = mutableListOf<SolarEvent>()

            // Finds the gap an event falls in. Take points at 5:00, 6:00 and 7:00 and a sunrise at
            // 6:42. Its hour 6:00 is in range, and the first point after it is 7:00, so the event
            // is inserted before 7:00. The fraction is (6:42 − 6:00) / 3600 s = 0.7. The label is
            // the event time as hour and minute without AM/PM.
            fun buildEvent(eventZdt: ZonedDateTime?, type: SolarMarkerType): SolarEvent? {
                if (eventZdt == null) return null
                val hourStart = eventZdt.truncatedTo(ChronoUnit.HOURS)
                // An event whose hour lies outside the charted span gets no marker.
                if (hourStart.isBefore(minTime) || hourStart.isAfter(maxTime)) return null
                // When no point comes after the event's hour, the position becomes times.size. The
                // next check then rejects it, so an event in the last charted hour is not shown.
                val afterIndex = times.indexOfFirst { it.isAfter(hourStart) }.let { if (it < 0) times.size else it }
                // The event needs a point on each side. Positions are therefore between 1 and
                // lastIndex, and insert never has to append past the end.
                if (afterIndex <= 0 || afterIndex > zdtTimes.lastIndex) return null
                val prevInstant = zdtTimes[afterIndex - 1]!!.toEpochSecond()
                val nextInstant = zdtTimes[afterIndex]!!.toEpochSecond()
                val denom = (nextInstant - prevInstant).toDouble()
                // Neighbours that share an instant would divide by zero, so the fraction falls
                // back to 0.0.
                val frac = if (denom > 0.0) (eventZdt.toEpochSecond() - prevInstant) / denom else 0.0
                val label = DateFormatters.Localized.formatHourMinuteNoAmPm(eventZdt)
                // The "now" point carries the observation's exact time, not the hour. Suppose
                // "now" is 6:37 and sunrise is 6:20. The sunrise falls before 7:00, but its
                // fraction from 6:37 is negative, and clamping pins it to 0.0.
                return SolarEvent(afterIndex, frac.coerceIn(0.0, 1.0), type, label)
            }

            // Checks sunrise and sunset for the first two forecast days, since a 19-hour chart can
            // span two dates. This gives at most four events.
            for (dayIdx in 0..1) {
                buildEvent(dailyForecast.sunriseTimeLocal?.getOrNull(dayIdx)?.date, SolarMarkerType.Sunrise)?.let { solarEvents.add(it) }
                buildEvent(dailyForecast.sunsetTimeLocal?.getOrNull(dayIdx)?.date,  SolarMarkerType.Sunset)?.let { solarEvents.add(it) }
            }

            // Sorting by position and then fraction lets insert emit events in time order when a
            // sunrise and a sunset fall into the same gap.
            val events = solarEvents.sortedWith(compareBy({ it.position }, { it.fraction }))
            // With no events, nowIndex stays null and hourlyMarkers stays empty, as fromViewData
            // set them.
            if (events.isEmpty()) return base

            // Inserts one value per event before the item at the event's position.
            fun <T> insert(list: List<T>, eventValue: (SolarEvent) -> T): List<T> {
                // An empty metric, meaning its source data was missing, stays empty rather than
                // becoming a list of marker-only points.
                if (list.isEmpty()) return list
                // Sized for every original item plus every event, which is exactly what the loop
                // adds.
                val merged = ArrayList<T>(list.size + events.size)
                var idx = 0
                // Runs to list.size inclusive so an event positioned after the last item could
                // still be written. buildEvent never yields such a position.
                for (i in 0..list.size) {
                    // Writes every event positioned at i before list[i]. For example, list [a, b,
                    // c] with two events at position 1 becomes [a, e1, e2, b, c]. Positions index
                    // mergedTimes, so every list passed in must be aligned with it.
                    while (idx < events.size && events[idx].position == i) {
                        merged.add(eventValue(events[idx]))
                        idx++
                    }
                    if (i < list.size) merged.add(list[i])
                }
                return merged
            }

            // Interpolates linearly between the original neighbours at position − 1 and position,
            // reading the base lists so positions are not shifted by earlier inserts. If one
            // neighbour is null, the other is used. If both are null, the result is null.
            fun interpDouble(list: List<Double?>, event: SolarEvent): Double? {
                val a = list.getOrNull(event.position - 1)
                val b = list.getOrNull(event.position)
                return if (a != null && b != null) a + (b - a) * event.fraction else a ?: b
            }

            // Works like interpDouble but rounds to the nearest integer. For example, 10 and 14 at
            // fraction 0.7 give 12.8, which rounds to 13.
            fun interpInt(list: List<Int?>, event: SolarEvent): Int? {
                val a = list.getOrNull(event.position - 1)
                val b = list.getOrNull(event.position)
                return if (a != null && b != null) (a + (b - a) * event.fraction).roundToInt() else a ?: b
            }

            // Each helper picks which base list to interpolate. The temperature metric uses
            // temperature.temperature, while the feels-like metric's plain temperature line uses
            // feelsLike.temperature.
            fun interpolateTemperatureValue(data: ChartData, event: SolarEvent) = interpInt(data.temperature.temperature, event)
            fun interpolateFeelsLikeTemp(data: ChartData, event: SolarEvent)   = interpInt(data.feelsLike.temperatureFeelsLike, event)
            fun interpolateTemperature(data: ChartData, event: SolarEvent)     = interpInt(data.feelsLike.temperature, event)
            fun interpolateDewPoint(data: ChartData, event: SolarEvent)        = interpInt(data.dewPoint.dewPoint, event)
            fun interpolateWindSpeed(data: ChartData, event: SolarEvent)       = interpInt(data.wind.windSpeed, event)
            fun interpolateUvIndex(data: ChartData, event: SolarEvent)         = interpInt(data.uvIndex.uvIndex, event)
            fun interpolateHumidity(data: ChartData, event: SolarEvent)        = interpInt(data.humidity.humidity, event)
            fun interpolatePressure(data: ChartData, event: SolarEvent)        = interpDouble(data.pressure.pressure, event)

            // Each inserted point gets the event's clock label on the time axis and an
            // interpolated value. Its text label is "--", its icon is null and its precipitation
            // chance is blank. The line passes through the sunrise or sunset moment, but no value
            // text or icon is drawn there.
            val temperature = base.temperature.copy(
                time             = insert(base.temperature.time)             { it.label },
                temperature      = insert(base.temperature.temperature)      { interpolateTemperatureValue(base, it) },
                temperatureLabel = insert(base.temperature.temperatureLabel) { "--" },
                iconCode         = insert(base.temperature.iconCode)         { null },
                precipChance     = insert(base.temperature.precipChance)     { "" },
            )
            val feelsLike = base.feelsLike.copy(
                time                      = insert(base.feelsLike.time)                      { it.label },
                temperature               = insert(base.feelsLike.temperature)               { interpolateTemperature(base, it) },
                temperatureFeelsLike      = insert(base.feelsLike.temperatureFeelsLike)      { interpolateFeelsLikeTemp(base, it) },
                temperatureFeelsLikeLabel = insert(base.feelsLike.temperatureFeelsLikeLabel) { "--" },
                iconCode                  = insert(base.feelsLike.iconCode)                  { null },
                precipChance              = insert(base.feelsLike.precipChance)              { "" },
            )
            val wind = base.wind.copy(
                time           = insert(base.wind.time)           { it.label },
                windSpeed      = insert(base.wind.windSpeed)      { interpolateWindSpeed(base, it) },
                windSpeedLabel = insert(base.wind.windSpeedLabel) { "--" },
                windDirection  = insert(base.wind.windDirection)  { null },
                iconCode       = insert(base.wind.iconCode)       { null },
                precipChance   = insert(base.wind.precipChance)   { "" },
            )
            val humidity = base.humidity.copy(
                time          = insert(base.humidity.time)          { it.label },
                humidity      = insert(base.humidity.humidity)      { interpolateHumidity(base, it) },
                humidityLabel = insert(base.humidity.humidityLabel) { "--" },
                iconCode      = insert(base.humidity.iconCode)      { null },
                precipChance  = insert(base.humidity.precipChance)  { "" },
            )
            val dewPoint = base.dewPoint.copy(
                time          = insert(base.dewPoint.time)          { it.label },
                dewPoint      = insert(base.dewPoint.dewPoint)      { interpolateDewPoint(base, it) },
                dewPointLabel = insert(base.dewPoint.dewPointLabel) { "--" },
                iconCode      = insert(base.dewPoint.iconCode)      { null },
                precipChance  = insert(base.dewPoint.precipChance)  { "" },
            )
            val pressure = base.pressure.copy(
                time          = insert(base.pressure.time)          { it.label },
                pressure      = insert(base.pressure.pressure)      { interpolatePressure(base, it) },
                pressureLabel = insert(base.pressure.pressureLabel) { "--" },
                iconCode      = insert(base.pressure.iconCode)      { null },
                precipChance  = insert(base.pressure.precipChance)  { "" },
            )
            val uvIndex = base.uvIndex.copy(
                time         = insert(base.uvIndex.time)         { it.label },
                uvIndex      = insert(base.uvIndex.uvIndex)      { interpolateUvIndex(base, it) },
                uvIndexLabel = insert(base.uvIndex.uvIndexLabel) { "--" },
                iconCode     = insert(base.uvIndex.iconCode)     { null },
                precipChance = insert(base.uvIndex.precipChance) { "" },
            )
            // The markers list starts as one null per merged time. After insert, it holds the
            // event type exactly at the inserted slots, and its length equals the other hourly
            // lists.
            val markers = insert(List<SolarMarkerType?>(mergedTimes.size) { null }) { it.type }
            // Every event inserted at or before the "now" position pushes "now" one step right.
            // For example, baseNowIndex 6 with events at positions 3 and 10 gives 7. An event at
            // position 6 counts too, because it goes in front of the "now" point.
            val adjustedNowIndex = baseNowIndex + events.count { it.position <= baseNowIndex }

            // hourlyConditions and hourlyTimeKeys also get null slots at each event, so their
            // indices stay aligned with the markers. lowHigh, precipitation data and sunMoon are
            // left as they were.
            return base.copy(
                temperature     = temperature,
                feelsLike       = feelsLike,
                wind            = wind,
                humidity        = humidity,
                dewPoint        = dewPoint,
                pressure        = pressure,
                uvIndex         = uvIndex,
                hourlyMarkers   = markers,
                nowIndex        = adjustedNowIndex,
                hourlyConditions = insert(base.hourlyConditions) { null },
                hourlyTimeKeys   = insert(base.hourlyTimeKeys)   { null }
            )
        }

        // ── Window decisions (history vs forecast overlap) ───────────────────

        fun dropCountOverlappingNow(
            now: DateISO8601?,
            series: ImmutableList<DateISO8601?>?,
            isOverlap: (ZonedDateTime, ZonedDateTime) -> Boolean
        ): Int {
            // Without a current observation time nothing is dropped.
            val zdtNow = now?.date ?: return 0
            // Counts only the leading run of matching entries. The first entry that does not
            // match, or that has no date, stops the count.
            return (series ?: emptyList())
                .takeWhile { it?.date?.let { d -> isOverlap(d, zdtNow) } ?: false }.size
        }

        /**
         * Finds the first entry whose local date is the day before today, judged by the system
         * clock. If no entry matches, indexOfFirst's −1 is coerced to 0, so the first entry is
         * used.
         */
        fun findHistoricalIndex(historicalTimes: List<DateISO8601?>): Int {
            if (historicalTimes.isEmpty()) return 0
            // Takes the zone from the first dated entry, so "yesterday" is computed in the data's
            // zone rather than the device's.
            val zone = historicalTimes.firstNotNullOfOrNull { it?.date?.zone } ?: return 0
            val yesterday = ZonedDateTime.now(zone).minusDays(1).toLocalDate()
            // Entries without a date never match.
            return historicalTimes.indexOfFirst { it?.date?.toLocalDate() == yesterday }.coerceAtLeast(0)
        }

        /**
         * Returns the index of the first entry dated today or later, in the data's own zone. For
         * example, entries for [yesterday, today, tomorrow] give 1. When none qualifies, or there
         * is no usable zone, it returns 0.
         */
        fun getDailyForecastStartIndex(forecastTimes: List<DateISO8601?>?): Int {
            if (forecastTimes.isNullOrEmpty()) return 0
            val zone = forecastTimes.firstNotNullOfOrNull { it?.date?.zone } ?: return 0
            val today = ZonedDateTime.now(zone).toLocalDate()
            return forecastTimes.indexOfFirst { it?.date?.toLocalDate()?.let { d -> d >= today } == true }.coerceAtLeast(0)
        }

        /**
         * Finds the first day after dayIndex whose phase code equals the target and formats that
         * day's moonrise as month and day. The phase and moonrise lists must be indexed by the
         * same day. For example, with dayIndex 2, a matching code at index 2 is skipped and one at
         * index 9 is used.
         */
        internal fun getNextMoonPhaseTimeLabel(
            targetPhaseKey: String,
            lunarPhaseCode: List<Int?>?,
            moonriseTimeLocal: List<DateISO8601?>?,
            dayIndex: Int
        ): String {
            // Either list being null or empty yields "--" without searching.
            if (lunarPhaseCode.isNullOrEmpty() || moonriseTimeLocal.isNullOrEmpty()) return "--"
            // "F" selects the full-moon code. Any other key, including "N", selects the new-moon
            // code.
            val targetCode = if (targetPhaseKey == "F") FULL_MOON_PHASE_CODE else NEW_MOON_PHASE_CODE
            val idx = lunarPhaseCode.withIndex().indexOfFirst { (index, code) ->
                code != null && index > dayIndex && code == targetCode
            }
            if (idx != -1) {
                // The moonrise list is read at the index found in the phase list, so it must be at
                // least that long or the lookup throws.
                val moonrise = moonriseTimeLocal[idx]
                if (moonrise != null) {
                    // A null moonrise on the matching day, or a null from the formatter, gives
                    // "--".
                    return DateFormatters.Localized.formatMMMdd(moonrise.date) ?: "--"
                }
            }
            return "--"
        }

        // ── LowHigh data builder ─────────────────────────────────────────────

        fun getLowHighData(
            currentObservations: CurrentObservationsInstanceData?,
            dailyForecast: DailyForecastInstanceData?,
            historicalDailyForecast: HistoricalDailyForecastInstanceData?
        ): LowHighData {
            // The strip needs all three sources. Without any one of them the defaults of
            // LowHighData are returned.
            if (currentObservations == null || dailyForecast == null || historicalDailyForecast == null) return LowHighData()

            // Picks the historical day to show before today. This falls back to index 0 when no
            // entry is dated yesterday.
            val historicalIndex    = findHistoricalIndex(historicalDailyForecast.validTimeLocal ?: emptyList())
            // Skips forecast days before today, so the forecast part of every list begins at
            // today.
            val dailyForecastStart = getDailyForecastStartIndex(dailyForecast.validTimeLocal)

            val historicalLow: Int? = historicalDailyForecast.temperatureMin?.getOrNull(historicalIndex)
            val todayLow   : Int? = dailyForecast.temperatureMin?.getOrNull(0)
            // Uses the historical low unless it is missing or exactly 0 and the forecast has days
            // before today. In that case it uses the forecast's first entry, temperatureMin[0],
            // which is then a day before today. When dailyForecastStart is 0, the historical value
            // is kept even if it is null.
            val lowBase    : Int? = if ((historicalLow == null || historicalLow == 0) && dailyForecastStart != 0) todayLow else historicalLow

            // Gives one historical label, dropped by listOfNotNull when that time is missing,
            // followed by one label per forecast day from today on.
            val dayNumbers = formatDayNumberLabel(
                listOfNotNull(historicalDailyForecast.validTimeLocal?.getOrNull(historicalIndex))
            + (dailyForecast.validTimeLocal?.drop(dailyForecastStart) ?: emptyList())
            )
            // Built from the same list of times as dayNumbers, so weekday and day-number labels
            // share indices.
            val weekDayLabels = formatWeekDayShortLabel(
                listOfNotNull(historicalDailyForecast.validTimeLocal?.getOrNull(historicalIndex))
            + (dailyForecast.validTimeLocal?.drop(dailyForecastStart) ?: emptyList())
            )

            // When today's high is missing, fall back to the calendar-day high for today.
            val forecastHighs: List<Int?> =
                if (dailyForecast.temperatureMax?.getOrNull(dailyForecastStart) == null) {
                    // Replaces only the today slot, so this branch keeps the same length as the
                    // other one.
                    listOf(dailyForecast.calendarDayTemperatureMax?.getOrNull(dailyForecastStart)) +
                        (dailyForecast.temperatureMax?.drop(dailyForecastStart + 1) ?: emptyList())
                } else {
                    // temperatureMax cannot be null here, because the condition above found an
                    // element in it.
                    dailyForecast.temperatureMax!!.drop(dailyForecastStart)
                }
            // The historical high is prepended only when present. The low series prepends lowBase
            // under its own rule, so the two series can differ in length by one.
            val highSeries         = listOfNotNull(historicalDailyForecast.temperatureMax?.getOrNull(historicalIndex)) +
                                     forecastHighs
            val lowSeries          = listOfNotNull(lowBase)                         +
                                     (dailyForecast.temperatureMin?.drop(dailyForecastStart) ?: emptyList())
            // Labels come from string templates, one per value in the series.
            val lowSeriesLabel  = lowSeries.map  { "$it" }
            val highSeriesLabel = highSeries.map { "$it" }

            // Day parts alternate day/night; the day entries sit at even indices.
            val dayPartIconCodes = dailyForecast.daypart?.firstOrNull()?.iconCode
            // For day parts [d0, n0, d1, n1, …] this keeps [d0, d1, …], so dayIconCodes[k] is the
            // day icon of forecast day k.
            val dayIconCodes = dayPartIconCodes?.filterIndexed { index, _ -> index % 2 == 0 }
            val historicalIconCode = historicalDailyForecast.iconCodeDay?.getOrNull(historicalIndex)
            // When today's day part has no icon, which is checked at index dailyForecastStart * 2,
            // the current observation's icon stands in for today. It is followed by the day icons
            // of the later days. Otherwise, the day icons from today on are used.
            val conditions =
                if (dayPartIconCodes?.getOrNull(dailyForecastStart * 2) == null) {
                    listOfNotNull(historicalIconCode) + listOf(currentObservations.iconCode) +
                        (dayIconCodes?.drop(dailyForecastStart + 1) ?: emptyList())
                } else {
                    listOfNotNull(historicalIconCode) + (dayIconCodes?.drop(dailyForecastStart) ?: emptyList())
                }

            // first() throws on an empty daypart list, so when daypart is present it must hold at
            // least one entry.
            val dayPartPrecipChance = dailyForecast.daypart?.first()?.precipChance
            // The first slot is blank, under the historical day. When today's day chance is
            // missing, today's slot uses the night part at dailyForecastStart * 2 + 1. For
            // example, with start 0 and chances [null, 40, 20, 10, 30, 50], the labels are ["",
            // "40", "20", "30"].
            val precipChanceLabels =
                if (dayPartPrecipChance?.getOrNull(dailyForecastStart * 2) == null) {
                    (listOf("") + listOf(dayPartPrecipChance?.get(dailyForecastStart * 2 + 1)) +
                        (dayPartPrecipChance?.filterIndexed { index, _ -> index % 2 == 0 }
                            ?.drop(dailyForecastStart + 1) ?: emptyList()))
                        .map { it?.toString() ?: "--" }
                } else {
                    (listOf("") + dayPartPrecipChance!!.filterIndexed { index, _ -> index % 2 == 0 }
                        .drop(dailyForecastStart))
                        .map { it?.toString() ?: "--" }
                }

            // Arguments are positional, so their order must match the constructor of LowHighData.
            // The current temperature is passed third.
            return LowHighData(
                dayNumbers,
                weekDayLabels,
                currentObservations.temperature,
                lowSeries,
                lowSeriesLabel,
                highSeries,
                highSeriesLabel,
                conditions,
                precipChanceLabels
            )
        }

        // ── Main factory ─────────────────────────────────────────────────────

        @Composable
        fun fromViewData(
            currentObservations: CurrentObservationsInstanceData? = null,
            hourlyForecast: HourlyForecastInstanceData? = null,
            dailyForecast: DailyForecastInstanceData? = null,
            historicalHourlyForecast: HistoricalHourlyForecastInstanceData? = null,
            historicalDailyForecast: HistoricalDailyForecastInstanceData? = null,
            precipitationIntensity: PrecipChartInstanceData? = null,
            astronomy: AstronomyInstanceData? = null,
            routineStartIndex: Int = 0,
            isFull: Boolean = false
        ): ChartData {
            // Reading the units preference makes this recompose when the preference changes.
            rememberAppStateValue { upsxUnitsPreference }.value

            // Counts leading history entries whose hour is at or after the observation's hour.
            // Those hours are dropped so the "now" point is not repeated.
            val historyStartIndex = dropCountOverlappingNow(
                currentObservations?.validTimeLocal,
                historicalHourlyForecast?.validTimeLocal
            ) { entry, now -> !entry.truncatedTo(ChronoUnit.HOURS).isBefore(now.truncatedTo(ChronoUnit.HOURS)) }

            // Counts leading forecast entries whose hour is at or before the observation's hour.
            // For example, with now at 14:37, a forecast starting at 14:00 loses one entry and the
            // merged series continues at 15:00.
            val forecastStartIndex = dropCountOverlappingNow(
                currentObservations?.validTimeLocal, hourlyForecast?.validTimeLocal
            ) { entry, now -> !entry.truncatedTo(ChronoUnit.HOURS).isAfter(now.truncatedTo(ChronoUnit.HOURS)) }

            // Every hourly metric needs history, the current observation and the hourly forecast.
            // Without any one of them the metric is left empty.
            val temperature = if (historicalHourlyForecast != null && currentObservations != null && hourlyForecast != null) {
                TemperatureData(
                    time             = mergeHourlyTimes(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.validTimeLocal,
                        currentObservations.validTimeLocal,
                        hourlyForecast.validTimeLocal ?: emptyList()
                    ),
                    temperature      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.temperature,
                        currentObservations.temperature,
                        hourlyForecast.temperature
                    ),
                    temperatureLabel = mergeHourlyLabels(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.temperature?.map { it?.toString() },
                        currentObservations.temperature?.toString(),
                        hourlyForecast.temperature?.map { it?.toString() }
                    ),
                    iconCode         = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.iconCode,
                        currentObservations.iconCode,
                        hourlyForecast.iconCode
                    ),
                    precipChance     = mergeHourlyPrecipChance(historyStartIndex, forecastStartIndex, hourlyForecast)
                )
            } else TemperatureData()

            // Carries both the plain temperature and the feels-like temperature, so the chart can
            // draw both lines over the same time axis.
            val feelsLike = if (historicalHourlyForecast != null && currentObservations != null && hourlyForecast != null) {
                FeelsLikeData(
                    time                      = mergeHourlyTimes(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.validTimeLocal,
                        currentObservations.validTimeLocal,
                        hourlyForecast.validTimeLocal
                    ),
                    temperature               = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.temperature,
                        currentObservations.temperature,
                        hourlyForecast.temperature
                    ),
                    temperatureFeelsLike      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.temperatureFeelsLike,
                        currentObservations.temperatureFeelsLike,
                        hourlyForecast.temperatureFeelsLike
                    ),
                    temperatureFeelsLikeLabel = mergeHourlyLabels(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.temperatureFeelsLike,
                        currentObservations.temperatureFeelsLike,
                        hourlyForecast.temperatureFeelsLike
                    ),
                    iconCode                  = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.iconCode,
                        currentObservations.iconCode,
                        hourlyForecast.iconCode
                    ),
                    precipChance              = mergeHourlyPrecipChance(historyStartIndex, forecastStartIndex, hourlyForecast)
                )
            } else FeelsLikeData()

            // Wind direction comes from the history's non-translated cardinal field and from the
            // plain cardinal field of the current observation and the forecast.
            val wind = if (historicalHourlyForecast != null && currentObservations != null && hourlyForecast != null) {
                WindData(
                    time           = mergeHourlyTimes(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.validTimeLocal,
                        currentObservations.validTimeLocal,
                        hourlyForecast.validTimeLocal
                    ),
                    windSpeed      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.windSpeed,
                        currentObservations.windSpeed,
                        hourlyForecast.windSpeed
                    ),
                    windSpeedLabel = mergeHourlyLabels(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.windSpeed,
                        currentObservations.windSpeed,
                        hourlyForecast.windSpeed
                    ),
                    windDirection  = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.nonTranslatedWindDirectionCardinal,
                        currentObservations.windDirectionCardinal,
                        hourlyForecast.windDirectionCardinal
                    ),
                    iconCode       = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.iconCode,
                        currentObservations.iconCode,
                        hourlyForecast.iconCode
                    ),
                    precipChance   = mergeHourlyPrecipChance(historyStartIndex, forecastStartIndex, hourlyForecast)
                )
            } else WindData()

            // Humidity is the relative humidity from all three sources, with labels made from the
            // same values.
            val humidity = if (historicalHourlyForecast != null && currentObservations != null && hourlyForecast != null) {
                HumidityData(
                    time          = mergeHourlyTimes(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.validTimeLocal,
                        currentObservations.validTimeLocal,
                        hourlyForecast.validTimeLocal
                    ),
                    humidity      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.relativeHumidity,
                        currentObservations.relativeHumidity,
                        hourlyForecast.relativeHumidity
                    ),
                    humidityLabel = mergeHourlyLabels(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.relativeHumidity,
                        currentObservations.relativeHumidity,
                        hourlyForecast.relativeHumidity
                    ),
                    iconCode      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.iconCode,
                        currentObservations.iconCode,
                        hourlyForecast.iconCode
                    ),
                    precipChance  = mergeHourlyPrecipChance(historyStartIndex, forecastStartIndex, hourlyForecast)
                )
            } else HumidityData()

            // Dew point labels come from each value's string form before merging.
            val dewPoint = if (historicalHourlyForecast != null && currentObservations != null && hourlyForecast != null) {
                DewPointData(
                    time          = mergeHourlyTimes(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.validTimeLocal,
                        currentObservations.validTimeLocal,
                        hourlyForecast.validTimeLocal
                    ),
                    dewPoint      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.temperatureDewPoint,
                        currentObservations.temperatureDewPoint,
                        hourlyForecast.temperatureDewPoint
                    ),
                    dewPointLabel = mergeHourlyLabels(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.temperatureDewPoint?.map { it?.toString() },
                        currentObservations.temperatureDewPoint?.toString(),
                        hourlyForecast.temperatureDewPoint?.map { it?.toString() }
                    ),
                    iconCode      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.iconCode,
                        currentObservations.iconCode,
                        hourlyForecast.iconCode
                    ),
                    precipChance  = mergeHourlyPrecipChance(historyStartIndex, forecastStartIndex, hourlyForecast)
                )
            } else DewPointData()

            // History and "now" supply pressureAltimeter, and the forecast hours supply
            // pressureMeanSeaLevel.
            val pressure = if (historicalHourlyForecast != null && currentObservations != null && hourlyForecast != null) {
                PressureData(
                    time          = mergeHourlyTimes(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.validTimeLocal,
                        currentObservations.validTimeLocal,
                        hourlyForecast.validTimeLocal
                    ),
                    pressure      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.pressureAltimeter,
                        currentObservations.pressureAltimeter,
                        hourlyForecast.pressureMeanSeaLevel
                    ),
                    pressureLabel = mergeHourlyLabels(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.pressureAltimeter,
                        currentObservations.pressureAltimeter,
                        hourlyForecast.pressureMeanSeaLevel
                    ),
                    iconCode      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.iconCode,
                        currentObservations.iconCode,
                        hourlyForecast.iconCode
                    ),
                    precipChance  = mergeHourlyPrecipChance(historyStartIndex, forecastStartIndex, hourlyForecast)
                )
            } else PressureData()

            // The UV index series and labels come from the same three sources.
            val uvIndex = if (historicalHourlyForecast != null && currentObservations != null && hourlyForecast != null) {
                UvIndexData(
                    time         = mergeHourlyTimes(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.validTimeLocal,
                        currentObservations.validTimeLocal,
                        hourlyForecast.validTimeLocal
                    ),
                    uvIndex      = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.uvIndex,
                        currentObservations.uvIndex,
                        hourlyForecast.uvIndex
                    ),
                    uvIndexLabel = mergeHourlyLabels(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.uvIndex,
                        currentObservations.uvIndex,
                        hourlyForecast.uvIndex
                    ),
                    iconCode     = mergeHourly(
                        historyStartIndex, forecastStartIndex,
                        historicalHourlyForecast.iconCode,
                        currentObservations.iconCode,
                        hourlyForecast.iconCode
                    ),
                    precipChance = mergeHourlyPrecipChance(historyStartIndex, forecastStartIndex, hourlyForecast)
                )
            } else UvIndexData()

            // Independent of the hourly series. It returns an empty LowHighData unless all three
            // daily inputs exist.
            val lowHighData = getLowHighData(currentObservations, dailyForecast, historicalDailyForecast)

            // Every daily value is read at routineStartIndex, and a missing epoch value becomes
            // 0L. currentTimeSeconds is the clock in epoch seconds, read once, so it can be
            // compared with the UTC fields.
            val sunMoon: SunMoonData = if (dailyForecast != null) {
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                SunMoonData(
                    currentTime                     = currentTimeSeconds,
                    sunriseTimeLabel                = formatHourLong(dailyForecast.sunriseTimeLocal?.getOrNull(routineStartIndex)),
                    sunsetTimeLabel                 = formatHourLong(dailyForecast.sunsetTimeLocal?.getOrNull(routineStartIndex)),
                    sunriseTime                     = dailyForecast.sunriseTimeUtc?.getOrNull(routineStartIndex) ?: 0L,
                    sunsetTime                      = dailyForecast.sunsetTimeUtc?.getOrNull(routineStartIndex) ?: 0L,
                    moonriseTimeLabel               = formatHourLong(dailyForecast.moonriseTimeLocal?.getOrNull(routineStartIndex)),
                    moonsetTimeLabel                = formatHourLong(dailyForecast.moonsetTimeLocal?.getOrNull(routineStartIndex)),
                    moonriseTime                    = dailyForecast.moonriseTimeUtc?.getOrNull(routineStartIndex) ?: 0L,
                    moonsetTime                     = dailyForecast.moonsetTimeUtc?.getOrNull(routineStartIndex) ?: 0L,
                    moonPhaseLabel                  = dailyForecast.moonPhase?.getOrNull(routineStartIndex) ?: "--",
                    moonPhaseCode                   = dailyForecast.moonPhaseCode?.getOrNull(routineStartIndex),
                    nextFullMoonTimeLabel           = getNextMoonPhaseTimeLabel(
                        "F", astronomy?.lunarPhaseCode, astronomy?.moonriseTimeLocal, routineStartIndex
                    ),
                    nextNewMoonTimeLabel            = getNextMoonPhaseTimeLabel(
                        "N", astronomy?.lunarPhaseCode, astronomy?.moonriseTimeLocal, routineStartIndex
                    )
                )
            } else {
                // Without a daily forecast, the sun and moon panel gets its defaults.
                SunMoonData()
            }

            // One time label per precipitation-rate bucket, via filterPrecipTimes, while the rates
            // and types pass through unchanged.
            val precipData = if (precipitationIntensity != null) {
                val intensity = precipitationIntensity.dataSource.precipIntensity
                PrecipData(
                    formatHourTimeLabel(filterPrecipTimes(intensity.validTimeLocal, intensity.precipRate)),
                    intensity.precipRate,
                    intensity.precipType
                )
            } else PrecipData()

            // Condition phrases follow the same 19-slot layout as the metrics. They are empty when
            // any source is missing.
            val conditions: List<String?> = if (historicalHourlyForecast == null || currentObservations == null || hourlyForecast == null)
                listOf()
            else mergeHourly(
                historyStartIndex, forecastStartIndex,
                historicalHourlyForecast.wxPhraseLong,
                currentObservations.wxPhraseLong,
                hourlyForecast.wxPhraseLong
            )

            // Computed even when sources are missing. If all three are null, mergeHourly pads to
            // 19 nulls, and hourKeyOf turns them into 19 null keys.
            val timeKeys = mergeHourly(
                historyStartIndex, forecastStartIndex,
                historicalHourlyForecast?.validTimeLocal,
                currentObservations?.validTimeLocal,
                hourlyForecast?.validTimeLocal
            ).map { hourKeyOf(it) }

            // nowIndex stays null and hourlyMarkers stays empty at this point. Only
            // applySolarMarkers sets them.
            val result = ChartData(
                temperature          = temperature,
                feelsLike            = feelsLike,
                dewPoint             = dewPoint,
                wind                 = wind,
                humidity             = humidity,
                pressure             = pressure,
                uvIndex              = uvIndex,
                precipitationIntensity = precipData,
                precipChanceChart    = PrecipChanceData(),
                lowHigh              = lowHighData,
                sunMoon              = sunMoon,
                hourlyMarkers        = emptyList(),
                nowIndex             = null,
                hourlyConditions     = conditions,
                hourlyTimeKeys       = timeKeys
            )

            // Only the full view adds sunrise and sunset points. The compact result keeps the
            // plain merged series.
            return if (isFull) {
                // An empty time list makes applySolarMarkers return the result unchanged.
                val mergedTimes: List<DateISO8601?> = if (historicalHourlyForecast == null || currentObservations == null || hourlyForecast == null)
                    emptyList()
                else mergeHourly(
                    historyStartIndex, forecastStartIndex,
                    historicalHourlyForecast.validTimeLocal,
                    currentObservations.validTimeLocal,
                    hourlyForecast.validTimeLocal ?: emptyList()
                )
                // 6 is the index of the "now" point when history fills all HOURLY_HISTORICAL_HOURS
                // slots.
                applySolarMarkers(result, mergedTimes, dailyForecast, 6)
            } else result
        }

        // ── Hourly forecast routine factory ──────────────────────────────────

        fun fromHourlyForecastForRoutine(
            data: HourlyForecastInstanceData,
            routineStartIndex: Int,
            precipitationIntensity: PrecipChartInstanceData? = null
        ): ChartData {
            // Times and icons are required. A missing list gives an empty ChartData.
            val validTimeLocal = data.validTimeLocal ?: return ChartData()
            val iconCode       = data.iconCode       ?: return ChartData()
            // A negative start index also gives empty data instead of a window.
            if (routineStartIndex < 0) return ChartData()

            // The window takes 12 points before the start and 12 after, with end exclusive after
            // the +1, so at most 25 points. For example, start 5 with 48 entries gives [0, 18),
            // which is 18 points.
            val bufferHours = 12
            val start = maxOf(routineStartIndex - bufferHours, 0)
            val end   = minOf(routineStartIndex + bufferHours + 1, validTimeLocal.size)
            // Guards a start index at or past the end of the data.
            if (start >= end) return ChartData()
            val idx = start until end

            // Indexing validTimeLocal directly stays within range because end never exceeds its
            // size.
            val timeLabel = idx.map { formatHourShort(validTimeLocal[it]) }
            // getOrNull lets an icon list shorter than the times yield null icons.
            val icons     = idx.map { iconCode.getOrNull(it) }
            // Shared by every metric below, giving one chance label per point, or "--".
            val precip    = idx.map { data.precipChance?.getOrNull(it)?.toString() ?: "--" }

            // Each metric is built only when its own value list exists, so one missing field
            // empties one chart and not the rest.
            val temperatureValues = data.temperature
            val temperature = if (temperatureValues != null) {
                TemperatureData(
                    time             = timeLabel,
                    temperature      = idx.map { temperatureValues.getOrNull(it) },
                    temperatureLabel = idx.map { temperatureValues.getOrNull(it)?.toString() ?: "--" },
                    iconCode         = icons,
                    precipChance     = precip
                )
            } else TemperatureData()

            val feelsLikeValues = data.temperatureFeelsLike
            val feelsLike = if (feelsLikeValues != null) {
                FeelsLikeData(
                    time                      = timeLabel,
                    temperature               = idx.map { data.temperature?.getOrNull(it) },
                    temperatureFeelsLike      = idx.map { feelsLikeValues.getOrNull(it) },
                    temperatureFeelsLikeLabel = idx.map { feelsLikeValues.getOrNull(it)?.toString() ?: "--" },
                    iconCode                  = icons,
                    precipChance              = precip
                )
            } else FeelsLikeData()

            val windSpeedValues = data.windSpeed
            val wind = if (windSpeedValues != null) {
                WindData(
                    time           = timeLabel,
                    windSpeed      = idx.map { windSpeedValues.getOrNull(it) },
                    windSpeedLabel = idx.map { windSpeedValues.getOrNull(it)?.toString() ?: "--" },
                    windDirection  = idx.map { data.windDirectionCardinal?.getOrNull(it) },
                    iconCode       = icons,
                    precipChance   = precip
                )
            } else WindData()

            val humidityValues = data.relativeHumidity
            val humidity = if (humidityValues != null) {
                HumidityData(
                    time          = timeLabel,
                    humidity      = idx.map { humidityValues.getOrNull(it) },
                    humidityLabel = idx.map { humidityValues.getOrNull(it)?.toString() ?: "--" },
                    iconCode      = icons,
                    precipChance  = precip
                )
            } else HumidityData()

            val dewPointValues = data.temperatureDewPoint
            val dewPoint = if (dewPointValues != null) {
                DewPointData(
                    time          = timeLabel,
                    dewPoint      = idx.map { dewPointValues.getOrNull(it) },
                    dewPointLabel = idx.map { dewPointValues.getOrNull(it)?.toString() ?: "--" },
                    iconCode      = icons,
                    precipChance  = precip
                )
            } else DewPointData()

            // This factory is the only one that fills precipChanceChart, with numeric values,
            // labels and icons for the same window.
            val precipChanceValues = data.precipChance
            val precipChance = if (precipChanceValues != null) {
                PrecipChanceData(
                    timeLabel,
                    idx.map { precipChanceValues.getOrNull(it) },
                    idx.map { precipChanceValues.getOrNull(it)?.toString() ?: "--" },
                    icons
                )
            } else PrecipChanceData()

            // The intensity times are not windowed. Each sample gets an hour-and-minute label,
            // unlike fromViewData, which labels only the first time of each bucket.
            val precipData = if (precipitationIntensity != null) {
                val rate = precipitationIntensity.dataSource.precipIntensity
                PrecipData(
                    rate.validTimeLocal.map {
                        it.date?.let { date -> DateFormatters.Localized.formatHourMinuteNoAmPm(date) } ?: "--"
                    },
                    rate.precipRate,
                    rate.precipType
                )
            } else PrecipData()

            // Pressure, UV, low/high, sun and moon, markers and nowIndex keep their defaults.
            return ChartData(
                temperature = temperature,
                feelsLike = feelsLike,
                wind = wind,
                humidity = humidity,
                dewPoint = dewPoint,
                precipitationIntensity = precipData,
                precipChanceChart = precipChance
            )
        }

        // ── 15-minute forecast routine factory ───────────────────────────────

        fun fromFifteenMinuteViewData(
            data: FifteenMinuteForecastInstanceData,
            routineStartOffset: Int
        ): ChartData {
            // Times and icons are required. A missing list gives an empty ChartData.
            val validTimeLocal = data.validTimeLocal ?: return ChartData()
            val iconCode       = data.iconCode       ?: return ChartData()
            // The window starts 12 points before the offset and ends 12 after it, exclusive, so at
            // most 24 points. For example, offset 30 with 96 entries gives [18, 42).
            val start = maxOf(routineStartOffset - 12, 0)
            val end   = minOf(routineStartOffset + 12, validTimeLocal.size)
            if (start >= end) return ChartData()
            val idx      = start until end
            // Labels show hour and minute without AM/PM, since points are closer together than an
            // hour.
            val timeLabel = idx.map {
                validTimeLocal[it]?.date?.let { d -> DateFormatters.Localized.formatHourMinuteNoAmPm(d) } ?: "--"
            }
            // Direct indexing requires the icon list to reach the window end, or it throws.
            val icons   = idx.map { iconCode[it] }
            // Chance labels use getOrNull, so a short or missing chance list yields "--".
            val wetness = idx.map { data.precipChance?.getOrNull(it)?.toString() ?: "--" }

            // The plain temperature line is filled with the feels-like values too, so both lines
            // follow the same values.
            val feelsLikeValues = data.temperatureFeelsLike
            val feelsLike = if (feelsLikeValues != null) {
                FeelsLikeData(
                    time                      = timeLabel,
                    temperature               = idx.map { feelsLikeValues[it] },
                    temperatureFeelsLike      = idx.map { feelsLikeValues[it] },
                    temperatureFeelsLikeLabel = idx.map { feelsLikeValues[it]?.toString() ?: "--" },
                    iconCode                  = icons,
                    precipChance              = wetness
                )
            } else FeelsLikeData()

            val windSpeedValues = data.windSpeed
            val wind = if (windSpeedValues != null) {
                // Wind direction uses getOrNull, while wind speed is indexed directly.
                WindData(
                    time           = timeLabel,
                    windSpeed      = idx.map { windSpeedValues[it] },
                    windSpeedLabel = idx.map { windSpeedValues[it]?.toString() ?: "--" },
                    windDirection  = idx.map { data.windDirectionCardinal?.getOrNull(it) },
                    iconCode       = icons,
                    precipChance   = wetness
                )
            } else WindData()

            val humidityValues = data.relativeHumidity
            val humidity = if (humidityValues != null) {
                HumidityData(
                    time          = timeLabel,
                    humidity      = idx.map { humidityValues[it] },
                    humidityLabel = idx.map { humidityValues[it]?.toString() ?: "--" },
                    iconCode      = icons,
                    precipChance  = wetness
                )
            } else HumidityData()

            val precipChanceValues = data.precipChance
            val precipChance = if (precipChanceValues != null) {
                PrecipChanceData(
                    timeLabel,
                    idx.map { precipChanceValues.getOrNull(it) },
                    idx.map { precipChanceValues.getOrNull(it)?.toString() ?: "--" },
                    icons
                )
            } else PrecipChanceData()

            // Temperature, dew point, pressure and UV stay empty in this factory.
            return ChartData(
                feelsLike = feelsLike,
                wind      = wind,
                humidity  = humidity,
                precipChanceChart = precipChance
            )
        }

        // ── Kit (current SDUI) factory ───────────────────────────────────────
        
        fun fromSduiKit(
            astronomy: Astronomy?,
            currentObservations: CurrentObservations?,
            forecast: FifteenDayDailyForecast?,
            dayIndex: Int,
            currentTimeSeconds: Long
        ): ChartData {
            // ─────────────────────────────────────────────────────────────────
            // For FifteenDayDaily Forecast Values
            // ─────────────────────────────────────────────────────────────────
            val dailyForecast: FifteenDayDailyForecast.Day? = forecast?.days?.getOrNull(dayIndex)
            
            // The panel is built only when the forecast has a day at dayIndex. Otherwise it gets
            // defaults.
            val sunMoon: SunMoonData = if (dailyForecast != null) {
                // Astronomy days are listed per day, so their index lines up with dayIndex when
                // searching for the next moon phase.
                val dailyAstronomy = astronomy?.days
                // ISO strings are parsed. A missing or unparseable moonrise becomes null, which
                // makes the label "--" if that day is the phase match.
                val moonriseTimes: List<DateISO8601?> = dailyAstronomy
                    ?.map { astrDay -> astrDay.moonriseTimeLocal?.toDateISO8601() }
                    ?: emptyList()
                // Each astronomy day contributes its phase code, possibly null, so this list keeps
                // the same length as moonriseTimes.
                val lunarPhaseCodes: List<Int?> = dailyAstronomy?.map { d -> d.lunarPhaseCode } ?: emptyList()
                
                // Every value comes from the single selected day, and a missing epoch time becomes
                // 0L. The caller supplies currentTimeSeconds instead of reading the clock here.
                SunMoonData(
                    currentTime                     = currentTimeSeconds,
                    sunriseTimeLabel                = formatHourLong(dailyForecast.sunriseTimeLocal?.toDateISO8601()),
                    sunsetTimeLabel                 = formatHourLong(dailyForecast.sunsetTimeLocal?.toDateISO8601()),
                    sunriseTime                     = dailyForecast.sunriseTimeUtc ?: 0L,
                    sunsetTime                      = dailyForecast.sunsetTimeUtc ?: 0L,
                    moonriseTimeLabel               = formatHourLong(dailyForecast.moonriseTimeLocal?.toDateISO8601()),
                    moonsetTimeLabel                = formatHourLong(dailyForecast.moonsetTimeLocal?.toDateISO8601()),
                    moonriseTime                    = dailyForecast.moonriseTimeUtc ?: 0L,
                    moonsetTime                     = dailyForecast.moonsetTimeUtc ?: 0L,
                    moonPhaseLabel                  = dailyForecast.moonPhase ?: "--",
                    moonPhaseCode                   = dailyForecast.moonPhaseCode,
                    nextFullMoonTimeLabel           = getNextMoonPhaseTimeLabel(
                        "F", lunarPhaseCodes, moonriseTimes, dayIndex
                    ),
                    nextNewMoonTimeLabel            = getNextMoonPhaseTimeLabel(
                        "N", lunarPhaseCodes, moonriseTimes, dayIndex
                    )
                )
            } else {
                // Defaults are used when the forecast or the requested day is missing.
                SunMoonData()
            }
            
            // Only the sun and moon panel is filled here. Every other chart keeps its defaults.
            return ChartData(
                sunMoon = sunMoon
            )
        }
    }
}
