package com.weather.corgikit.ui.stateless.radar

import androidx.annotation.DrawableRes

/**
 * Header data for radar controls.
 */
data class RadarHeaderData(
    val locationName: String,
    @DrawableRes val locationIcon: Int? = null,
    /**
     * Back navigation label.
     */
    val backLabel: String? = null,
    /**
     * Whether the location name is missing/placeholder text (e.g. "--").
     */
    val masksLocationName: Boolean = false,
)
