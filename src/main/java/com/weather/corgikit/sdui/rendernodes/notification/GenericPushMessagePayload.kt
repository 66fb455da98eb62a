/*
 * Holds one push notification's fields as Moshi reads and writes them, and serves as a
 * PushMessagePayload.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType

/**
 * The adapter throws if any of the first seven fields is absent or null; the last four default to
 * null.
 */
@JsonClass(generateAdapter = true)
data class GenericPushMessagePayload(
    val title: String,
    val body: String,
    val created: Long,
    val expires: String,
    val alertId: String,
    val subscriptionId: String,
    val alertType: AlertType,
    val latLng: String?,
    val articleId: String?,
    val richContentUrl: String?,
    val notificationNavigationPageKey: String? = null,
    val routineId: String? = null,
    val tripId: String? = null,
    val journeyId: String? = null,
) : PushMessagePayload
