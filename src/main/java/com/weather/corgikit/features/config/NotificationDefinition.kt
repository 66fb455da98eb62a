package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

/**
 * How the app treats one kind of push notification: the countries and languages it is shown in
 * (null for all), whether its request carries the coordinates and its id the time, whether it is
 * shown at all, and the pages a tap opens (pageKey, or articlePage for a news alert with an
 * article, tripPage for one with a trip; nonLocationPageKey when the alert has no location).
 */
@Serializable
data class NotificationDefinition(
    val countries: List<String>? = null,
    val languages: List<String>? = null,
    val includeCoords: Boolean = false,
    val includeTimeInNotificationId: Boolean = false,
    val showNotification: Boolean = true,
    val pageKey: String? = null,
    val nonLocationPageKey: String? = null,
    val articlePage: String? = null,
    val tripPage: String? = null,
)
