/*
 * Re-warms a page route: each route and parameter pair is logged at debug level to the adapters
 * that accept the tag, then handed to the remote UI config prefetch.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.FlowCollector

internal class LandingPrefetchCollector(
    private val model: LandingViewModel,
) : FlowCollector<Pair<String, ImmutableMap<NavigationParam, String>>> {
    override suspend fun emit(value: Pair<String, ImmutableMap<NavigationParam, String>>) {
        val (route, params) = value
        val logger = model.logger
        val tags = LoggingMetaTags.sduiV2
        // Build the message only when some adapter accepts the tag.
        if (logger.adapters.any { it.filter.d("LandingViewModel", tags) }) {
            val message = "re-warming ${route}"
            for (adapter in logger.adapters) {
                // Each adapter is checked again, so only those whose filter accepts the tag
                // receive the message.
                if (adapter.filter.d("LandingViewModel", tags)) {
                    adapter.d("LandingViewModel", tags.distinct(), message)
                }
            }
        }
        // The prefetch runs whether or not anything was logged.
        model.remoteUIConfigs.prefetch(route, params)
    }
}
