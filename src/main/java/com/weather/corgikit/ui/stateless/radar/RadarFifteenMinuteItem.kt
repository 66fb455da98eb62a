package com.weather.corgikit.ui.stateless.radar

import androidx.annotation.DrawableRes

/**
 * Data model for a single fifteen-minute entry on the radar screen.
 */
data class RadarFifteenMinuteItem(
    val time: String,
    val temperature: String,
    @DrawableRes val icon: Int,
    val precipChance: String,
)
