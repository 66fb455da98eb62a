/*
 * Holds a heatmap layer's layout block, which has only an optional visibility string.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.Serializable

@Serializable
internal data class HeatmapLayout(
    internal val visibility: String? = null,
)
