/*
 * Holds a date picker's title and save-button label, both required.
 */
package com.weather.corgikit.sdui.rendernodes.routines

public data class RoutinesDatePickerTexts(
    val title: String,
    val saveButton: String,
)
