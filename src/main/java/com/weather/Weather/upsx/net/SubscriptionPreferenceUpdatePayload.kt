package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * The unit system, culture and time zone that all subscriptions of [endpointId] take.
 */
data class SubscriptionPreferenceUpdatePayload(
    @SerializedName("EndpointID")
    val endpointId: String,
    @SerializedName("Units")
    val units: UnitType,
    @SerializedName("Culture")
    val culture: String,
    @SerializedName("TimeZone")
    val timeZone: String,
)
