/*
 * Rounds a coordinate to the given decimals, ties to even; 12.34567 at three decimals gives
 * 12.346.
 */
package com.weather.util.location

import kotlin.math.pow
import kotlin.math.round

fun roundCoordinates(latLng: Double, decimals: Int = 3): Double {
    require(decimals >= 0) { "Decimals must be non-negative, but was $decimals" }

    val factor = 10.0.pow(decimals)
    return round(latLng * factor) / factor
}
