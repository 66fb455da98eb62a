/*
 * Holds one alert subscription change as a value: the module id, the alert, and its enabled flag.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent

internal data class SubscriptionChangedLogEntry(
    val moduleId: String,
    val alert: AlertSubscriptionChangedEvent.Alert,
    val enabled: Boolean
)
