package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent

/**
 * Clears all cached ads whenever the event is received.
 */
internal suspend fun MainPrefetchService.removeAllCacheOnEvent(event: HeliosEvent) {
    // The event's contents are never read; any event passed here clears the whole cache.
    removeAllCache()
}
