/*
 * Describes a map to show: viewport, layers, an optional time and whether roads are drawn.
 */
package com.weather.corgikit.maps.config

import java.time.Instant

data class MapConfiguration(
    val viewport: MapViewportConfiguration,
    val layers: List<LayerConfiguration> = emptyList(),
    val time: Instant?,
    val showRoads: Boolean = false,
)
