/*
 * Holds a coordinate pair and a subscription flag, each optional and null by default.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSubscription(
    val lat: Double? = null,
    val lng: Double? = null,
    val isUserSubscribed: Boolean? = null
)
