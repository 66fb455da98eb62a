/*
 * Turns hourly forecast, current observation and hourly pollen payloads into hour-keyed entries.
 * Each list converter reads the payload's parallel arrays by position, driven by the time array: a
 * missing or unparsable time drops that hour, while other absent values stay null or fall back. A
 * TimeProvider can also be frozen into a Clock.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.rendernodes.risk.toRisk
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.HourlyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.PollenForecastHourlyInstanceData
import com.weather.util.datetime.DateParser
import com.weather.util.datetime.TimeProvider

import java.time.Clock
import java.time.Instant

/**
 * Indices come only from validTimeLocal, so extra items in sibling arrays are ignored and shorter
 * arrays give null fields; the long phrase wins over the short one.
 */
internal fun HourlyForecastInstanceData.toHourlyConditionEntries(): List<HourlyConditionEntry> =
    (validTimeLocal ?: emptyList()).indices.mapNotNull { i ->
        val time = validTimeLocal?.getOrNull(i)?.date?.toLocalDateTime()
            ?: return@mapNotNull null
        HourlyConditionEntry(
            hour = time,
            iconCode = iconCode?.getOrNull(i),
            text = wxPhraseLong?.getOrNull(i)
                ?: wxPhraseShort?.getOrNull(i),
        )
    }

internal fun CurrentObservationsInstanceData.toHourlyConditionEntry(): HourlyConditionEntry? {
    val time = validTimeLocal?.date?.toLocalDateTime() ?: return null
    // Unlike the hourly list, an observation with neither phrase yields no entry at all.
    val condition = wxPhraseLong ?: wxPhraseShort ?: return null
    return HourlyConditionEntry(hour = time, iconCode = iconCode, text = condition)
}

internal fun PollenForecastHourlyInstanceData.toHourlyPollenEntries(
    pollenType: PollenType,
): List<HourlyPollenEntry> {
    val validTimes = validTimeLocal ?: emptyList()
    return validTimes.indices.mapNotNull { i ->
        val time = DateParser.parseZonedFromISO(validTimes[i])?.toLocalDateTime()
            ?: return@mapNotNull null
        // Ragweed reads the weed arrays; a null array or index past its end gives Risk.Unknown,
        // while the count just stays null.
        val risk = when (pollenType) {
            PollenType.All -> totalPollenIndex?.getOrNull(i)?.toRisk()
            PollenType.Tree -> treePollenIndex?.getOrNull(i)?.toRisk()
            PollenType.Grass -> grassPollenIndex?.getOrNull(i)?.toRisk()
            PollenType.Ragweed -> weedPollenIndex?.getOrNull(i)?.toRisk()
        } ?: Risk.Unknown
        val rawCount = when (pollenType) {
            PollenType.All -> totalPollenCount?.getOrNull(i)
            PollenType.Tree -> treePollenCount?.getOrNull(i)
            PollenType.Grass -> grassPollenCount?.getOrNull(i)
            PollenType.Ragweed -> weedPollenCount?.getOrNull(i)
        }
        HourlyPollenEntry(time, risk, rawCount)
    }
}

/**
 * The clock is fixed at the provider's millis and zone, so it never advances.
 */
internal fun TimeProvider.toClock(): Clock = Clock.fixed(Instant.ofEpochMilli(millis), zoneId)
