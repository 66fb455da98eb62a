/*
 * Holds one alert for the notification list, read and written through a Moshi-generated adapter;
 * location, formatting and routine, trip and journey fields have defaults, while articleId and
 * richContentUrl are nullable but must still be given.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.util.datetime.DateISO8601

/**
 * hasRadarImage is the only var, so setting it later also changes this object's equals and
 * hashCode results.
 */
@JsonClass(generateAdapter = true)
data class NotificationAlert(
    val id: String,
    val subscriptionId: String,
    val title: String,
    val description: String,
    val created: Long,
    val imageUrl: String?,
    val isSeen: Boolean,
    val isNotificationReceivedEventTrigger: Boolean,
    val expirationDate: DateISO8601,
    val productType: AlertType,
    val formattedCreatedTime: String = "",
    val latLng: String? = null,
    val locationName: String? = null,
    val isCurrentLocation: Boolean = false,
    var hasRadarImage: Boolean = false,
    val articleId: String?,
    val richContentUrl: String?,
    val notificationNavigationPageKey: String? = null,
    val routineId: String? = null,
    val tripId: String? = null,
    val journeyId: String? = null,
)
