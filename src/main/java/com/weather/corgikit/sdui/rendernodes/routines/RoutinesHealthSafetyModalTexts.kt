/*
 * Holds the title, save label and five option labels a health and safety modal shows.
 */
package com.weather.corgikit.sdui.rendernodes.routines

/**
 * All seven fields have defaults, so a no-argument instance is valid; only saveButton lacks the
 * Routines: prefix.
 */
public data class RoutinesHealthSafetyModalTexts(
    val title: String = "Routines:healthSafetyTitle",
    val saveButton: String = "Common:save",
    val airQuality: String = "Routines:healthSafetyAirQuality",
    val pollen: String = "Routines:healthSafetyPollen",
    val uvIndex: String = "Routines:healthSafetyUvIndex",
    val coldSensitivity: String = "Routines:healthSafetyColdSensitivity",
    val pavementTemperature: String = "Routines:healthSafetyPavementTemperature",
)
