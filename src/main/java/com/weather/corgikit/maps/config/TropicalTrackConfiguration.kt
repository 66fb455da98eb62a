/*
 * Configures the tropical track add-on layer from one product id. It supplies a feature styler and
 * passes the layer's add and remove callbacks to the shared TropicalTrackConfigurer.
 */
package com.weather.corgikit.maps.config

import android.content.Context
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.corgikit.maps.feature.TropicalTrackConfigurer
import com.weather.corgikit.maps.feature.TropicalTrackStyler
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.map.MapViewport

class TropicalTrackConfiguration(
    val productId: String,
    override val id: String = "tropical_tracks",
    override val descriptionTKey: String? = null,
    override val icon: String? = null,
    override val preview: String? = null,
    override val zIndex: Int = 0,
    override val legend: String? = null,
    override val analyticsName: String? = null,
) : AddOnLayerConfiguration(),
        LayerLifecycleObserver {

    /**
     * A custom getter builds a new TropicalTrackStyler on every read, so two reads never return
     * the same instance.
     */
    val styler: FeatureStyler get() = TropicalTrackStyler()

    /**
     * Passes the arguments through unchanged; this configuration's productId and styler are not
     * handed to the configurer.
     */
    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        TropicalTrackConfigurer.onLayerAdded(layer, viewport, context)
    }

    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        TropicalTrackConfigurer.onLayerRemoved(layer, viewport, context)
    }
}
