/*
 * Gson request body for the subscription/update PATCH, with each property mapped to a capitalized
 * JSON key; Schedule may be null.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class UpdateCustomNotificationPayloadWithSchedule(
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
