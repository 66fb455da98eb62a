/*
 * Applies a background or foreground change: stores the flag and passes it to every SSP, then
 * clears ad-server state and replay cache, or refreshes targeting and network.
 */
package com.weather.helios.core

import com.weather.helios.logging.LoggingMetaTags

internal suspend fun handleHeliosEvent(
    service: HeliosCoreService,
    event: HeliosEvent,
) {
    // Any event other than AppInBackground fails this cast with ClassCastException.
    service._isAppInBackground.value = (event as HeliosEvent.AppInBackground).isAppInBackground
    service.ssps.forEach { provider ->
        provider.setAppInBackground(service.isAppInBackground.value)
    }
    if (service.isAppInBackground.value) {
        service.logger.d("HeliosCoreService", LoggingMetaTags.ads) { "app in background" }
        service.adServer?.clearCache()
        service.adServer?.clearRequestedAdSlots()
        service.adServer?.resetAdSlotStates()
        service.eventFlow.resetReplayCache()
        service.firstAdLoadFlowState.value = false
        service.skipPullToRefreshTargeting = true
    } else {
        service.isPullToRefresh = false
        val config = service.getHeliosConfig()
        // A null adsFree counts as ads enabled; a still-running metrics job is never replaced.
        if (config.privacyConfig.adsFree != true && service.timeToFirstAdJob.isCompleted) {
            service.timeToFirstAdJob = service.setupTTLMetrics()
        }
        service.refreshTargeting()
        service.networkManager?.refresh()
    }
}
