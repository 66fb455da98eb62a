package com.weather.corgikit.sdui.rendernodes.skinhealth

/** One forecast row: factor + label key + formatted value + pill label + severity. */
data class SkinHealthForecastRow(
    val factor: SkinHealthFactor,
    val labelKey: String,
    val valueText: String,
    val pillLabel: String,
    val severity: SkinHealthSeverity,
)
