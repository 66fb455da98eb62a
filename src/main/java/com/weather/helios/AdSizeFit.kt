/*
 * Narrows a list of candidate sizes to a height limit, falling back to the single shortest
 * candidate.
 */
package com.weather.helios

import androidx.compose.ui.unit.Dp

/**
 * Filter out all items that are taller than [maxHeight].
 * If all items must be removed, return the one shortest item instead.
 */
fun <T> List<T>.filterSizesToFit(maxHeight: Dp?, heightOf: (T) -> Int): List<T> {
    maxHeight ?: return this

    // heightOf values are read as dp, so heights 50 and 250 with a 100dp limit keep only 50.
    val matching = this.filter { Dp(heightOf(it).toFloat()) <= maxHeight }
    return matching.ifEmpty {
        // An empty receiver list stays empty.
        listOfNotNull(minByOrNull(heightOf))
    }
}
