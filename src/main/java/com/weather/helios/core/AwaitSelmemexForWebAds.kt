package com.weather.helios.core

internal suspend fun awaitSelmemexForWebAds(service: HeliosCoreService) {
    // Uses the same two labels as the Optable wait for web ads.
    service.awaitSelmemexEnvelope(
        "Web ads ready",
        "the web pages' first bids",
    )
}
