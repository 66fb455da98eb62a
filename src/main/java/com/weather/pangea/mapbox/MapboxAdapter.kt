/*
 * Layer adapter contract that exposes its Mapbox viewport, layer node, layer slot and current
 * style.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.layer.LayerAdapter

public interface MapboxAdapter : LayerAdapter {

    override val map: AbstractMapboxViewport

    public val layerNode: LayerNode

    public var layerSlot: String?

    public var mapboxStyle: Style?
}
