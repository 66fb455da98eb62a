/*
 * Adds the wildfire drawable under the WILDFIRE_IMAGE name when a layer is added and removes that
 * name when the layer is removed, giving WildfireStyler's markers an image to use.
 */
package com.weather.corgikit.maps.feature

import android.content.Context

import com.weather.corgikit.R
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.map.MapViewport

internal object WildfireConfigurer : LayerLifecycleObserver {

    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        viewport.addImage(WILDFIRE_IMAGE, context, R.drawable.ic_wildfires_map)
        (layer as? FeatureLayer)?.apply {
            // Turns off image overlap on feature layers, then restyles so existing features are
            // drawn again with this setting.
            imageOverlapEnabled = false
            restyle()
        }
    }

    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        viewport.images.remove(WILDFIRE_IMAGE)
    }
}
