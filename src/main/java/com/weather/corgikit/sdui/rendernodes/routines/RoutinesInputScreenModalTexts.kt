package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Text configuration for the Routines input screen modal.
 */
data class RoutinesInputScreenModalTexts(
    val saveButton: String = "Routine:saveBtn",
    val startLabel: String = "Routine:startTime",
    val endLabel: String = "Routine:endTime",
    val alertLabel: String = "Routine:alert",
    val addAlertText: String = "Routine:addAlert",
    val backButtonContentDescription: String = "Back"
)
