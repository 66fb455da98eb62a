package com.weather.corgikit.sdui.rendernodes.notification.flights

import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertType

/**
 * True when the flight reminders toggle should show an ON state.
 * Require platform notifications allowed, plus alert type.
 */
internal fun isFlightRemindersToggleOn(
    alerts: List<AlertSubscription>,
    notificationsAllowed: Boolean,
): Boolean = notificationsAllowed && alerts.any { it.type == AlertType.FLIGHTREMINDER }
