/*
 * Maps one forecast period into four display rows, each with a formatted number, a pill text and a
 * severity, and maps a list of periods into tab titles. rows walks ROW_ORDER and, for each factor,
 * takes a numeric field from numericOf and a descriptor string from descriptorOf. The descriptor
 * drives both the pill and SkinHealthSeverity.from, while the number goes through the caller's
 * formatter. Missing data never drops a row; it shows as an em-dash or as SkinHealthSeverity.None.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth

import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth

/** Builds the 4 forecast rows (UV, DewPoint, WindSpeed, AQI) from a
 *  [SkinHealth.ForecastPeriod]'s per-day fields. */
object SkinHealthForecastRowBuilder {
    const val DASH = "\u2014"

    /** UV, DewPoint, WindSpeed, AQI ordering for forecast rows. AQI goes last. */
    private val ROW_ORDER = listOf(
        SkinHealthFactor.Uv,
        SkinHealthFactor.DewPoint,
        SkinHealthFactor.WindSpeed,
        SkinHealthFactor.Aqi,
    )

    private fun labelKeyOf(factor: SkinHealthFactor): String = when (factor) {
        SkinHealthFactor.Uv -> "Weather:uvIndex"
        SkinHealthFactor.DewPoint -> "Weather:dewPoint"
        SkinHealthFactor.WindSpeed -> "Weather:windSpeed"
        SkinHealthFactor.Aqi -> "Weather:aqi"
    }

    /** The numeric forecast value for the factor. */
    private fun numericOf(factor: SkinHealthFactor, p: SkinHealth.ForecastPeriod): Double? = when (factor) {
        SkinHealthFactor.Uv -> p.uvIndex
        SkinHealthFactor.DewPoint -> p.dewPoint
        SkinHealthFactor.WindSpeed -> p.windSpeed
        // AQI has a numeric source here, but rows ignores it and shows an empty value instead.
        SkinHealthFactor.Aqi -> p.aqiValue
    }

    /** The term/category for the factor (UV description, dewPointTerm, windSpeedTerm, aqiCategory). */
    private fun descriptorOf(factor: SkinHealthFactor, p: SkinHealth.ForecastPeriod): String? = when (factor) {
        SkinHealthFactor.Uv -> p.uvDescription
        SkinHealthFactor.DewPoint -> p.dewPointTerm
        SkinHealthFactor.WindSpeed -> p.windSpeedTerm
        SkinHealthFactor.Aqi -> p.aqiCategory
    }

    /** Per-day forecast rows. The pill is the factor's descriptor verbatim.
     *  When a factor's descriptor is blank the pill falls back to an em-dash; the severity is only
     *  computed when a descriptor exists. */
    fun rows(period: SkinHealth.ForecastPeriod, formatter: SkinHealthValueFormatter): List<SkinHealthForecastRow> =
        ROW_ORDER.map { factor ->
            val value = numericOf(factor, period)
            // The descriptor alone decides the pill and the severity. Null and empty both give
            // DASH and None. A string of spaces is not empty, so it becomes the pill and is passed
            // to SkinHealthSeverity.from.
            val descriptor = descriptorOf(factor, period)
            SkinHealthForecastRow(
                factor = factor,
                labelKey = labelKeyOf(factor),
                // AQI rows show no numeric value.
                valueText = when {
                    // This check comes first so an AQI row stays empty even when aqiValue is null,
                    // instead of showing DASH.
                    factor == SkinHealthFactor.Aqi -> ""
                    // If dewPoint is null the value shows DASH, while dewPointTerm can still fill
                    // the pill and set the severity.
                    value == null -> DASH
                    else -> formatter.format(factor, value)
                },
                pillLabel = descriptor?.takeIf { it.isNotEmpty() } ?: DASH,
                severity = if (descriptor.isNullOrEmpty()) SkinHealthSeverity.None else SkinHealthSeverity.from(factor, descriptor),
            )
        }

    /** Tab titles: each period's [SkinHealth.ForecastPeriod.label], or an em-dash when missing. */
    fun tabTitles(periods: List<SkinHealth.ForecastPeriod>): List<String> =
        periods.map { it.label ?: DASH }
}
