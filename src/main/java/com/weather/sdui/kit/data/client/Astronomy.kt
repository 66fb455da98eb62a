/*
 * Turns astronomy transport data, which holds one list per field with entries by day index, into a
 * list of per-day records wrapped in a DataState. The companion's from walks the indices of the
 * lunar phase code list and builds one Day per index by picking the same index from every other
 * list. A missing lunar phase code list gives a validation failure; any other missing or short
 * list only leaves fields null.
 */
package com.weather.sdui.kit.data.client

import com.weather.sdui.kit.DataState
import com.weather.sdui.kit.data.viewdata.AstronomyViewData
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser

/**
 * Holds one Day per index of the transport's lunarPhaseCode list, in the same order.
 */
data class Astronomy(val days: List<Day>) : SduiClientData {
    /**
     * Gathers the entries at one index from every transport list. A field is null when its source
     * list is absent or has no entry at that index. Local times are parsed zoned dates, while the
     * Utc fields are passed through unchanged as Ints.
     */
    data class Day(
        val lunarPhaseCode: Int?,
        val moonriseTimeLocal: DateISO8601?,
        val moonriseTimeUtc: Int? = null,
        val moonsetTimeLocal: DateISO8601? = null,
        val moonsetTimeUtc: Int? = null,
        val sunriseTimeLocal: DateISO8601? = null,
        val sunriseTimeUtc: Int? = null,
        val sunsetTimeLocal: DateISO8601? = null,
        val sunsetTimeUtc: Int? = null,
        val civilDawnTimeLocal: DateISO8601? = null,
        val civilDawnTimeUtc: Int? = null,
        val civilDuskTimeLocal: DateISO8601? = null,
        val civilDuskTimeUtc: Int? = null,
        val nauticalDawnTimeLocal: DateISO8601? = null,
        val nauticalDawnTimeUtc: Int? = null,
        val nauticalDuskTimeLocal: DateISO8601? = null,
        val nauticalDuskTimeUtc: Int? = null,
        val zenithTimeLocal: DateISO8601? = null,
        val zenithTimeUtc: Int? = null,
        val lunarAge: Double? = null,
        val lunarPhaseDescription: String? = null,
        val moonRiseIconCode: Int? = null,
        val moonSetIconCode: Int? = null
    )

    companion object {
        /**
         * The day count is the length of the phase code list alone. For example, with three phase
         * codes and two sunrise entries, the third Day has null sunrise fields. Entries past the
         * phase list's length in other lists are dropped.
         */
        internal fun from(transport: AstronomyViewData): DataState<Astronomy> {
            // This is the only required list, because its indices set how many days exist.
            val phaseCodes = transport.lunarPhaseCode
                ?: return DataState.ValidationFailed("lunarPhaseCode", "required field is null")
            // Each local time string at index i is parsed and then wrapped in DateISO8601. When
            // the string is absent, parsing is skipped and the field stays null.
            val days = phaseCodes.indices.map { i ->
                Day(
                    lunarPhaseCode = phaseCodes.getOrNull(i),
                    moonriseTimeLocal = transport.moonriseTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    moonriseTimeUtc = transport.moonriseTimeUTC?.getOrNull(i),
                    moonsetTimeLocal = transport.moonsetTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    moonsetTimeUtc = transport.moonsetTimeUTC?.getOrNull(i),
                    sunriseTimeLocal = transport.sunriseTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    sunriseTimeUtc = transport.sunriseTimeUTC?.getOrNull(i),
                    sunsetTimeLocal = transport.sunsetTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    sunsetTimeUtc = transport.sunsetTimeUTC?.getOrNull(i),
                    civilDawnTimeLocal = transport.civilDawnTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    civilDawnTimeUtc = transport.civilDawnTimeUTC?.getOrNull(i),
                    civilDuskTimeLocal = transport.civilDuskTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    civilDuskTimeUtc = transport.civilDuskTimeUTC?.getOrNull(i),
                    nauticalDawnTimeLocal = transport.nauticalDawnTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    nauticalDawnTimeUtc = transport.nauticalDawnTimeUTC?.getOrNull(i),
                    nauticalDuskTimeLocal = transport.nauticalDuskTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    nauticalDuskTimeUtc = transport.nauticalDuskTimeUTC?.getOrNull(i),
                    zenithTimeLocal = transport.zenithTimeLocal?.getOrNull(i)
                        ?.let { DateParser.parseZonedFromISO(it) }?.let { DateISO8601(it) },
                    zenithTimeUtc = transport.zenithTimeUTC?.getOrNull(i),
                    lunarAge = transport.lunarAge?.getOrNull(i),
                    lunarPhaseDescription = transport.lunarPhaseDescription?.getOrNull(i),
                    moonRiseIconCode = transport.moonRiseIconCode?.getOrNull(i),
                    moonSetIconCode = transport.moonSetIconCode?.getOrNull(i)
                )
            }
            // An empty phase code list still reaches this line and yields Available with no days,
            // not a failure.
            return DataState.Available(Astronomy(days))
        }
    }
}
