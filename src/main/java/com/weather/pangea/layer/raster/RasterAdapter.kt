package com.weather.pangea.layer.raster

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

/**
 * InternalPangeaApi for specifying what a RasterAdapter should do.
 */
@InternalPangeaApi
interface RasterAdapter : LayerAdapter {

    /**
     * The raster layer this adapter is bound to.
     */
    override val layer: RasterLayer

    /**
     * Attach a listener to the Adapter that will be triggered on failure.
     */
    fun attachFailureListener(listener: (Any?) -> Unit)
}
