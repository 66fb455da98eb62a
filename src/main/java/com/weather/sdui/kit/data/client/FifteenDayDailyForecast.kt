/*
 * Turns a column-shaped forecast transport, where most fields are arrays indexed by day, into a
 * list of per-day records that each hold their own day and night segments. The from function first
 * requires eleven core arrays to be present and returns a validation failure naming the first
 * absent one. It then walks the days by index and picks each value out of its array. Daypart JSON
 * is decoded here, and toSegment slices single segments out of the first decoded element; short
 * arrays and unparseable local times become null fields rather than failures.
 */
package com.weather.sdui.kit.data.client

import com.weather.sdui.kit.DataState
import com.weather.sdui.kit.data.viewdata.FifteenDayDailyForecastDaypartViewData
import com.weather.sdui.kit.data.viewdata.FifteenDayDailyForecastViewData
import com.weather.util.datetime.DateISO8601

/**
 * 15-day daily forecast.
 *
 * The `daypart` payload's first element carries per-segment arrays with two
 * segments (day, night) per day, so day `i` uses segments `2 * i` and `2 * i + 1`.
 */
data class FifteenDayDailyForecast(
    val days: List<Day>,
) : SduiClientData {

    /**
     * One day's values, each taken from index i of the matching transport array, so any field can
     * be null even when its array was required.
     */
    data class Day(
        val dayOfWeek: String?,
        val expirationTimeUtc: Int?,
        val moonPhase: String?,
        val moonPhaseCode: String?,
        val moonPhaseDay: Int?,
        val narrative: String?,
        val qpf: Double?,
        val qpfSnow: Double?,
        val temperatureMin: Int?,
        val validTimeLocal: String?,
        val validTimeUtc: Int?,
        val calendarDayTemperatureMax: Int?,
        val calendarDayTemperatureMin: Int?,
        val moonriseTimeLocal: DateISO8601?,
        val moonriseTimeUtc: Int?,
        val moonsetTimeLocal: DateISO8601?,
        val moonsetTimeUtc: Int?,
        val severeBadgeIconsExtended: Int?,
        val sunriseTimeLocal: DateISO8601?,
        val sunriseTimeUtc: Int?,
        val sunsetTimeLocal: DateISO8601?,
        val sunsetTimeUtc: Int?,
        val temperatureMax: Int?,
        val dayparts: List<Daypart>,
    )

    /**
     * One day or night segment; only narrative is sure to be non-null, since toSegment returns
     * nothing without it.
     */
    data class Daypart(
        val dayOrNight: String?,
        val daypartName: String?,
        val cloudCover: Int?,
        val iconCode: Int?,
        val iconCodeExtend: Int?,
        val narrative: String?,
        val precipChance: Int?,
        val precipType: String?,
        val qpf: Double?,
        val qpfIce: Double?,
        val qpfRain: Double?,
        val qpfSnow: Double?,
        val qualifierPhrase: String?,
        val relativeHumidity: Int?,
        val snowRange: String?,
        val temperature: Int?,
        val temperatureHeatIndex: Int?,
        val temperatureWindChill: Int?,
        val temperatureFeelsLike: Int?,
        val thunderCategory: String?,
        val thunderIndex: Int?,
        val uvDescription: String?,
        val uvIndex: Int?,
        val windDirection: Int?,
        val windDirectionCardinal: String?,
        val windPhrase: String?,
        val windSpeed: Int?,
        val wxPhraseLong: String?,
        val wxPhraseShort: String?,
    )

    companion object {
        // The message is the same for every field, so only the field name tells failures apart.
        private fun missing(field: String): DataState.ValidationFailed =
            DataState.ValidationFailed(field, "required field is null")

        internal fun from(transport: FifteenDayDailyForecastViewData): DataState<FifteenDayDailyForecast> {
            // Checks run in this order and stop at the first null array, so a payload missing
            // several arrays reports only the earliest one listed here.
            val dayOfWeek = transport.dayOfWeek ?: return missing("dayOfWeek")
            val expirationTimeUtc = transport.expirationTimeUtc ?: return missing("expirationTimeUtc")
            val moonPhase = transport.moonPhase ?: return missing("moonPhase")
            val moonPhaseCode = transport.moonPhaseCode ?: return missing("moonPhaseCode")
            val moonPhaseDay = transport.moonPhaseDay ?: return missing("moonPhaseDay")
            val narrative = transport.narrative ?: return missing("narrative")
            val qpf = transport.qpf ?: return missing("qpf")
            val qpfSnow = transport.qpfSnow ?: return missing("qpfSnow")
            val temperatureMin = transport.temperatureMin ?: return missing("temperatureMin")
            val validTimeLocal = transport.validTimeLocal ?: return missing("validTimeLocal")
            val validTimeUtc = transport.validTimeUtc ?: return missing("validTimeUtc")

            // The day count comes from dayOfWeek alone; a longer array has its extra entries
            // ignored, and a shorter one yields null for the missing days through getOrNull.
            val n = dayOfWeek.size

            // Decode each daypart element once; elements that fail to decode become null.
            val daypartList = transport.daypart?.map { element ->
                if (element == null) {
                    null
                } else {
                    // Any exception from decoding is swallowed, so a malformed daypart never
                    // blocks the day-level result.
                    try {
                        json.decodeFromJsonElement(FifteenDayDailyForecastDaypartViewData.serializer(), element)
                    } catch (_: Exception) {
                        null
                    }
                }
            } ?: emptyList()
            // Days read only this first element; it is null when daypart is absent or empty, or
            // when its first element is null or failed to decode, and then every day gets an empty
            // dayparts list.
            val firstDaypart = daypartList.firstOrNull()

            // Presized to the day count, which is the exact number of entries added.
            val days = ArrayList<Day>(n)
            for (i in 0 until n) {
                // Local rise and set times are parsed from ISO text; a value that does not parse
                // becomes null instead of failing the whole forecast. Optional arrays that are
                // absent also give null.
                days.add(
                    Day(
                        dayOfWeek = dayOfWeek.getOrNull(i),
                        expirationTimeUtc = expirationTimeUtc.getOrNull(i),
                        moonPhase = moonPhase.getOrNull(i),
                        moonPhaseCode = moonPhaseCode.getOrNull(i),
                        moonPhaseDay = moonPhaseDay.getOrNull(i),
                        narrative = narrative.getOrNull(i),
                        qpf = qpf.getOrNull(i),
                        qpfSnow = qpfSnow.getOrNull(i),
                        temperatureMin = temperatureMin.getOrNull(i),
                        validTimeLocal = validTimeLocal.getOrNull(i),
                        validTimeUtc = validTimeUtc.getOrNull(i),
                        calendarDayTemperatureMax = transport.calendarDayTemperatureMax?.getOrNull(i),
                        calendarDayTemperatureMin = transport.calendarDayTemperatureMin?.getOrNull(i),
                        moonriseTimeLocal = transport.moonriseTimeLocal?.getOrNull(i)?.let { iso ->
                            com.weather.util.datetime.DateParser.parseZonedFromISO(iso)?.let(::DateISO8601)
                        },
                        moonriseTimeUtc = transport.moonriseTimeUtc?.getOrNull(i),
                        moonsetTimeLocal = transport.moonsetTimeLocal?.getOrNull(i)?.let { iso ->
                            com.weather.util.datetime.DateParser.parseZonedFromISO(iso)?.let(::DateISO8601)
                        },
                        moonsetTimeUtc = transport.moonsetTimeUtc?.getOrNull(i),
                        severeBadgeIconsExtended = transport.severeBadgeIconsExtended?.getOrNull(i),
                        sunriseTimeLocal = transport.sunriseTimeLocal?.getOrNull(i)?.let { iso ->
                            com.weather.util.datetime.DateParser.parseZonedFromISO(iso)?.let(::DateISO8601)
                        },
                        sunriseTimeUtc = transport.sunriseTimeUtc?.getOrNull(i),
                        sunsetTimeLocal = transport.sunsetTimeLocal?.getOrNull(i)?.let { iso ->
                            com.weather.util.datetime.DateParser.parseZonedFromISO(iso)?.let(::DateISO8601)
                        },
                        sunsetTimeUtc = transport.sunsetTimeUtc?.getOrNull(i),
                        temperatureMax = transport.temperatureMax?.getOrNull(i),
                        // Day and night segments for this day.
                        dayparts = buildList {
                            // For day 3 this reads segments 6 and 7. Each segment is added only if
                            // toSegment returns one, so a day can end up with zero, one or two
                            // entries, and a lone entry at index 0 may be the night segment;
                            // dayOrNight tells which.
                            firstDaypart?.toSegment(segment = i * 2)?.let { add(it) }
                            firstDaypart?.toSegment(segment = i * 2 + 1)?.let { add(it) }
                        },
                    )
                )
            }
            // Reached whenever the required arrays are present, even if dayOfWeek is empty, which
            // gives an Available result with no days.
            return DataState.Available(FifteenDayDailyForecast(days = days))
        }
    }
}

