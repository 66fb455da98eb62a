/*
 * Wraps an optional list of UpsxNotification entries, which is null when absent.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxNotificationList(
        val notifications: List<UpsxNotification>? = null
)
