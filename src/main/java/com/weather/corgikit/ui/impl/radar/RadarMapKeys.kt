package com.weather.corgikit.ui.impl.radar

/**
 * Provider-specific map credentials.
 *
 * @param mapboxKey Mapbox API key
 */
data class RadarMapKeys(
    val mapboxKey: String,
    val sunKey: String,
)
