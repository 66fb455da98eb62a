package com.weather.corgikit.sdui.rendernodes.routines

/**
 * SDUI-driven text content for the routines tracker setup.
 * Provides labels, placeholders, helper texts and button captions.
 */
data class RoutinesTrackerSetupTexts(
    val title: String,
    val activityLabel: String,
    val activityPlaceholder: String,
    val locationLabel: String,
    val locationPlaceholder: String,
    val weatherWindowLabel: String,
    val weatherWindowHelper: String,
    val dateLabel: String,
    val startTimeLabel: String,
    val endTimeLabel: String,
    val repeatsLabel: String,
    val alertsLabel: String,
    val cancelButton: String,
    val nextButton: String,
    val requiredText: String
)
