/*
 * Immutable holder of three strings for one snowfall accumulation entry.
 */
package com.weather.corgikit.sdui.rendernodes.severe.winter

/**
 * Generated equality and hashing compare all three fields.
 */
data class SnowfallAccumulationData(
    val timePeriodKey: String,
    val timePeriod: String,
    val value: String
)
