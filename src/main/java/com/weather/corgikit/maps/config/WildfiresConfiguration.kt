/*
 * Configures the wildfire add-on layer from one product id. It exposes a styler and sends the
 * layer's add and remove callbacks straight to the shared WildfireConfigurer.
 */
package com.weather.corgikit.maps.config

import android.content.Context
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.corgikit.maps.feature.WildfireConfigurer
import com.weather.corgikit.maps.feature.WildfireStyler
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.map.MapViewport

class WildfiresConfiguration(
    val productId: String,
    override val id: String = "wildfires",
    override val descriptionTKey: String? = null,
    override val icon: String? = null,
    override val preview: String? = null,
    override val zIndex: Int = 0,
    override val legend: String? = null,
    override val analyticsName: String? = null,
) : AddOnLayerConfiguration(),
    LayerLifecycleObserver {

    /**
     * Computed on each access, so every read creates a new WildfireStyler rather than reusing one.
     */
    val styler: FeatureStyler get() = WildfireStyler()

    /**
     * Only the layer, viewport and context reach WildfireConfigurer; productId stays in this
     * class.
     */
    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        WildfireConfigurer.onLayerAdded(layer, viewport, context)
    }

    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        WildfireConfigurer.onLayerRemoved(layer, viewport, context)
    }
}
