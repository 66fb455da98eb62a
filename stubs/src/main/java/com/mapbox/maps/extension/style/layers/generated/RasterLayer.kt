// Stand-in for Mapbox Maps v10/v11's generated RasterLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class RasterLayer(layerId: String, override val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "raster"

    fun rasterBrightnessMax(value: Any) = apply { setProperty("raster-brightness-max", value) }
    fun rasterBrightnessMaxTransition(value: Any) = apply { setProperty("raster-brightness-max-transition", value) }
    fun rasterBrightnessMin(value: Any) = apply { setProperty("raster-brightness-min", value) }
    fun rasterBrightnessMinTransition(value: Any) = apply { setProperty("raster-brightness-min-transition", value) }
    fun rasterContrast(value: Any) = apply { setProperty("raster-contrast", value) }
    fun rasterContrastTransition(value: Any) = apply { setProperty("raster-contrast-transition", value) }
    fun rasterElevation(value: Any) = apply { setProperty("raster-elevation", value) }
    fun rasterElevationTransition(value: Any) = apply { setProperty("raster-elevation-transition", value) }
    fun rasterEmissiveStrength(value: Any) = apply { setProperty("raster-emissive-strength", value) }
    fun rasterHueRotate(value: Any) = apply { setProperty("raster-hue-rotate", value) }
    fun rasterHueRotateTransition(value: Any) = apply { setProperty("raster-hue-rotate-transition", value) }
    fun rasterOpacity(value: Any) = apply { setProperty("raster-opacity", value) }
    fun rasterResampling(value: Any) = apply { setProperty("raster-resampling", value) }
    fun rasterSaturation(value: Any) = apply { setProperty("raster-saturation", value) }
    fun rasterSaturationTransition(value: Any) = apply { setProperty("raster-saturation-transition", value) }
    val rasterOpacityAsExpression: Expression? get() = getExpression("raster-opacity")
}
