/*
 * Turns a flight delay in minutes into a translation key plus an hour/minute split for display,
 * and into a spoken duration formatted for a locale. flightDelayValue chooses among the late and
 * early keys, while spokenDelayDuration uses splitDelayMinutes and ICU MeasureFormat.
 */
@file:JvmName("FlightDelayValueKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import com.weather.corgikit.translations.TranslationNamespaces
import java.util.Locale

/**
 * Maps total delay minutes to a localizable value key + minute breakdown.
 */
internal fun flightDelayValue(
    totalMinutes: Int,
    isLate: Boolean,
    hoursFormat: Boolean,
): FlightDelayValue {
    val units = TranslationNamespaces.TravelHub

    // The spoken key depends only on isLate, not on hoursFormat.
    val spokenValueKey = if (isLate) units.lateDurationSpoken else units.earlyDurationSpoken

    // Integer division truncates toward zero, so -90 gives hours -1 and minutes -30.
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60

    // Example: 150 minutes in hours format gives the hours-minutes key with 2 and 30, and 120
    // gives the hours key with 2 and null minutes. 45 has hours 0, so it falls to the minutes key
    // with 45, as any value does when hoursFormat is false.
    val (valueKey, valueHours, valueMinutes) =
        if (hoursFormat && hours != 0) {
            if (minutes == 0) {
                if (isLate) Triple(units.lateHours, hours, null) else Triple(units.earlyHours, hours, null)
            } else {
                if (isLate) Triple(units.lateHoursMinutes, hours, minutes) else Triple(units.earlyHoursMinutes, hours, minutes)
            }
        } else {
            if (isLate) Triple(units.lateMinutes, null, totalMinutes) else Triple(units.earlyMinutes, null, totalMinutes)
        }

    return FlightDelayValue(
        valueKey = valueKey,
        hours = valueHours,
        minutes = valueMinutes,
        spokenValueKey = spokenValueKey,
        totalMinutes = totalMinutes,
    )
}

private const val MINUTES_PER_HOUR = 60

/** Splits [totalMinutes] into whole hours and remainder minutes. */
internal fun splitDelayMinutes(totalMinutes: Int): Pair<Int, Int> {
    return (totalMinutes / MINUTES_PER_HOUR) to (totalMinutes % MINUTES_PER_HOUR)
}

/**
 * Human-readable, TTS-friendly duration spelled out for the device [locale] (e.g. "2 hours 30
 * minutes", "45 minutes"). Sub-hour deltas drop the hour component entirely; whole-hour deltas
 * drop the minute component.
 */
internal fun spokenDelayDuration(totalMinutes: Int, locale: Locale): String {
    val (hours, minutes) = splitDelayMinutes(totalMinutes)
    // WIDE width spells out full unit names instead of abbreviations.
    val format = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE)
    return when {
        // This branch also covers zero, which yields a zero-minute string.
        hours == 0 -> format.formatMeasures(Measure(minutes, MeasureUnit.MINUTE))
        minutes == 0 -> format.formatMeasures(Measure(hours, MeasureUnit.HOUR))
        else -> format.formatMeasures(
            Measure(hours, MeasureUnit.HOUR),
            Measure(minutes, MeasureUnit.MINUTE),
        )
    }
}
