package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Texts for RoutinesLocationSelector.
 */
data class RoutinesLocationSelectorTexts(
    val searchPlaceholder: String = "Search location",
    val myPlacesHeader: String = "My Places",
    val recentHeader: String = "Recent",
    val currentLocationLabel: String = "Current location"
)
