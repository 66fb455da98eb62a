/*
 * Groups display strings for repeat options: a title, a save label, three repeat choices and one
 * weekday abbreviation for each day from Sunday to Saturday.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesRepeatTexts(
    val title: String,
    val saveButton: String,
    val doesNotRepeat: String,
    val daily: String,
    val weekly: String,
    val sundayAbbrev: String,
    val mondayAbbrev: String,
    val tuesdayAbbrev: String,
    val wednesdayAbbrev: String,
    val thursdayAbbrev: String,
    val fridayAbbrev: String,
    val saturdayAbbrev: String,
)
