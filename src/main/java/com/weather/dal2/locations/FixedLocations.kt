package com.weather.dal2.locations

/**
 * The user's location list: the saved places of the app state, with the alert types each is
 * subscribed to.
 */
class FixedLocations private constructor() {

    /** The saved places, in the list's order. */
    val locations: List<SavedLocation>
        get() = FollowMe.appState()?.savedLocations.orEmpty().map { place ->
            SavedLocation.fromAppStateLocation(
                place,
                LocationSource.FIXED,
                LocationNotifications.alertTypes(place.placeId),
            )
        }

    /** The recently viewed places. */
    val recentLocations: List<SavedLocation>
        get() = FollowMe.appState()?.recentLocations.orEmpty().map { place ->
            SavedLocation.fromAppStateLocation(
                place,
                LocationSource.FIXED,
                LocationNotifications.alertTypes(place.placeId),
            )
        }

    /** Subscribes [location] to [alertType] ([enable]) or unsubscribes it. */
    fun setNotification(location: ReadonlySavedLocation, alertType: AlertType, enable: Boolean) {
        LocationNotifications.set(location.locationKey, alertType, enable)
    }

    companion object {
        private val instance = FixedLocations()

        @JvmStatic
        fun getInstance(): FixedLocations = instance
    }
}
