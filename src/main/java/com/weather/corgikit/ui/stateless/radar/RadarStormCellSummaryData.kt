/*
 * Holds the fixed summary fields for one storm cell, including its time and movement.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarStormCellSummaryData(
    val title: String,
    val typeIcon: Int,
    val subtitle: String,
    val time: RadarPopupField,
    val movement: RadarPopupField,
)
