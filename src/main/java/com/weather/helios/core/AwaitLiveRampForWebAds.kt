/*
 * Suspends on the service's LiveRamp envelope, labelled for web-ad readiness and first bids.
 */
package com.weather.helios.core

internal suspend fun awaitLiveRampForWebAds(service: HeliosCoreService) {
    service.awaitLiveRampEnvelope(
        "Web ads ready",
        "the web pages' first bids",
    )
}
