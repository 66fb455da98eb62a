/*
 * One speed choice: its RadarTimelineSpeed, display label and selected flag.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarSpeedOptionData(
    val speed: RadarTimelineSpeed,
    val label: String,
    val isSelected: Boolean,
)
