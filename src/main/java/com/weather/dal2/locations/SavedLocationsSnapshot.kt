package com.weather.dal2.locations

/**
 * The locations of one moment: the follow-me location, the user's list and the recent places, and
 * the active one (the place being viewed, else the follow-me location, else the list's first).
 */
class SavedLocationsSnapshot @JvmOverloads constructor(
    val followMeLocation: SavedLocation? = FollowMe.getInstance().location,
    val fixedLocations: List<SavedLocation> = FixedLocations.getInstance().locations,
    val recentLocations: List<SavedLocation> = FixedLocations.getInstance().recentLocations,
    val activeLocation: SavedLocation? = activeOf(followMeLocation, fixedLocations),
) {
    /** The follow-me location (if any) followed by the user's list. */
    val allLocations: List<SavedLocation>
        get() = listOfNotNull(followMeLocation) + fixedLocations

    private companion object {
        fun activeOf(followMe: SavedLocation?, fixed: List<SavedLocation>): SavedLocation? {
            val viewed = FollowMe.appState()?.viewedLocation
            return viewed?.let { place -> (listOfNotNull(followMe) + fixed).firstOrNull { it.placeId == place.placeId } }
                ?: viewed?.let { SavedLocation.fromAppStateLocation(it, LocationSource.FIXED, LocationNotifications.alertTypes(it.placeId)) }
                ?: followMe
                ?: fixed.firstOrNull()
        }
    }
}
