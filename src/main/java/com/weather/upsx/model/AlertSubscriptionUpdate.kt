/*
 * Holds the new units, locale, follow-me flag and schedule for the subscription with this id.
 */
package com.weather.upsx.model

import java.util.Locale

data class AlertSubscriptionUpdate (
    val id: String,
    val units : UserPreferences.Units,
    val deviceLocale: Locale = Locale.US,
    val isFollowMe: Boolean = false,
    val schedule: AlertSchedule
)
