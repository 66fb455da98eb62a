package com.weather.corgikit.utils

/**
 * Evaluates whether the location icon should be displayed based on the viewed location and
 * location permission status.
 *
 * @param isViewedLocationCurrentLocation True if the viewed location is the same as the user's current location.
 * @param hasValidLocationAccess True if the app has valid location access.
 * @return True if the location icon should be visible, false otherwise.
 */
fun canShowLocationIcon(isViewedLocationCurrentLocation: Boolean, hasValidLocationAccess: Boolean): Boolean {
    // Both conditions reduce to isViewedLocationCurrentLocation alone. Access status picks the
    // icon, not whether one shows.
    return ((hasValidLocationAccess && isViewedLocationCurrentLocation) // Condition 1: Has access and it's the current location.
            || !hasValidLocationAccess && isViewedLocationCurrentLocation) // Condition 2: Access is missing but the viewed location is the current location.
}

/**
 * Retrieves the name of the location icon to be used based on visibility conditions.
 *
 * @param isViewedLocationCurrentLocation True if the viewed location is the same as the user's current location.
 * @param hasValidLocationAccess True if the app has valid location access.
 * @return The icon name as a string, or null if no icon should be shown.
 */
fun getLocationIconName(isViewedLocationCurrentLocation: Boolean, hasValidLocationAccess: Boolean): String? {
    // Null here exactly when canShowLocationIcon is false. Keep the two functions in step.
    return when {
        // If we have access and this is our current location, show the standard location icon.
        hasValidLocationAccess && isViewedLocationCurrentLocation -> "location-current"

        // If we lack access but this is our current location, show the "lost" icon.
        !hasValidLocationAccess && isViewedLocationCurrentLocation -> "current-location-lost"

        // In all other cases, show no icon.
        else -> null
    }
}
