/*
 * Declares a suspending hit test on a map layer, so callers can await a feature instead of
 * handling layer callbacks themselves.
 */
package com.weather.corgikit.ui.impl.radar.map

import com.weather.pangea.core.Point
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.Layer

/**
 * Seam over Pangea's callback-based `FeatureLayer.inspect` / `VectorLayer.inspect`, resolving to the
 * inspected [Feature] or null.
 */
interface RadarLayerInspector {

    suspend fun inspect(layer: Layer, screenPoint: Point, onlyPointFeatures: Boolean): Feature?
}
