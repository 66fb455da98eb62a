/*
 * Hands the module deferreds and the Optable and LiveRamp waits to awaitWebAdIdentity, logs
 * success, then completes webAdsReady with true.
 */
package com.weather.helios.core

import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.Deferred

internal suspend fun awaitWebAdsReady(
    modules: List<Deferred<Unit>>,
    service: HeliosCoreService,
) {
    try {
        awaitWebAdIdentity(
            modules,
            { awaitOptableForWebAds(service) },
            { awaitLiveRampForWebAds(service) },
        )
        // Logged only when awaitWebAdIdentity returns normally; an exception skips this but still
        // reaches the finally block.
        service.logger.d("HeliosCoreService", LoggingMetaTags.ads) {
            "Web ads ready: identity modules initialized, Optable and LiveRamp awaited"
        }
    } finally {
        // Always signal readiness, even when awaiting the identity modules fails.
        service.webAdsReady.complete(true)
    }
}
