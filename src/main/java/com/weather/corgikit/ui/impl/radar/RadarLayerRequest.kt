package com.weather.corgikit.ui.impl.radar

/**
 * A request for a radar layer, optionally at a given location.
 */
data class RadarLayerRequest(
    val requestId: String,
    val layerName: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
)
