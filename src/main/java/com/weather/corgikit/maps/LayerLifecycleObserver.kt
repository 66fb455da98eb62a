package com.weather.corgikit.maps

import android.content.Context
import com.weather.pangea.layer.Layer
import com.weather.pangea.map.MapViewport

/**
 * Add as many of these to your layer as you want to observe the layer lifecycle.
 */
interface LayerLifecycleObserver {
    /**
     * Every callback defaults to a no-op, so an implementation overrides only the ones it needs.
     */
    fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {}

    fun onLayerActivated(layer: Layer, viewport: MapViewport, context: Context) {}

    fun onLayerDeactivated(layer: Layer, viewport: MapViewport, context: Context) {}

    fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {}
}
