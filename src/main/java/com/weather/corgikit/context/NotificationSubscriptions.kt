/*
 * Moshi-serializable notification opt-in flags, each defaulting to false when absent from JSON.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSubscriptions(
    val dailyNewsLetter: Boolean = false,
    val marketingEmails: Boolean = false,
    val weeklyBrief: Boolean = false,
    val onYourRadar: Boolean = false
)
