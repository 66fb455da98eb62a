package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.sdui.rendernodes.notification.BrazeAlertType
import com.weather.corgikit.sdui.rendernodes.notification.BrazePushNotificationHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * This provider provides the user attribute referred to as "TOP_STORIES_SUBSCRIPTION" to analytics.
 * It indicates whether the user is subscribed or unsubscribed to Top Stories notifications.
 */
class AnalyticsTopStoriesSubscriptionAttributesProvider (private val brazePushNotificationHandler: BrazePushNotificationHandler) :
    AnalyticsUserAttributesProvider {

    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> {


        // The status the flow emits is not used. Each emission only triggers a fresh read of
        // brazeAlertSubscriptionStatus for TOP_STORIES, so the single-key map is rebuilt whenever
        // the subscription flow emits.
        return brazePushNotificationHandler.getTopStoriesSubscriptionStatus().map {
            mapOf(
                "TOP_STORIES_SUBSCRIPTION" to brazePushNotificationHandler.brazeAlertSubscriptionStatus(
                    BrazeAlertType.TOP_STORIES
                )
            )
        }

    }
}
