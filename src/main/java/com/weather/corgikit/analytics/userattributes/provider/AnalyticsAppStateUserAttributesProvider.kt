/*
 * Supplies app-state analytics attributes: install date, a build string, units, video autoplay,
 * locale, a fixed devUser flag and the top-stories subscription. Before building the flow,
 * getUserAttributes aligns the stored top-stories selection with the marketing handler's
 * subscription status, so the mapped state reflects that status. The returned flow then maps each
 * app state to a fresh attribute map.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.rendernodes.notification.MarketingAlertType
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import kotlinx.coroutines.flow.Flow

class AnalyticsAppStateUserAttributesProvider(
    private val appStateRepository: AppStateRepository,
    private val marketingPushNotificationHandler: MarketingPushNotificationHandler,
) : AnalyticsUserAttributesProvider {
    /**
     * Brings the stored top-stories selection in line with the marketing
     * subscription status before user attributes are observed.
     */
    private suspend fun reconcileTopStoriesSelection() {
        val subscribed = marketingPushNotificationHandler.marketingAlertSubscriptionStatus(MarketingAlertType.TOP_STORIES)
        val selected = appStateRepository.awaitActivation().notificationSelections["Onboarding:topStories"]
        // Updates state only when the stored value differs from the subscription status, which
        // avoids a needless write.
        if (selected != subscribed) {
            appStateRepository.update(inspectInfo()) {
                copy(
                    notificationSelections = notificationSelections.put(
                        key = "Onboarding:topStories",
                        value = subscribed,
                    ),
                )
            }
        }
    }

    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> {
        // Runs once per call, before the flow is returned, so reconciliation happens when the
        // attributes are requested, not each time the flow is collected.
        reconcileTopStoriesSelection()
        return appStateRepository
            .flow {
                // Any code other than e, h or m gives a null unitsOfMeasure value. For example,
                // "m" maps to "metric".
                val unitsOfMeasure = when (upsxUnitsPreference) {
                    "e" -> UNITS_IMPERIAL
                    "h" -> UNITS_HYBRID
                    "m" -> UNITS_METRIC
                    else -> null
                }
                mapOf(
                    "installDate_ds" to dateFirstLaunched,
                    "buildVersion_ds" to "VERSION $appVersion ($buildNumber)",
                    "unitsOfMeasure" to unitsOfMeasure,
                    "videoAutoplaySettings_ds" to upsxIsVideoAutoplayEnabled,
                    "locale_ds" to deviceLocale,
                    "devUser" to false,
                    "TOP_STORIES_SUBSCRIPTION" to notificationSelections["Onboarding:topStories"],
                )
            }
    }

    companion object {
        private const val UNITS_METRIC: String = "metric"
        private const val UNITS_IMPERIAL: String = "imperial"
        private const val UNITS_HYBRID: String = "hybrid"
    }
}
