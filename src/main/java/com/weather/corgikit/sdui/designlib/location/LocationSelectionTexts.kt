package com.weather.corgikit.sdui.designlib.location

/**
 * Text content for location selection modal.
 */
data class LocationSelectionTexts(
    val searchPlaceholder: String,
    val myPlacesHeader: String,
    val recentHeader: String,
    val routineLocationsHeader: String? = null,
    val noResults: String,
    val currentLocationLabel: String,
    val networkError: String = "Check your internet connection",
    val apiError: String = "Service temporarily unavailable. Please try again."
)
