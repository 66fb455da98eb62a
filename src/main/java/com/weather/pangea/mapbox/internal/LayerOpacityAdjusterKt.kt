/*
 * Picks an opacity adjuster matching a Mapbox layer's type and defines a private operator that
 * scales an opacity expression by a multiplier.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.internal.Logger

private const val TAG = "LayerOpacityAdjuster"

/**
 * Other layer types are logged at info level and get UnsupportedLayerOpacityAdjuster.
 */
internal fun MapboxLayer.opacityAdjuster(): LayerOpacityAdjuster = when (this) {
    is FillLayer -> FillLayerOpacityAdjuster(this)
    is FillExtrusionLayer -> FillExtrusionLayerOpacityAdjuster(this)
    is LineLayer -> LineLayerOpacityAdjuster(this)
    is CircleLayer -> CircleLayerOpacityAdjuster(this)
    is SymbolLayer -> SymbolLayerOpacityAdjuster(this)
    is BackgroundLayer -> BackgroundLayerOpacityAdjuster(this)
    is HeatmapLayer -> HeatmapLayerOpacityAdjuster(this)
    else -> {
        Logger.info(TAG) { "Do not support adjusting opacity of $this" }
        UnsupportedLayerOpacityAdjuster
    }
}

/**
 * A null expression yields just the literal, e.g. null * 0.5 gives 0.5.
 */
private operator fun Expression?.times(multiplier: Double) = if (this == null) {
    multiplier.toLiteral()
} else {
    product(multiplier.toLiteral(), this)
}
