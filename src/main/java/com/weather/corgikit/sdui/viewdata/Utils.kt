package com.weather.corgikit.sdui.viewdata

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Converts a degree value to its cardinal direction representation.
 * @param degree The degree value to be converted, or null
 * @return The cardinal direction as a string, or null if degree is null
 */
fun degreeToCardinal(degree: Int?): String? {
    if (degree == null) return null
    // Each named sector spans about 22.5 degrees. Every value outside 12..348 falls to "N",
    // including 349..359, 0..11, negatives and values above 359; for example 355, 360 and 370 all
    // give "N" because there is no wrap.
    return when (degree) {
        in 12..33 -> "NNE"
        in 34..56 -> "NE"
        in 57..78 -> "ENE"
        in 79..101 -> "E"
        in 102..123 -> "ESE"
        in 124..146 -> "SE"
        in 147..168 -> "SSE"
        in 169..191 -> "S"
        in 192..213 -> "SSW"
        in 214..236 -> "SW"
        in 237..258 -> "WSW"
        in 259..281 -> "W"
        in 282..303 -> "WNW"
        in 304..326 -> "NW"
        in 327..348 -> "NNW"
        else -> "N"
    }
}

/**
 * Converts a list of degree values to a list of their cardinal direction representations.
 * @param degrees The list of degree values to be converted, or null
 * @return An ImmutableList of cardinal directions (null entries for null degrees), or null if the input list is null
 */
fun degreesToCardinal(degrees: List<Int?>?): ImmutableList<String?>? {
    // A null list gives null. Null entries stay null in place, so the output keeps the input's
    // length and order.
    return degrees?.map { degreeToCardinal(it) }?.toPersistentList()
}
