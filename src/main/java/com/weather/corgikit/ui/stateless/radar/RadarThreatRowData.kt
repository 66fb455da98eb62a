/*
 * One label and value threat row; level defaults to null, so it can be omitted.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarThreatRowData(
    val label: String,
    val value: String,
    val level: RadarRiskLevel? = null,
)
