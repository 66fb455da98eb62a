/*
 * Turns the per-field parallel arrays of a pollen forecast view data response into a list of
 * per-day PollenForecastDaily records. toPollenForecastDaily walks the days by index and drops any
 * day that lacks a required field. It builds each day's total, grass, tree and weed values through
 * pollenValuesAt, which reads the same index from nine lists. utcAt supplies each day's timestamp,
 * falling back to parsing the local date, and toPollenForecastDailyResult wraps the conversion for
 * Result callers, turning a null conversion into a failure.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastDaily
import com.weather.util.datetime.DateParser

/**
 * Index fields of PollenValues get this value instead of null when the source list is missing or
 * too short, so consumers must read it as no data. Counts and risks use null for the same case.
 */
const val NO_DATA_INDEX = -1

/**
 * Converts this [PollenForecastDailyViewData] into a [PollenForecastDaily].
 *
 * Returns null when there is no response and [PollenForecastDailyViewData.error] is set.
 * Days missing a local date, total index mean, timestamp or weekday are skipped.
 */
fun PollenForecastDailyViewData.toPollenForecastDaily(): PollenForecastDaily? {
    // Copying response into a local lets the compiler smart-cast it to non-null for the rest of
    // the function.
    val r = response
    if (r == null) {
        // No response: null on error, otherwise an empty forecast.
        if (error != null) return null
        return PollenForecastDaily(emptyList())
    }

    val days = mutableListOf<PollenForecastDaily.Day>()
    // The day count comes only from validTimeLocal. Other arrays are read with getOrNull, so a
    // shorter array causes skipped days or null values, and a longer one has its extra entries
    // ignored. For example, three local dates and two weekdays give at most two days, because
    // index 2 has no weekday.
    val totalDays = r.validTimeLocal.orEmpty().size

    for (i in 0 until totalDays) {
        val dateIso = r.validTimeLocal?.getOrNull(i) ?: continue
        // The value is read only so that a day without a total index mean is skipped; it is not
        // otherwise used.
        @Suppress("UNUSED_VARIABLE")
        val requiredTotalIndexMean = r.totalPollenIndexMean?.getOrNull(i) ?: continue
        // A present validTimeUtc entry wins. Only when it is missing is the local ISO date parsed,
        // and a failed parse skips the day.
        val epochUtc = utcAt(r.validTimeUtc?.getOrNull(i), dateIso) ?: continue
        val dayOfWeek = r.dayOfWeek?.getOrNull(i) ?: continue

        days +=
            PollenForecastDaily.Day(
                validTimeUtc = epochUtc,
                validTimeLocal = dateIso,
                dayOfWeek = dayOfWeek,
                total =
                    r.pollenValuesAt(
                        i,
                        r.totalPollenCountMin,
                        r.totalPollenCountMax,
                        r.totalPollenCountMean,
                        r.totalPollenRiskMin,
                        r.totalPollenRiskMax,
                        r.totalPollenRiskMean,
                        r.totalPollenIndexMin,
                        r.totalPollenIndexMax,
                        r.totalPollenIndexMean,
                    ),
                grass =
                    r.pollenValuesAt(
                        i,
                        r.grassPollenCountMin,
                        r.grassPollenCountMax,
                        r.grassPollenCountMean,
                        r.grassPollenRiskMin,
                        r.grassPollenRiskMax,
                        r.grassPollenRiskMean,
                        r.grassPollenIndexMin,
                        r.grassPollenIndexMax,
                        r.grassPollenIndexMean,
                    ),
                tree =
                    r.pollenValuesAt(
                        i,
                        r.treePollenCountMin,
                        r.treePollenCountMax,
                        r.treePollenCountMean,
                        r.treePollenRiskMin,
                        r.treePollenRiskMax,
                        r.treePollenRiskMean,
                        r.treePollenIndexMin,
                        r.treePollenIndexMax,
                        r.treePollenIndexMean,
                    ),
                weed =
                    r.pollenValuesAt(
                        i,
                        r.weedPollenCountMin,
                        r.weedPollenCountMax,
                        r.weedPollenCountMean,
                        r.weedPollenRiskMin,
                        r.weedPollenRiskMax,
                        r.weedPollenRiskMean,
                        r.weedPollenIndexMin,
                        r.weedPollenIndexMax,
                        r.weedPollenIndexMean,
                    ),
            )
    }

    // If every day was skipped, this is still a non-null, empty forecast, so only the error path
    // above yields null.
    return PollenForecastDaily(days)
}

/**
 * Picks the values for day [i]; missing counts and risks become null, missing indices [NO_DATA_INDEX].
 */
private fun PollenForecastDailyInstanceData.pollenValuesAt(
    i: Int,
    countMin: List<Int?>?,
    countMax: List<Int?>?,
    countMean: List<Int?>?,
    riskMin: List<String?>?,
    riskMax: List<String?>?,
    riskMean: List<String?>?,
    indexMin: List<Int?>?,
    indexMax: List<Int?>?,
    indexMean: List<Int?>?,
): PollenForecastDaily.PollenValues =
    PollenForecastDaily.PollenValues(
        countMin = countMin?.getOrNull(i)?.toDouble(),
        countMax = countMax?.getOrNull(i)?.toDouble(),
        countMean = countMean?.getOrNull(i)?.toDouble(),
        riskMin = riskMin?.getOrNull(i),
        riskMax = riskMax?.getOrNull(i),
        riskMean = riskMean?.getOrNull(i),
        indexMin = indexMin?.getOrNull(i) ?: NO_DATA_INDEX,
        indexMax = indexMax?.getOrNull(i) ?: NO_DATA_INDEX,
        indexMean = indexMean?.getOrNull(i) ?: NO_DATA_INDEX,
    )

/**
 * Returns utc unchanged when present. Otherwise it parses local as a zoned ISO date-time and
 * converts it to epoch seconds, giving null when parsing yields null.
 */
fun utcAt(
    utc: Long?,
    local: String,
): Long? = utc ?: DateParser.parseZonedFromISO(local)?.toEpochSecond()

/**
 * Maps a successful result to [PollenForecastDaily]; a failure passes through unchanged, and a
 * null conversion becomes a failure carrying the error message.
 */
fun Result<PollenForecastDailyViewData>.toPollenForecastDailyResult(): Result<PollenForecastDaily> =
    mapCatching { vd -> vd.toPollenForecastDaily() ?: error(vd.error?.message ?: "pollen forecast unavailable") }
