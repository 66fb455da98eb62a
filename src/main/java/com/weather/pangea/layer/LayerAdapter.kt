package com.weather.pangea.layer

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.map.MapViewport

/**
 * Represents an adapter between a [Layer] and a mapping SDK.
 */
@InternalPangeaApi
public interface LayerAdapter : Disposable {

    /**
     * The [Layer] that corresponds to this adapter.
     */
    public val layer: Layer

    /**
     * The [MapViewport] that this adapter maps to.
     */
    public val map: MapViewport

}
