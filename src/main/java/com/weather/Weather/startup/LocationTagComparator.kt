package com.weather.Weather.startup

import com.weather.corgikit.context.AppState.Location

/**
 * The home saved location should always be the first location in the list.
 * The work location should always be the second saved location in the list.
 * The other saved location should always be the third saved location in the list.
 */
internal class LocationTagComparator : Comparator<Location> {
    override fun compare(a: Location, b: Location): Int {
        // A location with several tags gets the highest priority it has, so home outranks work.
        // Untagged locations all get 4 and compare equal.
        fun priority(loc: Location): Int = when {
            "home" in loc.tags -> 1
            "work" in loc.tags -> 2
            "other" in loc.tags -> 3
            else -> 4
        }
        return priority(a).compareTo(priority(b))
    }
}
