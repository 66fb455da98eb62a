/*
 * Each time a non-null notification-received payload arrives, the analytics repository processes
 * its queued notification-received events; the payload's contents are not passed on.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.util.AnalyticsNotificationReceivedHandler

/**
 * Processes queued notification received events
 * every time a notification is received.
 */
class NotificationReceivedAnalyticsObserver(

    private val analyticsNotificationReceivedHandler: AnalyticsNotificationReceivedHandler

) : AnalyticsObserver {
    override suspend fun observe(repository: AnalyticsRepository) {
        // Collect suspends observe until the flow completes or the calling coroutine is cancelled.
        analyticsNotificationReceivedHandler.notificationReceived.collect { payload ->
            payload ?: return@collect

            repository.processQueuedNotificationsReceived()
        }
    }
}
