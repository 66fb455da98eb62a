/*
 * Orders saved locations by tag: home first, then work, then other, then locations with none of
 * these tags. Each argument is cast to AppState.Location.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import kotlin.comparisons.compareValues

class SortLocationsComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        val locationProp1 = when {
            (p0 as AppState.Location).tags.contains("home") -> 1
            p0.tags.contains("work") -> 2
            p0.tags.contains("other") -> 3
            else -> 4
        }
        val locationProp2 = when {
            (p1 as AppState.Location).tags.contains("home") -> 1
            p1.tags.contains("work") -> 2
            p1.tags.contains("other") -> 3
            else -> 4
        }
        // Two work locations compare as 0.
        return compareValues(locationProp1, locationProp2)
    }
}
