/*
 * Holds a required title and save-button label, with no defaults.
 */
package com.weather.corgikit.sdui.rendernodes.routines

public data class RoutinesHealthSafetyTexts(
    val title: String,
    val saveButton: String,
)
