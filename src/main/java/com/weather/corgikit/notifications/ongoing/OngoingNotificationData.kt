/*
 * Holds everything one ongoing notification shows: alert severity and headlines, current
 * condition, temperature, location and condition icon.
 */
package com.weather.corgikit.notifications.ongoing

import kotlinx.collections.immutable.ImmutableList

data class OngoingNotificationData(
    val alertSeverity: Int,
    val alertHeadline: String,
    val conditionText: String,
    val temperature: Int?,
    val locationName: String,
    val alertHeadlineList: ImmutableList<String>,
    val conditionIcon: Int?,
)
