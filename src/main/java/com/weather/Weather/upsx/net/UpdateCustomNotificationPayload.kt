package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * Replaces the custom event of the subscription [id]; its schedule is left as it is.
 */
data class UpdateCustomNotificationPayload(
    @SerializedName("ID")
    val id: String,
    @SerializedName("CustomEvent")
    val customEvent: CustomEvent,
)
