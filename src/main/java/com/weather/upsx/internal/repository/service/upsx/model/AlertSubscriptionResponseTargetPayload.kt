/*
 * Describes one alert target from the service response, a follow-me flag plus a required location,
 * and converts it into the app's AlertTarget.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AlertTarget
import com.weather.util.location.LatLngFormatter

@JsonClass(generateAdapter = true)
data class AlertSubscriptionResponseTargetPayload(
    val IsFollowMe: Boolean,
    val LocationInfo: AlertSubscriptionResponseTargetLocationInfoPayload
) {
    /**
     * Passes the follow-me flag through unchanged and turns the two coordinates into one value by
     * handing them to LatLngFormatter.format.
     */
    fun toApiModel(): AlertTarget {
        return AlertTarget(
            IsFollowMe, LocationInfo.run {
                LatLngFormatter.format(Latitude, Longitude)
            }
        )
    }
}
