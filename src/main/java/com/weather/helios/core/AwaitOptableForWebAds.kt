/*
 * Suspends on the service's Optable targeting, labelled for web-ad readiness and first bids.
 */
package com.weather.helios.core

internal suspend fun awaitOptableForWebAds(service: HeliosCoreService) {
    service.awaitOptableTargeting(
        "Web ads ready",
        "the web pages' first bids",
    )
}
