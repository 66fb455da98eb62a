/*
 * Turns a 15-minute precipitation forecast into chart JSON grouped by hour. Periods are first
 * counted per hour key, and the keys are put in display order. Each key then takes the next run of
 * periods, whose rates are mapped onto config levels by the category of their icon code.
 * Per-period times and snow rates are also emitted as flat lists.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.flagshipdata.PrecipChartConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PrecipChartViewData
import com.weather.weatherkit.data.client.FifteenMinuteForecast
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** Transform [FifteenMinuteForecast] into the chart-data wire JSON. */
internal fun FifteenMinuteForecast.toPrecipChartViewData(
    config: PrecipChartConfig,
    units: Units,
): PrecipChartViewData = PrecipChartViewData(buildChartWireData(periods, config, units))

private fun buildChartWireData(
    periods: List<FifteenMinuteForecast.Period>,
    config: PrecipChartConfig,
    units: Units,
): JsonObject {
    val labels = config.labels
    // Single pass: count consecutive periods per hour key, labelling the first block "Now".
    val counts = LinkedHashMap<HourKey, Int>()
    // prev holds the 12-hour hour of the Now block and is only set in that branch, so any period
    // whose hour equals the first period's hour is counted under Now.
    var prev = -1
    for (p in periods) {
        val (h12, pm) = hour12Of(p.validTimeLocal)
        // Example: periods at 14:00, 14:15, 14:30 and 15:00 give Now=3 and Hour(3, pm)=1.
        val key =
            if (counts.isEmpty() || h12 == prev) {
                prev = h12
                HourKey.Now
            } else {
                HourKey.Hour(h12, pm)
            }
        counts[key] = (counts[key] ?: 0) + 1
    }
    // Periods are sliced in this key order, so each block is the right run of periods only when
    // sorted key order follows the order of the periods themselves.
    val keys = sortedKeys(counts.keys)
    // For wire values "m" or "h", rates are divided by 25.4 before they are matched against the
    // levels.
    val convertToInches = units.wireValue == "m" || units.wireValue == "h"
    val codeMap = byCode(config.iconCategories)
    val precipRate = mutableListOf<List<Double>>()
    val precipType = mutableListOf<List<String>>()
    var idx = 0
    for (k in keys) {
        val count = counts.getValue(k)
        val block = periods.subList(idx, idx + count)
        precipRate +=
            block.map { p ->
                chartRate(p, codeMap[p.iconCodeExtend] ?: PrecipCategory.NONE, config, convertToInches)
            }
        precipType += block.map { it.precipType }
        idx += count
    }
    return buildJsonObject {
        put(
            "precipIntensity",
            buildJsonObject {
                put("precipRate", JsonArray(precipRate.map { row -> JsonArray(row.map { JsonPrimitive(it) }) }))
                put("precipType", JsonArray(precipType.map { row -> JsonArray(row.map { JsonPrimitive(it) }) }))
                // time holds one label per key, matching the outer rows of precipRate and
                // precipType, while validTimeLocal and snowRate hold one entry per period.
                put("time", JsonArray(keys.map { JsonPrimitive(label(it, labels)) }))
                put("validTimeLocal", JsonArray(periods.map { JsonPrimitive(it.validTimeLocal) }))
                put("snowRate", JsonArray(periods.map { JsonPrimitive(it.snowRate) }))
            },
        )
    }
}

/** Millimeters in one inch. */
private const val MILLIMETERS_PER_INCH = 25.4

/** Character range of the hour within a local ISO timestamp. */
private const val LOCAL_HOUR_START = 11
private const val LOCAL_HOUR_END = 13

/**
 * Reads the two characters at indexes 11 and 12 of a timestamp shaped like yyyy-MM-ddTHH:mm, so
 * "T14" gives (2, true) and "T00" gives (12, false). Text that is too short or not numeric counts
 * as hour 0, which is 12 am.
 */
private fun hour12Of(validTimeLocal: String): Pair<Int, Boolean> {
    val hour24 =
        if (validTimeLocal.length >= LOCAL_HOUR_END) {
            validTimeLocal.substring(LOCAL_HOUR_START, LOCAL_HOUR_END).toIntOrNull() ?: 0
        } else {
            0
        }
    return when {
        hour24 == 0 -> 12 to false
        hour24 == 12 -> 12 to true
        hour24 > 12 -> (hour24 - 12) to true
        else -> hour24 to false
    }
}

private fun label(
    k: HourKey,
    labels: PrecipChartConfig.Labels,
): String =
    when (k) {
        HourKey.Now -> labels.now
        is HourKey.Hour -> "${k.hour12}${if (k.pm) labels.pm else labels.am}"
    }

/**
 * Now, if present, always comes first. When the AM hours include 12 (midnight), PM hours are
 * placed ahead of AM, so 11pm, 12am, 1am keep that order instead of becoming 12am, 1am, 11pm.
 */
private fun sortedKeys(keys: Set<HourKey>): List<HourKey> {
    // Sort numerically, with 12 counted as 0 so it leads its half of the day.
    val cmp =
        compareBy<HourKey.Hour> { if (it.hour12 == 12) 0 else it.hour12 }
    val am = keys.filterIsInstance<HourKey.Hour>().filter { !it.pm }.sortedWith(cmp)
    val pm = keys.filterIsInstance<HourKey.Hour>().filter { it.pm }.sortedWith(cmp)
    val startsAtMidnight = am.any { it.hour12 == 12 }
    val ordered = if (startsAtMidnight) pm + am else am + pm
    val now = if (HourKey.Now in keys) listOf(HourKey.Now) else emptyList()
    return now + ordered
}

/** Inverts the categorized icon codes to a code->category map. */
private fun byCode(codes: PrecipChartConfig.IconCategories): Map<Int, PrecipCategory> =
    buildMap {
        // Later puts overwrite earlier ones, so a code in several lists takes the last one in this
        // order: freezing rain, then sleet, then snow, then rain.
        codes.rain.forEach { put(it, PrecipCategory.RAIN) }
        codes.snow.forEach { put(it, PrecipCategory.SNOW) }
        codes.sleet.forEach { put(it, PrecipCategory.SLEET) }
        codes.freezingRain.forEach { put(it, PrecipCategory.FREEZING_RAIN) }
    }

/**
 * Config-driven chart rate: snow/sleet use the snow levels, rain/freezing-rain the rain
 * levels; an uncategorized (NONE) period is charted by its raw reported rate.
 */
private fun chartRate(
    period: FifteenMinuteForecast.Period,
    category: PrecipCategory,
    config: PrecipChartConfig,
    convertToInches: Boolean,
): Double {
    val levels =
        when (category) {
            PrecipCategory.RAIN, PrecipCategory.FREEZING_RAIN -> config.rainLevels
            PrecipCategory.SNOW, PrecipCategory.SLEET -> config.snowLevels
            // Uncategorized periods return the raw rate with no unit conversion or levelling.
            PrecipCategory.NONE -> return period.precipRate
        }
    val mm = if (convertToInches) period.precipRate / MILLIMETERS_PER_INCH else period.precipRate
    // Steps are tried in list order, and the first whose above threshold the rate exceeds wins.
    // For example, 5.08 converted is 0.2, which matches a step above 0.1 if that step is listed
    // before one above 0.01. If no step matches, otherwiseLevel is used.
    return levels.steps.firstOrNull { mm > it.above }?.level ?: levels.otherwiseLevel
}
