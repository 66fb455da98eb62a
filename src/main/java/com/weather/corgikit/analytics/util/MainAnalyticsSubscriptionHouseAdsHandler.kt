/*
 * Reads the current page id from the analytics context in the background and saves it with a
 * house-ad suffix as the source upsell placement. The caller gets no result and does not wait.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.context.AnalyticsContextRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class MainAnalyticsSubscriptionHouseAdsHandler(
    private val contextRepository: AnalyticsContextRepository,
    private val coroutineScope: CoroutineScope
) : AnalyticsSubscriptionHouseAdsHandler {

    override fun saveSourceUpsellPlacement() {
        coroutineScope.launch {
            val currentPageId = async {
                getSerializedContextAttribute("pageId")
            }.await() ?: return@launch

            // A page id of "home" gives "home-house ad".
            val sourceUpsellPlacement = "$currentPageId-house ad"

            contextRepository.saveSourceUpsellPlacement(sourceUpsellPlacement)
        }
    }

    private suspend fun getSerializedContextAttribute(key: String): String? {
        // Asks for only this one key with no extra values and turns whatever value comes back into
        // a string.
        return contextRepository
            .getSerializedContextData(
                contexts = listOf(key),
                values = mapOf()
            )?.get(key)
            ?.toString()
    }
}
