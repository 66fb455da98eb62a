package com.weather.helios.core

import com.weather.helios.logging.LoggingMetaTags

internal suspend fun refreshAdOnForeground(service: HeliosCoreService, event: HeliosEvent) {
    with(service) {
        // When skipPullToRefreshTargeting is set, the refresh already happened on foreground,
        // so skip the duplicate.
        if (skipPullToRefreshTargeting) {
            service.logger.d("HeliosCoreService", LoggingMetaTags.ads) {
                "PullToRefresh: skipping refresh (already refreshed on foreground)"
            }
            // One-shot: clearing the flag means only this one call is skipped.
            skipPullToRefreshTargeting = false
            return
        }
        refreshTargeting()
        // Stays true until a RefreshAd from an event other than PullToRefresh clears it.
        isPullToRefresh = true
        service.logger.d("HeliosCoreService", LoggingMetaTags.ads) {
            "PullToRefresh: isPullToRefresh set to true"
        }
        // Clears the ad cache and requests a forced ad refresh.
        adServer?.clearCache()
        emitEvent(HeliosEvent.RefreshAd(force = true, eventName = event.name))
    }
}
