package com.weather.pangea.layer.debug

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

/**
 * An adapter that acts as an extension of a layer and executes the work of
 * the layer behind the scenes based on the layer's state.
 */
@InternalPangeaApi
interface MeridianAdapter : LayerAdapter {

    /** The [MeridianLayer] this adapter is targeting. */
    override val layer: MeridianLayer

    /** True if this layer appears visible to the user; false otherwise. */
    var isVisible: Boolean
}
