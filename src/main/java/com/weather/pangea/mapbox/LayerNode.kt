/*
 * Defines the node contract: addToStyle and move return the id that a lower sibling should be
 * placed beneath, letting a parent group stack its children in order.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.MapboxLayer

sealed class LayerNode {
    internal var parent: LayerGroup? = null

    internal abstract fun addToStyle(
        style: Style,
        layerAboveId: String?,
    ): String?

    internal abstract fun clearStyle()

    internal abstract fun findFirstLayerId(): String?

    internal abstract val layers: Sequence<MapboxLayer>

    internal abstract fun move(layerAboveId: String?): String?

    internal abstract fun removeFromStyle()

    internal abstract fun updateStyle()
}
