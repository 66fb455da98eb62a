package com.weather.Weather.analytics

/**
 * Stored values for Braze DMA location tracking: the DMA of the previously used location
 */
data class BrazeDmaLocationsConfig(
        val dmaPreviousLocation: String = ""
)
