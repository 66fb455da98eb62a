/*
 * Immutable settings for the radar card: product code, timestamp and animation flags, and frame
 * count.
 */
package com.weather.Weather.daybreak.cards.radar

data class RadarCardConfig(
    val productCode: String?,
    val allowTimeStamp: Boolean,
    val animated: Boolean,
    val frameCount: Int
)
