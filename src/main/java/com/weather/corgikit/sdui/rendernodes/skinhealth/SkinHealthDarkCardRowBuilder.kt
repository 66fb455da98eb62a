/*
 * Turns a nullable current-conditions snapshot into either nothing or a fixed list of four
 * value-only rows for the dark skin-health card. The public entry checks the flag and the data,
 * then walks ROW_ORDER. For each factor it pairs a label key from labelKeyOf with a display string
 * from valueTextOf, which hands numeric formatting to the formatter the caller supplies.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth

import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth

/** Builds the fixed 4-row skin-health card for the Amazon skin (no forecast rows). */
object SkinHealthDarkCardRowBuilder {
    const val DASH = "\u2014"

    /**
     * This list sets the on-screen row order. Both when expressions below must cover every factor
     * in it.
     */
    private val ROW_ORDER = listOf(
        SkinHealthFactor.Uv,
        SkinHealthFactor.DewPoint,
        SkinHealthFactor.WindSpeed,
        SkinHealthFactor.Aqi,
    )

    private fun labelKeyOf(factor: SkinHealthFactor): String = when (factor) {
        SkinHealthFactor.Aqi -> "Weather:aqi"
        SkinHealthFactor.Uv -> "Weather:uvIndex"
        SkinHealthFactor.DewPoint -> "Weather:dewPoint"
        SkinHealthFactor.WindSpeed -> "Weather:windSpeed"
    }

    private fun valueTextOf(
        factor: SkinHealthFactor,
        conditions: SkinHealth.CurrentConditions,
        formatter: SkinHealthValueFormatter,
    ): String = when (factor) {
        // AQI shows its category string as-is, so this builder never passes AQI to the formatter.
        SkinHealthFactor.Aqi -> conditions.aqiCategory ?: DASH
        // The numeric field is widened to Double before formatting. A null field skips the
        // formatter and yields DASH, so a missing uvIndex gives the em-dash.
        SkinHealthFactor.Uv -> conditions.uvIndex?.let { formatter.format(factor, it.toDouble()) } ?: DASH
        SkinHealthFactor.DewPoint -> conditions.dewPoint?.let { formatter.format(factor, it.toDouble()) } ?: DASH
        SkinHealthFactor.WindSpeed -> conditions.windSpeed?.let { formatter.format(factor, it.toDouble()) } ?: DASH
    }

    /**
     * Returns the fixed 4-row Amazon card (UV, DewPoint, WindSpeed, AQI), or `null` when the
     * flag is not enabled or there is no conditions data, so the caller skips the card entirely.
     *
     * Rows are value-only; a missing value shows as an em-dash.
     */
    fun amazonRowsOrNull(
        flagEnabled: Boolean?,
        conditions: SkinHealth.CurrentConditions?,
        formatter: SkinHealthValueFormatter,
    ): List<SkinHealthDarkRow>? {
        // A null flag counts as disabled, so rows are built only when the flag is explicitly true
        // and conditions are non-null. Returning null rather than an empty list tells the caller
        // to drop the card.
        if (flagEnabled != true || conditions == null) return null
        // Once past the check this always yields four rows, even when every value is missing and
        // each row shows DASH.
        return ROW_ORDER.map { factor ->
            SkinHealthDarkRow(
                factor = factor,
                labelKey = labelKeyOf(factor),
                valueText = valueTextOf(factor, conditions, formatter),
            )
        }
    }
}
