/*
 * Pairs a module id and an alert with an enabled flag; as a data class, equal fields compare
 * equal.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert

import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent

data class SubscriptionChangedLogEntry(
    val moduleId: String,
    val alert: AlertSubscriptionChangedEvent.Alert,
    val enabled: Boolean
)
