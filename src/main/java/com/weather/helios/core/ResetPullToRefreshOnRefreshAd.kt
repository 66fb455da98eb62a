package com.weather.helios.core

import com.weather.helios.logging.LoggingMetaTags

internal fun resetPullToRefreshOnRefreshAd(service: HeliosCoreService, event: HeliosEvent) {
    with(service) {
        // Event must be RefreshAd, otherwise the cast throws.
        val re = event as HeliosEvent.RefreshAd
        // Only reset isPullToRefresh if it is set and the triggering
        // event is NOT PullToRefresh itself.
        if (isPullToRefresh && re.eventName != HeliosEvent.PullToRefresh.name) {
            service.logger.d("HeliosCoreService", LoggingMetaTags.ads) {
                "RefreshAd from ${re.eventName}: resetting isPullToRefresh to false"
            }
            // So the flag survives its own PullToRefresh refresh and ends at the next unrelated
            // one.
            isPullToRefresh = false
        }
    }
}