// Builds the daypart at `segment`; segments without a narrative are dropped.
internal fun FifteenDayDailyForecastDaypartViewData.toSegment(segment: Int): FifteenDayDailyForecast.Daypart? {
    // Returns null when the narrative array is absent, the segment is past its end, or the entry
    // there is null; with 30 entries, segment 30 gives null.
    val narrative = narrative?.getOrNull(segment) ?: return null

    // Every other field is looked up at the same segment index and left null when its array is
    // absent or too short.
    return FifteenDayDailyForecast.Daypart(
        dayOrNight = dayOrNight?.getOrNull(segment),
        daypartName = daypartName?.getOrNull(segment),
        cloudCover = cloudCover?.getOrNull(segment),
        iconCode = iconCode?.getOrNull(segment),
        iconCodeExtend = iconCodeExtend?.getOrNull(segment),
        narrative = narrative,
        precipChance = precipChance?.getOrNull(segment),
        precipType = precipType?.getOrNull(segment),
        qpf = qpf?.getOrNull(segment),
        qpfIce = qpfIce?.getOrNull(segment),
        qpfRain = qpfRain?.getOrNull(segment),
        qpfSnow = qpfSnow?.getOrNull(segment),
        qualifierPhrase = qualifierPhrase?.getOrNull(segment),
        relativeHumidity = relativeHumidity?.getOrNull(segment),
        snowRange = snowRange?.getOrNull(segment),
        temperature = temperature?.getOrNull(segment),
        temperatureHeatIndex = temperatureHeatIndex?.getOrNull(segment),
        temperatureWindChill = temperatureWindChill?.getOrNull(segment),
        temperatureFeelsLike = temperatureFeelsLike?.getOrNull(segment),
        thunderCategory = thunderCategory?.getOrNull(segment),
        thunderIndex = thunderIndex?.getOrNull(segment),
        uvDescription = uvDescription?.getOrNull(segment),
        uvIndex = uvIndex?.getOrNull(segment),
        windDirection = windDirection?.getOrNull(segment),
        windDirectionCardinal = windDirectionCardinal?.getOrNull(segment),
        windPhrase = windPhrase?.getOrNull(segment),
        windSpeed = windSpeed?.getOrNull(segment),
        wxPhraseLong = wxPhraseLong?.getOrNull(segment),
        wxPhraseShort = wxPhraseShort?.getOrNull(segment),
    )
}
