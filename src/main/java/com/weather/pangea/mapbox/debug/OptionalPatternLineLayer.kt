/*
 * Wraps one Mapbox line layer that is styled either by color or by pattern. It stores the latest
 * style, opacity modifier, fades, slot and visibility, so that createLayer can rebuild the layer
 * from them at any time. style() updates the layer in place, but recreates it at the same group
 * index when the style switches between pattern and color. clear() only drops the reference and
 * leaves removal from the group to the caller.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nextId
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.LineLayer
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.overlay.toMapbox
import com.weather.pangea.visual.LineStyle

@Suppress("JoinDeclarationAndAssignment")
internal class OptionalPatternLineLayer(
    private val layerGroup: LayerGroup,
    private val index: Int,
    private val id: String,
    private val sourceId: String,
    private val filter: Expression?
) {
    private var layer: LineLayer? = null
    private var style: LineStyle? = null
    private var isUsingPattern = false
    private var opacityModifier = 1.0
    private var fadeIn: DoubleRange? = null
    private var fadeOut: DoubleRange? = null

    /**
     * With no style stored yet, the new layer is hidden until style() supplies one.
     */
    internal fun createLayer() {
        layer = mapboxFactory.createLineLayer(nextId(id), sourceId).apply {
            slot = this@OptionalPatternLineLayer.slot
            this@OptionalPatternLineLayer.filter?.run { setFilter(this) }
            this@OptionalPatternLineLayer.style?.run {
                visible(this@OptionalPatternLineLayer.isVisible)
                styleLayer(this@apply, this)
            } ?: run {
                visible(false)
            }
            emissiveStrength(1.0)
            layerGroup.addLayer(this, index)
        }
    }

    internal fun clear() {
        layer = null
    }

    /**
     * Zero-length transitions make changes show at once. Opacity is the style opacity times the
     * modifier, so 0.5 and 0.6 give 0.3. isUsingPattern records which branch ran, so style() can
     * spot a change of kind.
     */
    private fun styleLayer(layer: LineLayer, lineStyle: LineStyle) {
        val transition = MapboxTransition(0L, 0L)
        layer.width(lineStyle.width.toLiteral())
        layer.widthTransition(transition)
        layer.opacity(
            createOpacityExpression(
                lineStyle.opacity * opacityModifier,
                fadeIn,
                fadeOut,
                null
            )
        )
        layer.opacityTransition(transition)
        layer.cap(lineStyle.cap.toMapbox())
        // The join enum's name is passed in lower case.
        layer.join(lineStyle.join.name.lowercase().toLiteral())
        layer.dashArray(lineStyle.dashArray ?: listOf())
        layer.blur(lineStyle.blur.toLiteral())
        layer.offset(lineStyle.offset.toLiteral())
        lineStyle.pattern?.run {
            layer.pattern(toLiteral())
            isUsingPattern = true
        } ?: run {
            layer.color(lineStyle.color.toMapbox().toLiteral())
            layer.colorTransition(transition)
            isUsingPattern = false
        }
    }

    /**
     * Values are stored before the null-layer check, so a layer created later picks them up.
     */
    internal fun style(
        style: LineStyle?,
        opacityModifier: Double,
        fadeIn: DoubleRange? = null,
        fadeOut: DoubleRange? = null
    ) {
        this.style = style
        this.opacityModifier = opacityModifier
        this.fadeIn = fadeIn
        this.fadeOut = fadeOut
        val layer = this.layer ?: return
        if (style == null) {
            layer.visible(false)
            return
        }
        val hasPattern = style.pattern != null
        if (hasPattern != isUsingPattern) {
            // Switching between pattern and color rebuilds the layer
            layerGroup.removeChildAt(index)
            createLayer()
        } else {
            layer.visible(isVisible)
            styleLayer(layer, style)
        }
    }

    /**
     * A slot set before createLayer is copied onto the layer when it is created.
     */
    internal var slot: String? by PropertyDelegates.onChanged(null) { value: String? ->
        layer?.slot = value
    }

    /**
     * The layer is visible only when this flag is true and a style is set.
     */
    internal var isVisible = true
    set(value) {
        field = value
        layer?.visible(value && style != null)
    }
}
