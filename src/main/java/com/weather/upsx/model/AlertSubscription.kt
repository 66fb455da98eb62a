package com.weather.upsx.model

import java.util.Locale

/**
 * Alerts notification subscription.
 *
 * @property type Alert type.
 * @property target Alert target.
 * @property schedule Time and schedule specific information.
 * @property units Units of the alert.
 * @property deviceLocale Device locale.
 * @property id Id of the AlertSubscription.
 * @property culture Culture of the alert.
 */
data class AlertSubscription(
    val type: AlertType,
    val target: AlertTarget?,
    val schedule: AlertSchedule = AlertSchedule(
        scheduledAlerts.contains(type),
        scheduledDays(scheduledAlerts.contains(type)),
        scheduleHours(scheduledAlerts.contains(type), type),
        getTimeZone(scheduledAlerts.contains(type))
    ),
    val units: UserPreferences.Units = UserPreferences.Units.English,
    val deviceLocale: Locale = Locale.US,
    val deviceAddress: String? = null,
    val id: String? = null,
    val routineId: String? = null,
    val culture: String? =  null
    )
