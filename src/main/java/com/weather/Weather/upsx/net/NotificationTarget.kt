/*
 * Gson-mapped notification target: a follow-me flag plus coordinates carried as one string.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class NotificationTarget(
    @SerializedName("IsFollowMe")
    val isFollowMe: Boolean,
    @SerializedName("LatLon")
    val latLon: String
)
