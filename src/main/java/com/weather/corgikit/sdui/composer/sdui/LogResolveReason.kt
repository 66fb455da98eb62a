/*
 * Passes page requests through unchanged while logging at debug level why each one triggers a
 * resolve: either a first subscription or a change from the previous request.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.MainRemoteUIConfigs.PageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits every request of [flow], logging whether it is the first subscription
 * or which parts changed since the previous request.
 */
internal suspend fun FlowCollector<PageRequest>.logResolveReason(
    flow: Flow<PageRequest>,
    configs: MainRemoteUIConfigs,
    pageName: String,
) {
    // Holds the last request seen so each new one can be compared with its predecessor; null marks
    // the first request.
    var prev: PageRequest? = null

    flow.collect { req ->
        val p = prev
        // This is updated before the logging check, so the next request is compared against this
        // one even when no adapter logs.
        prev = req

        val logger = configs.logger
        val sduiV2 = LoggingMetaTags.sduiV2
        if (logger.adapters.any { it.filter.d("RemoteUIConfigs", sduiV2) }) {
            val message = if (p == null) {
                "subscribed to $pageName with ${req.contextParams.size} context params"
            } else {
                "re-resolving $pageName, changed: ${configs.changesFrom(req, p)}"
            }
            for (adapter in logger.adapters) {
                if (adapter.filter.d("RemoteUIConfigs", sduiV2)) {
                    adapter.d("RemoteUIConfigs", sduiV2.distinct(), message)
                }
            }
        }

        emit(req)
    }
}
