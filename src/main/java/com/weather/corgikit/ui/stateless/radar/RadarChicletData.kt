/*
 * Holds a chiclet id and label; isLocked defaults to false.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarChicletData(
    val id: String,
    val label: String,
    val isLocked: Boolean = false,
)
