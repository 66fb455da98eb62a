package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Text keys used by the location picker modal.
 */
data class RoutinesLocationModalTexts(
    val searchPlaceholder: String = "Routine:routineSearchPlaceholder",
    val myPlacesHeader: String = "Locations:myPlaces",
    val recentHeader: String = "Locations:recents",
    val noResults: String = "Locations:noResults",
    val currentLocationLabel: String = "Locations:currentLocation",
)
