/*
 * Mirrors a background layer model onto one Mapbox background layer kept in a LayerGroup, which
 * serves as the adapter's layer node. Setting a style builds that layer, and visibility and slot
 * changes go straight to it. Color, pattern, opacity and fade changes arrive through one merged
 * event stream that restyles the layer, or rebuilds it when the fill switches between color and
 * pattern.
 */
package com.weather.pangea.mapbox.background

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.layer.background.BackgroundAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.BackgroundLayer
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapbox

internal class MapboxBackgroundAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: com.weather.pangea.layer.background.BackgroundLayer
) : BackgroundAdapter, MapboxAdapter {
    /**
     * Writes through to the live layer, if there is one, then reapplies the group style so the map
     * picks up the change.
     */
    override var isVisible: Boolean = true
        set(value) {
            field = value
            backgroundLayer?.visible(value)
            layerGroup.updateStyle()
        }

    /**
     * Before a layer exists the slot is only stored here, and createLayer applies it when the
     * layer is built.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { slot -> updateLayerSlot(slot) }

    private var backgroundLayer: BackgroundLayer? = null

    private var isUsingPattern = false

    override var mapboxStyle: Style? = null
        set(value) {
            field = value
            // The old layer belonged to the previous style, so the group is emptied before a
            // non-null style gets a fresh layer.
            layerGroup.clear()
            if (field == null) {
                backgroundLayer = null
                layerGroup.clear()
            } else {
                createLayer()
            }
        }

    private val layerGroup = LayerGroup()

    private val disposables: Disposable = styleEvents().subscribe { updateStyle() }

    /**
     * Slot, emissive strength, styling and visibility are all set before the layer joins the
     * group.
     */
    private fun createLayer() {
        val backgroundLayer: BackgroundLayer =
            mapboxFactory.createBackgroundLayer("${layer.id}_layer")

        backgroundLayer.slot = layerSlot
        backgroundLayer.emissiveStrength(1.0)
        style(backgroundLayer)
        backgroundLayer.visible(isVisible)
        layerGroup.addLayer(backgroundLayer)
        this.backgroundLayer = backgroundLayer
    }

    private fun updateLayerSlot(slot: String?) {
        backgroundLayer?.let {
            it.slot = slot
            layerGroup.updateStyle()
        }
    }

    /**
     * With a pattern the color is never set, and only color and opacity get the transition;
     * isUsingPattern records which fill was applied.
     */
    private fun style(target: BackgroundLayer) {
        val transition = MapboxTransition(0, 0)
        target.opacity(createOpacityExpression(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut, null))
        target.opacityTransition(transition)

        val pattern = layer.pattern

        if (pattern == null) {
            target.color(layer.color.toMapbox().toLiteral())
            target.colorTransition(transition)
        } else {
            target.pattern(pattern.toLiteral())
        }

        isUsingPattern = pattern != null
    }

    private fun styleEvents(): EventSource<Any> = merge(
        layer.colorChanged,
        layer.patternChanged,
        layer.effectiveOpacityChanged,
        layer.fadeInChanged,
        layer.fadeOutChanged
    )

    /**
     * The same fill kind restyles the layer in place; a switch, such as from color to pattern,
     * clears the group and builds a new layer.
     */
    private fun updateStyle() {
        val usingPattern = layer.pattern != null
        if (usingPattern == isUsingPattern) {
            backgroundLayer?.let { style(it) }
            layerGroup.updateStyle()
        } else {
            layerGroup.clear()
            createLayer()
        }
    }

    override fun dispose() {
        disposables.dispose()
        layerGroup.clear()
    }

    override val layerNode: LayerNode
        get() = layerGroup
    override val isDisposed: Boolean
        get() = disposables.isDisposed
}
