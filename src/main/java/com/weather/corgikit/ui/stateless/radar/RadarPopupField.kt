/*
 * One label and value row for a popup; value may be null, and icon defaults to null.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarPopupField(
    val label: String,
    val value: String?,
    val icon: Int? = null,
)
