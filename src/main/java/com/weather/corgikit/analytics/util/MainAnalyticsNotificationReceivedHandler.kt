/*
 * Keeps only the latest push message payload received, starting as null until the first update,
 * and exposes it as a read-only state flow for observers.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.sdui.rendernodes.notification.GenericPushMessagePayload

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainAnalyticsNotificationReceivedHandler : AnalyticsNotificationReceivedHandler {
    private val _notificationReceived = MutableStateFlow<GenericPushMessagePayload?>(null)
    override val notificationReceived: StateFlow<GenericPushMessagePayload?>
        get() = _notificationReceived.asStateFlow()

    override fun updateNotificationReceivedFlow(pushMessagePayload: GenericPushMessagePayload) {
        // Each call replaces the previous payload outright; a StateFlow does not re-emit a value
        // equal to the current one.
        _notificationReceived.update { pushMessagePayload }
    }
}
