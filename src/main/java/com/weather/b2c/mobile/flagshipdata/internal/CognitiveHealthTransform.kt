/*
 * Converts pollen or cognitive-health forecasts into JSON view data keyed by four condition names,
 * each an array of exactly numberOfDays day objects. Both builders map each slot index to a source
 * entry, render it through day, and use emptyDay when there is none. Names and dates come from
 * epoch seconds in UTC.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Locale

private fun day(validTimeUtc: Long, dayOffset: Int, riskLevel: Int): JsonElement {
    val dayName: JsonElement
    val date: JsonElement
    // A zero time is taken as "no time", so day and date become JSON null while riskLevel is still
    // written.
    if (validTimeUtc == 0L) {
        dayName = JsonNull
        date = JsonNull
    } else {
        // Shifting by whole days in UTC, so 86400 with offset 1 gives 172800, Saturday,
        // "03-01-1970".
        val dayStFmt =
            kotlin.time.Instant.fromEpochSeconds(validTimeUtc + dayOffset * SECONDS_PER_DAY)
                .toLocalDateTime(TimeZone.UTC)
        dayName = JsonPrimitive(dayStFmt.dayOfWeek.englishName())
        date =
            JsonPrimitive("${dayStFmt.dayOfMonth.pad2()}-${dayStFmt.monthNumber.pad2()}-${dayStFmt.year}")
    }
    return JsonObject(
        mapOf(
            "day" to dayName,
            "riskLevel" to JsonPrimitive(riskLevel),
            "date" to date,
        ),
    )
}

/**
 * 86400 seconds.
 */
private const val SECONDS_PER_DAY = 24L * 60L * 60L

private fun emptyDay(): JsonElement = day(0, 0, 0)

/**
 * MONDAY becomes "Monday".
 */
private fun DayOfWeek.englishName(): String =
    name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }

/**
 * 7 becomes "07"; numbers with two or more digits stay unchanged.
 */
private fun Int.pad2(): String = toString().padStart(2, '0')

/** Condition keys emitted in the cognitive-health view data. */
private val COGNITIVE_CONDITIONS = listOf("allergies", "coldAndFlu", "migraine", "pain")

private const val DAYTIME_INDICATOR = "D"

/**
 * Derives cognitive-health view data from the daytime periods of the 5-day
 * pollen forecast. Only the *allergies* panel is populated, using the highest
 * of the tree, grass and ragweed pollen indices; the other conditions get
 * empty days. Returns null when there are no daytime periods.
 */
fun FiveDayPollenIndex.toCognitiveHealthFallbackViewData(
    numberOfDays: Int,
): com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData? {
    // Nighttime periods are dropped, so slot i is the i-th daytime period, not the i-th period
    // overall.
    val daytime = periods.filter { it.dayIndicator == DAYTIME_INDICATOR }
    if (daytime.isEmpty()) return null

    val conditions = COGNITIVE_CONDITIONS.associateWith { condition ->
        val days = (0 until numberOfDays).map { i ->
            val period = daytime.getOrNull(i)
            if (condition == "allergies" && period != null) {
                // Missing indices count as 0, so tree 2, grass null and ragweed 4 give risk 4.
                val risk = maxOf(
                    period.treePollenIndex ?: 0,
                    period.grassPollenIndex ?: 0,
                    period.ragweedPollenIndex ?: 0,
                )
                // Offset 0 because each daytime period carries its own timestamp.
                day(validTimeUtc = period.validTimeUtc, dayOffset = 0, riskLevel = risk)
            } else {
                emptyDay()
            }
        }
        JsonArray(days)
    }

    return com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData(
        null,
        JsonObject(conditions),
    )
}

/**
 * Builds cognitive-health view data from the typed [CognitiveHealthForecast],
 * padding every condition to [numberOfDays].
 *
 * Each reported `days` entry keeps its `riskLevel` (0 when absent). Slots
 * without a reported day (short forecast, or a missing condition) are filled
 * with an empty day: null `day` and `date`, and `riskLevel` 0.
 */
fun CognitiveHealthForecast.toCognitiveHealthViewData(
    numberOfDays: Int,
): com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData {
    val conditions = COGNITIVE_CONDITIONS.associateWith { conditionName ->
        val reportedDays = this.conditions[conditionName]?.days.orEmpty()
        val days = (0 until numberOfDays).map { i ->
            reportedDays.getOrNull(i)?.let {
                // The slot index is added as a day offset to each reported time, so entry 1 is
                // shifted one day past its validTimeUtc.
                day(validTimeUtc = it.validTimeUtc, dayOffset = i, riskLevel = it.riskLevel ?: 0)
            } ?: emptyDay()
        }
        JsonArray(days)
    }

    return com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData(
        null,
        JsonObject(conditions),
    )
}
