/*
 * Same schedule shape as NotificationSchedule, except that days, hours and time zone may be null
 * while the active flag stays a plain Boolean.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class NotificationScheduleNullable(
        @SerializedName("IsActive") val isActive: Boolean,
        @SerializedName("Days") val days: List<Int>?,
        @SerializedName("Hours") val hours: List<Int>?,
        @SerializedName("TimeZone") val timeZone: String?
)
