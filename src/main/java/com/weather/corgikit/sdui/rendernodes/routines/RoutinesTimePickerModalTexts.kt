/*
 * Holds one save-button label, which falls back to a fixed default string.
 */
package com.weather.corgikit.sdui.rendernodes.routines

public data class RoutinesTimePickerModalTexts(
    val saveButton: String = "Routine:saveBtn",
)
