/*
 * Groups the twelve text values used by a routine review screen, each defaulting to a string of
 * the form "Routines:" plus the field's review name.
 */
package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Every parameter has a default, so callers can override any subset by name and the rest keep
 * their "Routines:" strings; copy() can change single fields later.
 */
data class RoutinesReviewTexts(
    val title: String = "Routines:reviewTitle",
    val subtitle: String = "Routines:reviewSubtitle",
    val dateLabel: String = "Routines:reviewDateLabel",
    val weatherWindowLabel: String = "Routines:reviewWeatherWindowLabel",
    val repeatsLabel: String = "Routines:reviewRepeatsLabel",
    val weatherDataLabel: String = "Routines:reviewWeatherDataLabel",
    val healthSafetyLabel: String = "Routines:reviewHealthSafetyLabel",
    val notificationsLabel: String = "Routines:reviewNotificationsLabel",
    val editLabel: String = "Routines:reviewEditLabel",
    val addLabel: String = "Routines:reviewAddLabel",
    val cancelButton: String = "Routines:reviewCancelButton",
    val doneButton: String = "Routines:reviewDoneButton"
)
