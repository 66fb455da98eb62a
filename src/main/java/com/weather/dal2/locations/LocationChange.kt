package com.weather.dal2.locations

/**
 * A change of the saved locations, as posted to the listeners: what changed ([flags]), the location
 * it concerns ([location], if one) and the locations after the change ([snapshot]).
 */
class LocationChange(
    val flags: Set<Flags>,
    val location: SavedLocation?,
    val snapshot: SavedLocationsSnapshot,
) {
    enum class Flags {
        ACTIVE,
        ACTIVE_CHANGE,
        FOLLOW_ME_ACTIVATED,
        FOLLOW_ME_ACTIVATION_FAILURE,
        FOLLOW_ME_DEACTIVATED,
        FOLLOW_ME_CHANGE,
        FOLLOW_ME_CHANGE_ON_LAST_LOCATION,
        ITEM_ADDED,
        ITEM_REMOVED,
        LIST,
        NOTIFICATION_CHANGE,
        SYSTEM_LBS_CHANGED,
    }

    override fun toString(): String = "LocationChange(flags=$flags, location=${location?.locationKey})"
}
