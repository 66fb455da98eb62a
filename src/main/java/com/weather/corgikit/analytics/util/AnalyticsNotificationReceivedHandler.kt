/*
 * Declares a contract that takes received push payloads and exposes the latest one as a nullable
 * state flow.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.sdui.rendernodes.notification.GenericPushMessagePayload
import kotlinx.coroutines.flow.StateFlow

interface AnalyticsNotificationReceivedHandler {

    fun updateNotificationReceivedFlow(pushMessagePayload: GenericPushMessagePayload)

    val notificationReceived: StateFlow<GenericPushMessagePayload?>

}
