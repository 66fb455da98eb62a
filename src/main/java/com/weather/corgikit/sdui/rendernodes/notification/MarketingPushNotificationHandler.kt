/*
 * Contract for marketing push subscriptions. It exposes the top-stories status and the subscribed
 * alert names as flows, plus suspending calls to cache alert names, subscribe or unsubscribe one
 * alert or many, and query status.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import kotlinx.coroutines.flow.Flow

interface MarketingPushNotificationHandler {
    val topStoriesSubscriptionStatus: Flow<Boolean>

    val marketingAlertsFlow: Flow<Set<String>>

    suspend fun cacheUpsxAlerts(upsxAlertNames: Set<String>)

    suspend fun subscribe(alert: String)

    suspend fun bulkSubscribe(alerts: List<String>)

    suspend fun unsubscribe(alert: String)

    suspend fun bulkUnsubscribe(alerts: List<String>)

    suspend fun getSubscribedAlerts(): Set<String>

    suspend fun marketingAlertSubscriptionStatus(alertType: MarketingAlertType): Boolean
}
