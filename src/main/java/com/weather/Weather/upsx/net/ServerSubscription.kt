package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * One notification subscription as subscription/find lists it (PascalCase keys); the target,
 * schedule and custom event may be missing.
 */
data class ServerSubscription(
    @SerializedName("ID")
    val id: String,
    @SerializedName("Address")
    val address: String?,
    @SerializedName("Type")
    val typeId: Int,
    @SerializedName("Units")
    val unitId: Int,
    @SerializedName("Target")
    val target: NotificationSubscriptionTarget?,
    @SerializedName("Schedule")
    val schedule: NotificationScheduleNullable?,
    @SerializedName("CustomEvent")
    val customEvent: CustomEvent?,
)
