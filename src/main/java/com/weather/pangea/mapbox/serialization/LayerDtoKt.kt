/*
 * Converts a runtime Layer to its serializable DTO by branching on the layer's concrete type, and
 * passes excludeDefaults only to the feature-layer conversion.
 */
@file:JvmName("LayerDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.raster.RasterLayer

public fun Layer.toDto(excludeDefaults: Boolean): LayerDto? {
    // Any other layer type gives null, so callers must handle layers that have no DTO form.
    return when (this) {
        is RasterLayer -> toDto()
        is GridLayer<*> -> toDto()
        is FeatureLayer -> toDto(excludeDefaults)
        else -> null
    }
}
