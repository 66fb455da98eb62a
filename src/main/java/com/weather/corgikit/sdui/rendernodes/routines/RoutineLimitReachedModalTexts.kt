/*
 * Holds the three strings the routine-limit modal shows, all required.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutineLimitReachedModalTexts(
    val title: String,
    val body: String,
    val buttonLabel: String,
)
