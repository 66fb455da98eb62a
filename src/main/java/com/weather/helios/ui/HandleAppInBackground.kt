/*
 * Records the app's background state from the event, logs it for this slot, and runs
 * onBackgroundApp only when the app has gone to the background.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal fun AdViewModel.handleAppInBackground(
    event: HeliosEvent
) {
    // The flag is set before logging so that the message and the check below see the new value.
    _isAppInBackground.value = (event as HeliosEvent.AppInBackground).isAppInBackground()
    val ads = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d("AdViewModel", ads) }) {
        val message = "[${adModel.slotName}] App in background: ${isAppInBackground()}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("AdViewModel", ads)) {
                adapter.d("AdViewModel", ads.distinct(), message)
            }
        }
    }
    if (isAppInBackground()) {
        onBackgroundApp()
    }
}
