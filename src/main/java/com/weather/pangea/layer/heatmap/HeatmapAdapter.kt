package com.weather.pangea.layer.heatmap

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.HeatPoint
import com.weather.pangea.layer.LayerAdapter

/**
 * An interface which defines the methods needed to implement a heat map rendering layer for a particular map provider.
 */
@InternalPangeaApi
interface HeatmapAdapter : LayerAdapter {
    /**
     * Render the specified [heatPoints] to the map.
     */
    fun render(heatPoints: List<HeatPoint>)
}
