/*
 * Adds a custom-rendered layer to a Mapbox style under a fixed id and keeps that style, so later
 * moves, slot changes and removal can reach it; all three do nothing while no style is held.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.mapbox.internal.CustomLayerContext
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.addCustomLayer
import com.weather.pangea.mapbox.internal.arrangeLayer
import com.weather.pangea.mapbox.internal.removeLayer
import com.weather.pangea.mapbox.internal.setLayerProperty
import kotlin.sequences.Sequence
import kotlin.sequences.emptySequence

public class CustomLayer internal constructor(
    private val id: String,
    private val context: CustomLayerContext,
    slot: String?
) : LayerNode() {

    private var style: Style? = null

    // Pushes slot changes to the style the layer is currently attached to
    internal var slot: String? by PropertyDelegates.onChanged(slot) { newSlot ->
        style?.setLayerProperty(id, "slot", newSlot)
    }

    // region Layer
    override fun addToStyle(style: Style, layerAboveId: String?): String {
        this.style = style
        style.addCustomLayer(id, context, layerAboveId)
        // The slot is set after the layer is added because slot assignments made while no style
        // was held were only stored, not pushed.
        style.setLayerProperty(id, "slot", slot)
        return id
    }

    override fun clearStyle() {
        // Drops the reference without removing the layer from the style, unlike removeFromStyle.
        style = null
    }

    override fun findFirstLayerId(): String {
        return id
    }

    /**
     * No MapboxLayer entries are reported; the layer is known only by its id.
     */
    override val layers: Sequence<MapboxLayer>
        get() = emptySequence()

    override fun move(layerAboveId: String?): String {
        style?.arrangeLayer(id, layerAboveId)
        return id
    }

    override fun removeFromStyle() {
        style?.removeLayer(id)
        style = null
    }

    override fun updateStyle() {
        // Nothing necessary
    }
    // endregion
}
