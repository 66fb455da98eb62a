/*
 * Adapts a location layer for the layer system, publishing bearing and position event streams and
 * offering a visibility flag and a refresh call.
 */
package com.weather.pangea.layer.location

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
interface LocationAdapter : LayerAdapter {
    /**
     * Overrides the inherited layer property with the narrower LocationLayer type.
     */
    override val layer: LocationLayer
    val bearingEvents: EventSource<Maybe<Double>>
    val locationEvents: EventSource<Maybe<GeoPoint>>
    var isVisible: Boolean
    fun refreshLocation()
}
