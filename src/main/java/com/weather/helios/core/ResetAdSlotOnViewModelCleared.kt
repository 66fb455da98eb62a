/*
 * Resets the ad server's slot state for a cleared view model's ad.
 */
package com.weather.helios.core

internal suspend fun resetAdSlotOnViewModelCleared(service: HeliosCoreService, event: HeliosEvent) {
    with(service) {
        // The event must be OnViewModelCleared, or this cast throws.
        val adSlotName: String = (event as HeliosEvent.OnViewModelCleared).adModel.slotName

        adServer?.resetAdSlotStateModel(adSlotName)
    }
}
