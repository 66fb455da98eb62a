package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import android.icu.text.ListFormatter
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import com.weather.util.locale.LocaleProvider
import java.time.Duration
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Renders durations in the given locale via ICU short measure units ("15 min"), with tenths-rounding
 * precision on the hour side ("1.5 hr", "2 hr").
 */
internal object ChicletDurationFormatter {
    private const val MINUTES_PER_HOUR = 60
    private const val HOUR_TENTHS = 10.0

    /**
     * A single elapsed duration ("15 min", "1.5 hr"). Returns null for a negative [duration].
     */
    fun elapsed(duration: Duration, locale: Locale = LocaleProvider.locale): String? {
        if (duration.isNegative) return null
        // toMinutes drops leftover seconds, so 59m59s formats as "59 min" and stays on the minute
        // side.
        val minutes = duration.toMinutes()
        val measure: Measure = if (minutes < MINUTES_PER_HOUR) {
            Measure(minutes, MeasureUnit.MINUTE)
        } else {
            // Rounds to tenths of an hour: 90 min gives 15.0, which rounds to 15, so "1.5 hr"; 100
            // min gives 16.67, which rounds to 17, so "1.7 hr".
            val hoursRounded = (minutes * HOUR_TENTHS / MINUTES_PER_HOUR).roundToLong() / HOUR_TENTHS
            Measure(hoursRounded, MeasureUnit.HOUR)
        }
        return shortMeasureFormat(locale).format(measure)
    }

    /**
     * A localized list of elapsed durations ("15 min and 1 hr"). Each item is formatted by [elapsed], then
     * [ListFormatter] joins them. Negative durations are dropped. Returns null when nothing renders.
     */
    fun elapsedList(durations: List<Duration>, locale: Locale = LocaleProvider.locale): String? {
        val items = durations.mapNotNull { elapsed(it, locale) }
        // An empty input, or one with only negative durations, returns null instead of an empty
        // list string.
        if (items.isEmpty()) return null
        return ListFormatter.getInstance(locale).format(items)
    }

    /** Short-width measure format for [locale]. */
    private fun shortMeasureFormat(locale: Locale): MeasureFormat =
        MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
}
