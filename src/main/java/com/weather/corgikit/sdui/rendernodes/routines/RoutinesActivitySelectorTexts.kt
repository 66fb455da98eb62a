/*
 * Holds the single activity selector title, which has no default.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesActivitySelectorTexts(
    val title: String
)
