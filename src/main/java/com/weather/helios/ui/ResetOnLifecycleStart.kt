/*
 * Resets an ad view model when its lifecycle starts: it drops the remembered UI state, resets this
 * slot's refresh, and zeroes mrValue.
 */
package com.weather.helios.ui

import com.weather.helios.logging.LoggingMetaTags

/**
 * Reset transient state when lifecycle starts.
 */
internal fun AdViewModel.resetOnLifecycleStart() {
    val ads = LoggingMetaTags.ads
    // The message is built only if at least one adapter accepts debug output for these tags.
    if (logger.adapters.any { it.filter.d("AdViewModel", ads) }) {
        val message = "Lifecycle started - reset state ${adModel.slotName}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("AdViewModel", ads)) {
                adapter.d("AdViewModel", ads.distinct(), message)
            }
        }
    }
    previousUiState = null
    heliosCoreService.getRefreshService()?.resetRefresh(adModel)
    adModel.mrValue = 0
}
