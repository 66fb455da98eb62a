/*
 * Maps each app state from the repository flow to the top stories selection and writes it,
 * possibly null, to MoEngage as TOP_STORIES_SUBSCRIPTION, logging each write. The collect call
 * suspends until the flow completes.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Forwards the top stories notification selection to MoEngage as a user attribute.
 */
internal suspend fun observeTopStoriesSubscription(service: MoEngageAnalyticsService) {
    service.appStateRepo.flow(::getTopStoriesSelection).collect {
        service.setUserAttributes(mapOf("TOP_STORIES_SUBSCRIPTION" to it))
        service.logger.d("MoEngageAnalyticsSvc", LoggingMetaTags.analytics) {
            "Set TOP_STORIES_SUBSCRIPTION = $it (bypass data plan)"
        }
    }
}

private fun getTopStoriesSelection(state: AppState): Boolean? {
    // Null when the key is absent; a non-Boolean value under this key throws ClassCastException.
    return state.notificationSelections["Onboarding:topStories"] as Boolean?
}
