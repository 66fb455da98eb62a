/*
 * Holds seven weekday abbreviation texts, Sunday first, each defaulting to a "Common:" key that a
 * caller can override by name.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesDayTexts(
    val sundayAbbrev: String = "Common:sun",
    val mondayAbbrev: String = "Common:mon",
    val tuesdayAbbrev: String = "Common:tue",
    val wednesdayAbbrev: String = "Common:wed",
    val thursdayAbbrev: String = "Common:thu",
    val fridayAbbrev: String = "Common:fri",
    val saturdayAbbrev: String = "Common:sat"
)
