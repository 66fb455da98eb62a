/*
 * Prepares a map viewport for lightning layers. When a layer is added, it registers the two images
 * the lightning code draws by name and, for feature layers, restyles the layer whenever the
 * animator's time changes. When the layer is removed, it unregisters the images and disposes that
 * subscription. The subscriptions are kept per layer in one map shared by every layer this object
 * observes.
 */
package com.weather.corgikit.maps.feature

import android.content.Context
import com.weather.corgikit.R
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.pangea.core.Disposable
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.map.MapViewport

object LightningConfigurer : LayerLifecycleObserver {

    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        // These names must match the image name used by LightningStyler and the label background
        // name used in LightningStylerKt.
        viewport.addImage("lightning", context, R.drawable.ic_lightning_yellow)
        viewport.addImage(
            "lightning_label",
            context,
            R.drawable.radar_lightning_label_background
        )
        if (layer is FeatureLayer) {
            // Restyle on every animation time change so lightning strikes fade with age.
            disposableMap[layer] = viewport.animator.timeChanged.subscribe { layer.restyle() }
        }
    }

    override fun onLayerActivated(layer: Layer, viewport: MapViewport, context: Context) {
        super.onLayerActivated(layer, viewport, context)
    }

    override fun onLayerDeactivated(layer: Layer, viewport: MapViewport, context: Context) {
        super.onLayerDeactivated(layer, viewport, context)
    }

    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        viewport.images.remove("lightning")
        viewport.images.remove("lightning_label")
        // remove returns null for a layer that was never subscribed, such as a non-feature layer,
        // so nothing is disposed in that case.
        disposableMap.remove(layer)?.dispose()
    }

    /**
     * Holds each feature layer's time subscription from the time the layer is added until it is
     * removed.
     */
    private val disposableMap = mutableMapOf<Layer, Disposable>()
}
