/*
 * Accepts every event, without reading it, unless the factory reports it is for the previous
 * place.
 */
package com.weather.helios.web

import com.weather.helios.core.HeliosEvent

internal class PreviousPlaceUpdateFilter(
    private val factory: WebAdSlotConfigFactory
) {
    suspend operator fun invoke(event: HeliosEvent): Boolean {
        return !factory.isForPreviousPlace()
    }
}
