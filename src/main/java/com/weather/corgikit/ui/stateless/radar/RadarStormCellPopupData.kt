/*
 * Storm-cell radar popup content: eyebrow, summary, threat-analysis label, footnote and close
 * label.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarStormCellPopupData(
    val eyebrow: String,
    val summary: RadarStormCellSummaryData,
    val viewThreatAnalysisLabel: String,
    val footnote: String,
    val closeLabel: String,
)
