package com.weather.corgikit.ui.stateless.notifications

/**
 * Full data model for the Manage Notifications screen. Each section is nullable and may be absent.
 */
data class ManageNotificationsData(
    val locationPermissionCard: LocationPermissionCardData? = null,
    val statusBarHeader: String? = null,
    val ongoingNotification: OngoingNotificationCardData? = null,
    val myPlaces: NotificationSection? = null,
    val trendingTopics: NotificationSection? = null,
    val routines: RoutinesSummaryCardData? = null,
    val otherUpdates: NotificationSection? = null,
)
