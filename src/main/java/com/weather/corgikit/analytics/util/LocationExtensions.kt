/*
 * Rounds coordinates to a set number of decimal places.
 */
package com.weather.corgikit.analytics.util

import com.weather.sensorkit.location.LocationEvent
import kotlin.math.pow
import kotlin.math.roundToInt

fun LocationEvent.withFractionalDigitsPrecision(precision: Int): LocationEvent {
    return copy(
        latitude = latitude.withFractionalDigitsPrecision(precision),
        longitude = longitude.withFractionalDigitsPrecision(precision)
    )
}

fun Double.withFractionalDigitsPrecision(precision: Int): Double {
    val pow = 10.0.pow(precision.toDouble())
    // For example, 12.3456 at precision 2 scales to 1234.56, rounds to 1235, then divides back to
    // 12.35.
    val rounded = (this * pow).roundToInt()

    return rounded / pow
}
