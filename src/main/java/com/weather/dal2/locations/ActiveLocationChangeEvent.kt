package com.weather.dal2.locations

/**
 * Posted when the active location changes: the new [location], why ([cause]) and the locations of
 * that moment ([snapshot]).
 */
class ActiveLocationChangeEvent(
    val location: SavedLocation?,
    val cause: Cause,
    val snapshot: SavedLocationsSnapshot,
) {
    enum class Cause {
        /** Follow me (the device location) became the active location. */
        FOLLOW_ME,

        /** The user picked the location. */
        USER_SELECTED,
    }

    override fun toString(): String = "ActiveLocationChangeEvent(location=${location?.locationKey}, cause=$cause)"
}
