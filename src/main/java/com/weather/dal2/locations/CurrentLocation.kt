package com.weather.dal2.locations

/**
 * The location whose weather is shown: the place being viewed, else the follow-me location, else
 * the first of the user's list (as [SavedLocationsSnapshot.activeLocation]).
 */
class CurrentLocation private constructor() {

    /** The current location, or null while the app knows no location. */
    val location: SavedLocation?
        get() = SavedLocationsSnapshot().activeLocation

    companion object {
        private val instance = CurrentLocation()

        @JvmStatic
        fun getInstance(): CurrentLocation = instance
    }
}
