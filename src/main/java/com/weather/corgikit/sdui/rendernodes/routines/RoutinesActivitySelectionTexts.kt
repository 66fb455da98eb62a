/*
 * Default texts for the activity selection screen, each overridable on its own.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesActivitySelectionTexts(
    val title: String = "Routine:newActivity",
    val disclaimer: String = "Routine:routineActivityFooter",
    val backButtonContentDescription: String = "Back",
)
