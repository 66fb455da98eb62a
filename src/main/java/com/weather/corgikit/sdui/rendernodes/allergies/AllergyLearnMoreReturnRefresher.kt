package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.helios.core.HeliosEvent

/**
 * Emits a RefreshAd event when a user returns from the allergies Learn More screen.
 */
class AllergyLearnMoreReturnRefresher(private val emitEvent: (HeliosEvent) -> Unit) {

    fun onReturnFromLearnMore() {
        // The EVENT_NAME source lets handlers tell this forced refresh apart from others.
        emitEvent(HeliosEvent.RefreshAd(forceRefresh = true, source = EVENT_NAME))
    }

    companion object {
        const val EVENT_NAME = "AllergyLearnMoreReturn"
    }
}
