/*
 * Pairs an hour with an altitude value and an optional text label.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import java.util.Date

data class SunMoonPathData(
    val hour: Date,
    val altitude: Double,
    val text: String?,
)
