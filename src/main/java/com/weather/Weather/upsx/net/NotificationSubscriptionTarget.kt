/*
 * Gson-mapped subscription target pairing a follow-me flag, false by default, with optional
 * location info.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class NotificationSubscriptionTarget(
    @SerializedName("IsFollowMe")
    val isFollowMe: Boolean = false,
    @SerializedName("LocationInfo")
    val locationInfo: NotificationSubscriptionLocationInfo?
)
