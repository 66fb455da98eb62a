/*
 * Holds one module's alert subscription change: the alert and whether it is now enabled.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent

data class SubscriptionChangedLogEntry(
    val moduleId: String,
    val alert: AlertSubscriptionChangedEvent.Alert,
    val enabled: Boolean
)
