/*
 * Holds a notification schedule that Gson maps to and from capitalized JSON keys.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * Days and hours are plain integer lists, and nothing here checks their values or their time zone.
 */
data class NotificationSchedule(
        @field:SerializedName("IsActive")
        val isActive: Boolean,
        @field:SerializedName("Days")
        val days: List<Int>,
        @field:SerializedName("Hours")
        val hours: List<Int>,
        @field:SerializedName("TimeZone")
        val timeZone: String
)
