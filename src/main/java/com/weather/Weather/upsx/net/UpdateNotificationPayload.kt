/*
 * Request body for updateNotification, with the same JSON keys as
 * UpdateCustomNotificationPayloadWithSchedule, sent to the same subscription/update route.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class UpdateNotificationPayload(
    @SerializedName("ID")
    val id: String,
    @SerializedName("Units")
    val units: UnitType,
    @SerializedName("Culture")
    val culture: String,
    @SerializedName("IsFollowMe")
    val isFollowMe: Boolean,
    @SerializedName("Schedule")
    val schedule: NotificationSchedule?
)
