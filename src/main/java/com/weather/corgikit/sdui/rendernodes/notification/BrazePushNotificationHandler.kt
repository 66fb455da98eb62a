package com.weather.corgikit.sdui.rendernodes.notification

import kotlinx.coroutines.flow.Flow

/**
 * BrazePushNotificationHandler maintains interface for all push notification related activities
 */

interface BrazePushNotificationHandler {

    /**
     * Returns whether user is subscribed to top stories
     */
    fun getTopStoriesSubscriptionStatus(): Flow<Boolean>

    /**
     * Returns subscription status of various subscriptions eg. marketing, topstories etc
     */
    suspend fun brazeAlertSubscriptionStatus(alertType: BrazeAlertType): Boolean

    /**
     * Returns the alerts the user is subscribed to
     */
    suspend fun getSubscribedAlerts(): Set<String>

    /**
     * Subscribe to push notifications
     */
    suspend fun subscribe(alert: String)

    /**
     * Subscribe to provided alerts as bulk action
     */
    suspend fun bulkSubscribe(alerts: List<String>)

    /**
     * Unsubscribe to push notifications
     */
    suspend fun unsubscribe(alert: String)

    /**
     * Unsubscribe to provided alerts as bulk action
     */
    suspend fun bulkUnsubscribe(alerts: List<String>)

}
