/*
 * Title and save-button labels for the picker modal; neither has a default.
 */
package com.weather.corgikit.sdui.rendernodes.routines

public data class RoutinesTimePickerTexts(
    val title: String,
    val saveButton: String,
)
