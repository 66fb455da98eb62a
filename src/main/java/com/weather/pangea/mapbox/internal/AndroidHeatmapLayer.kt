/*
 * Wraps a Mapbox HeatmapLayer behind the HeatmapLayer interface. Each call is forwarded to the
 * matching heatmap style property, and nothing is cached here. Opacity is read back as an
 * Expression, and visibility maps from a Boolean to the Mapbox Visibility enum.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

internal class AndroidHeatmapLayer(
    override val layer: com.mapbox.maps.extension.style.layers.generated.HeatmapLayer,
) : AndroidMapboxLayer(), HeatmapLayer {

    override fun opacity(): Expression? = layer.heatmapOpacityAsExpression

    override fun color(color: Expression) {
        layer.heatmapColor(color)
    }

    override fun intensity(intensity: Expression) {
        layer.heatmapIntensity(intensity)
    }

    override fun intensityTransition(transition: StyleTransition) {
        layer.heatmapIntensityTransition(transition)
    }

    override fun opacity(opacity: Expression) {
        layer.heatmapOpacity(opacity)
    }

    override fun opacityTransition(transition: StyleTransition) {
        layer.heatmapOpacityTransition(transition)
    }

    override fun radius(radius: Expression) {
        layer.heatmapRadius(radius)
    }

    override fun radiusTransition(transition: StyleTransition) {
        layer.heatmapRadiusTransition(transition)
    }

    override fun setFilter(predicate: Expression) {
        layer.filter(predicate)
    }

    /**
     * Reads go straight to the layer. Writing null is ignored and leaves the existing source layer
     * unchanged.
     */
    override var tileSourceLayer: String?
        get() = layer.sourceLayer
        set(value) {
            value?.let { layer.sourceLayer(it) }
        }

    /**
     * true maps to VISIBLE and false maps to NONE, which hides the layer but keeps it in the
     * style.
     */
    override fun visible(visible: Boolean) {
        layer.visibility(
            when (visible) {
                true -> Visibility.VISIBLE
                false -> Visibility.NONE
            }
        )
    }

    /**
     * The weight expression sets how much each point adds to the heatmap density.
     */
    override fun weight(weight: Expression) {
        layer.heatmapWeight(weight)
    }

}
