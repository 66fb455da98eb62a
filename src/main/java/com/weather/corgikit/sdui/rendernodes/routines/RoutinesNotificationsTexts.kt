/*
 * Holds the strings for a routine notification picker: a title, a save label and one label per
 * alert lead time; only noAlert has a default.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesNotificationsTexts(
    val title: String,
    val saveButton: String,
    val noAlert: String = "Routine:alertOptionNone",
    val fifteenMinutesBefore: String,
    val oneHourBefore: String,
    val threeHoursBefore: String,
    val sixHoursBefore: String,
    val twelveHoursBefore: String,
    val oneDayBefore: String,
)
