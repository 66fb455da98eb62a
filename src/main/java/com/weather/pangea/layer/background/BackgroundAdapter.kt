/*
 * Renderer-side counterpart of a BackgroundLayer, receiving the visibility the layer pushes to it.
 */
package com.weather.pangea.layer.background

import com.weather.pangea.layer.LayerAdapter

interface BackgroundAdapter : LayerAdapter {

    var isVisible: Boolean

    /**
     * The associated BackgroundLayer.
     */
    override val layer: BackgroundLayer
}
