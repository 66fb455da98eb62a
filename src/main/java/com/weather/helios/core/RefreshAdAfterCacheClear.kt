package com.weather.helios.core

internal suspend fun refreshAdAfterCacheClear(service: HeliosCoreService, event: HeliosEvent) {
    with(service) {
        // Resets the ad slot states, clears the ad cache and the requested slots, refreshes
        // targeting, then tells observers the cache was cleared and asks for a forced ad refresh.
        adServer?.resetAdSlotStates()
        adServer?.clearCache()
        adServer?.clearRequestedAdSlots()
        refreshTargeting(true)
        emitEvent(HeliosEvent.AdCacheCleared)
        // Emitted after AdCacheCleared so the clear is seen first; both events fire even when
        // adServer is null.
        emitEvent(HeliosEvent.RefreshAd(force = true, eventName = event.name))
    }
}
