/*
 * Holds the save button label text for the routines date picker.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesDatePickerModalTexts(
    val saveButton: String = "Common:save",
)
