package com.weather.corgikit.sdui.rendernodes.routines

/**
 * All localizable strings for the Routines Weather Data Points Modal.
 */
data class RoutinesWeatherDataPointsTexts(
    val title: String,
    val saveButton: String,
    val subtitle: String
)
