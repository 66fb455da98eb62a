package com.weather.dal2.locations

import com.weather.util.prefs.Prefs

/**
 * The alert types each location is subscribed to, kept in a preferences file under the location's
 * [ReadonlySavedLocation.locationKey] (a set of [AlertType] names).
 */
internal object LocationNotifications {

    private val prefs = Prefs<String>("LOCATION_NOTIFICATIONS")

    fun alertTypes(locationKey: String): Set<AlertType> =
        prefs.getStringSet(locationKey, emptySet()).orEmpty()
            .mapNotNull { name -> AlertType.entries.firstOrNull { it.name == name } }
            .toSet()

    fun set(locationKey: String, alertType: AlertType, enable: Boolean) {
        val names = prefs.getStringSet(locationKey, emptySet()).orEmpty().toMutableSet()
        if (enable) names.add(alertType.name) else names.remove(alertType.name)
        prefs.putStringSet(locationKey, names)
    }
}
