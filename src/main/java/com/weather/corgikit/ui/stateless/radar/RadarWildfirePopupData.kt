/*
 * Wildfire radar popup content, where four details are RadarPopupField values and name,
 * coordinates and source are plain strings.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarWildfirePopupData(
    val name: String,
    val coordinates: String,
    val icon: Int,
    val lastUpdated: RadarPopupField,
    val type: RadarPopupField,
    val size: RadarPopupField,
    val containment: RadarPopupField,
    val source: String,
    val closeLabel: String,
)
