package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonClass

/**
 * Represents the payload for an app alert.
 *
 * @property alert The alert carried by this payload.
 */
@JsonClass(generateAdapter = true)
data class AlertAppsPayload(
    val alert: Alert
)
