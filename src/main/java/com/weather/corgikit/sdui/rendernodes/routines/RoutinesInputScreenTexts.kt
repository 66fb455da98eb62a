/*
 * Holds the routine input screen's label, placeholder, button and error strings; only the
 * character-limit format and title-required error have defaults.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesInputScreenTexts(
    val saveButton: String,
    val characterLimitFormat: String = "Character limit: %d/50",
    val locationLabel: String,
    val locationPlaceholder: String,
    val repeatLabel: String,
    val startLabel: String,
    val endLabel: String,
    val alertLabel: String,
    val addAlertText: String,
    val titleRequiredError: String = "A title is required"
)
