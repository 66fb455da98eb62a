package com.weather.dal2.locations

/**
 * Posted when the location whose weather is shown changes: the new [location], why ([cause]) and
 * the locations of that moment ([snapshot]).
 */
class CurrentLocationChangeEvent(
    val location: SavedLocation?,
    val cause: Cause,
    val snapshot: SavedLocationsSnapshot,
) {
    enum class Cause {
        /** The user picked the location (a search result, a list row). */
        USER_SELECTED,

        /** A link or notification opened the location. */
        CLICK_THRU,
    }

    override fun toString(): String = "CurrentLocationChangeEvent(location=${location?.locationKey}, cause=$cause)"
}
