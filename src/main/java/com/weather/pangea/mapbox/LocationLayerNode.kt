/*
 * Lets the location plugin's indicator layer take a place in the layer order without this node
 * holding any layers of its own. addToStyle keeps the style and hands off to move. move asks the
 * plugin to place the indicator below layerAboveId, then checks whether that id is in the style.
 * Once removeFromStyle or clearStyle drops the style, move does nothing and returns null.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.MapboxLocationPlugin
import com.weather.pangea.mapbox.internal.layerIds
import com.weather.pangea.mapbox.internal.moveBelow

private const val LAYER_ID = "mapbox-location-indicator-layer"

internal class LocationLayerNode(private val location: MapboxLocationPlugin) : LayerNode() {

    /**
     * True until a move finds the indicator layer, and set back to true by removeFromStyle.
     */
    internal var needsToMove: Boolean = true

    private var style: Style? = null

    override fun addToStyle(style: Style, layerAboveId: String?): String? {
        this.style = style

        return move(layerAboveId)
    }

    override fun clearStyle() {
        this.style = null
    }

    override fun findFirstLayerId(): String? =
        if (style?.layerIds.orEmpty().contains(LAYER_ID)) {
            LAYER_ID
        } else {
            null
        }

    /**
     * Empty, because the indicator is tracked only by its id and not as a MapboxLayer.
     */
    override val layers: Sequence<MapboxLayer>
        get() = emptySequence()

    override fun move(layerAboveId: String?): String? {
        style?.let {
            location.moveBelow(it, layerAboveId)
        }

        // Example: if the plugin has not added its layer yet, the check is false, so needsToMove
        // becomes true and null is returned.
        return (style?.layerIds.orEmpty().contains(LAYER_ID))
            .also { needsToMove = !it }
            .let { if (it) LAYER_ID else null }
    }

    override fun removeFromStyle() {
        this.style = null
        needsToMove = true
    }

    override fun updateStyle() {}
}
