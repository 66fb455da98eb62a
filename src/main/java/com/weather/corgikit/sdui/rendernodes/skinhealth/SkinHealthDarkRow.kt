package com.weather.corgikit.sdui.rendernodes.skinhealth

/** One Amazon dark-card row: factor + label key + value text. Value-only — no per-day forecast
 *  (unlike [SkinHealthForecastRow], which carries a per-day `pillLabel` + `severity`). */
data class SkinHealthDarkRow(
    val factor: SkinHealthFactor,
    val labelKey: String,
    val valueText: String,
)
