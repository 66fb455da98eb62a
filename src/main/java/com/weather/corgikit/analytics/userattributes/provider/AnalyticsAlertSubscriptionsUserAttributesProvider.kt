/*
 * Builds the subscribedAlerts_ds attribute from the user's alert subscriptions plus the marketing
 * alerts. It combines UpsxLib's subscription list flow with the handler's marketingAlertsFlow, so
 * a new value from either one recomputes the attribute from the latest of both. Each subscription
 * type key is matched to an AlertType and turned into a readable label. The label set is cached on
 * the handler as a side effect. The set is then joined with the marketing entries into one list.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AnalyticsAlertSubscriptionsUserAttributesProvider(
    private val upsxLib: UpsxLib,
    private val marketingPushNotificationHandler: MarketingPushNotificationHandler,
) : AnalyticsUserAttributesProvider {
    private fun getAlertSubscriptionsFlow(): Flow<List<AlertSubscription>> {
        return upsxLib.allAlertSubscriptionsFlow
    }

    private fun mapAlertTypeToAnalyticsTypeName(
        alertType: AlertType,
    ): String {
        // The when is exhaustive over AlertType, so a new enum entry fails compilation until it
        // gets a label here.
        return when (alertType) {
            AlertType.EXTREMECOLD -> "extreme cold"
            AlertType.EXTREMEHEAT -> "extreme heat"
            AlertType.HEAVYSNOW -> "heavy snow"
            AlertType.DENSEFOG -> "dense fog"
            AlertType.HEAVYRAIN -> "heavy rain"
            AlertType.HIGHWIND -> "highwinds"
            AlertType.ICEFORECAST -> "icy conditions"
            // Shares its label with THUNDERSTORM, so subscriptions of both types collapse to a
            // single entry after toSet.
            AlertType.HEAVYTHUNDERSTORM -> "thunderstorm"
            AlertType.AIRQUALITY -> "air quality"
            AlertType.AVALANCHE -> "avalanche"
            AlertType.COASTAL -> "coastal"
            AlertType.MISCELLANEOUS -> "miscellaneous"
            AlertType.RAINFLOOD -> "rain and flood"
            AlertType.TEMPERATURE -> "temperature"
            AlertType.THUNDERSTORM -> "thunderstorm"
            AlertType.VISIBILITY -> "visibility"
            AlertType.WIND -> "wind"
            AlertType.WINTERPRECIPITATION -> "winter precipitation"
            AlertType.NEWS -> "breaking news"
            AlertType.LIGHTNING -> "lightning nearby"
            AlertType.PRECIPITATIONRTR -> "real time rain"
            AlertType.FLUX -> "flux"
            AlertType.POLLEN -> "pollen"
            AlertType.FLU -> "flu risk"
            AlertType.DAILYPRECIPI -> "daily precipforecast"
            AlertType.WEBEMAIL -> "web email"
            AlertType.DAILYDIGEST -> "daily digest"
            AlertType.CUSTOM -> "custom alerts"
            AlertType.BRAZE -> "braze"
            AlertType.MOENGAGE -> "moengage"
            AlertType.ROUTINE -> "routine"
            AlertType.FLIGHTREMINDER -> "flight reminder"
            AlertType.UNKNOWN -> "unknown"
        }
    }

    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> {
        return combine(getAlertSubscriptionsFlow(), marketingPushNotificationHandler.marketingAlertsFlow) { upsxSubscriptions, brazeSubscriptions ->
            val alertTypes = upsxSubscriptions
                .map { subscription ->
                    val alertType = AlertType.entries.find { it.key == subscription.type.key } ?: AlertType.UNKNOWN
                    // A type key with no matching AlertType falls back to UNKNOWN and is reported
                    // as "unknown".
                    mapAlertTypeToAnalyticsTypeName(alertType)
                }
                .toSet()

            // Runs on every combined emission, before the marketing entries are added, so the
            // cached set holds only the subscription-derived labels.
            marketingPushNotificationHandler.cacheUpsxAlerts(alertTypes)

            // Adding to a Set keeps one copy of each value. For example, {"pollen"} plus "pollen"
            // and "routine" gives "pollen", "routine".
            val allSubscriptions = alertTypes + brazeSubscriptions

            // Converted to a list so the attribute holds a list. Subscription labels come first,
            // in set iteration order.
            mapOf(
                "subscribedAlerts_ds" to allSubscriptions.toList(),
            )
        }
    }
}
