/*
 * Carries the fields Gson writes into a notification-creation body, each property renamed to its
 * capitalized JSON key.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName
import com.weather.Weather.upsx.UpsxAlertType

/**
 * Target and Schedule are nullable without defaults, so callers must pass them even when null,
 * while CustomEvent alone defaults to null.
 */
data class CreateNotificationPayload(
    @SerializedName("ApplicationID") val applicationId: String,
    @SerializedName("EndpointID") val endpointId: String,
    @SerializedName("Type") val alertType: UpsxAlertType,
    @SerializedName("Address") val address: String,
    @SerializedName("Units") val unitType: UnitType,
    @SerializedName("Culture") val culture: String,
    @SerializedName("Target") val target: NotificationTarget?,
    @SerializedName("Schedule") val schedule: NotificationSchedule?,
    @SerializedName("CustomEvent") val customEvent: CustomEvent? = null
)
