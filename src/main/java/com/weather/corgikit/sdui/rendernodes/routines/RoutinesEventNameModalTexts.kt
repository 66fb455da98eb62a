/*
 * Holds the strings an event-name modal shows, each with a colon-separated default value.
 */
package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Every field has a default, so it can be built without arguments; saveButton shares Common:save.
 */
public data class RoutinesEventNameModalTexts(
    val title: String = "Routines:eventNameTitle",
    val saveButton: String = "Common:save",
    val inputLabel: String = "Routines:eventNameInputLabel",
    val inputPlaceholder: String = "Routines:eventNameInputPlaceholder",
    val characterLimitLabel: String = "Routines:eventNameCharacterLimit",
)
