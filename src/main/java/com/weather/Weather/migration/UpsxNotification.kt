/*
 * Holds one notification's optional settings, and every property defaults to null; the JsonClass
 * annotation asks Moshi for a dedicated adapter.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxNotification(
        val notificationId: String? = null,
        val locationId: String? = null,
        val locationCity: String? = null,
        val typeId: Int? = null,
        val enabled: Boolean? = null,
        val isFollowMe: Boolean? = null,
        val scheduleHours: List<Int?>? = null,
        val scheduleDays: List<Int?>? = null,
)
