package com.weather.corgikit.sdui.rendernodes.routines

// Display texts for naming a routine event
data class RoutinesEventNameTexts(
    val title: String,
    val saveButton: String,
    val inputLabel: String,
    val inputPlaceholder: String,
    val characterLimitLabel: String
)
