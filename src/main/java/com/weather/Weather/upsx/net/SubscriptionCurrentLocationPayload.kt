package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * The device's current location ("lat,lon") for the follow-me subscriptions of [endpointId].
 */
data class SubscriptionCurrentLocationPayload(
    @SerializedName("EndpointID")
    val endpointId: String,
    @SerializedName("LatLon")
    val latLon: String,
)
