/*
 * Ties a set of tropical track drawables to a layer's lifecycle on the map viewport. Images are
 * registered by name when a layer is added and removed by the same names when it is removed. The
 * images belong to the viewport, not the layer. Any name added here needs a matching remove, or it
 * stays registered after the layer is gone.
 */
package com.weather.corgikit.maps.feature

import android.content.Context
import com.weather.corgikit.R
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.map.MapViewport

internal object TropicalTrackConfigurer : LayerLifecycleObserver {

    /**
     * The default observer behaviour runs first. addImage then skips any drawable that
     * ContextCompat cannot resolve, without reporting it.
     */
    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        super.onLayerAdded(layer, viewport, context)
        viewport.addImage("hurricane", context, R.drawable.ic_hurricane_category_map)
        viewport.addImage("hurricane_south", context, R.drawable.ic_hurricane_category_map_south)
        viewport.addImage("tropical_dash_line", context, R.drawable.ic_tropical_track_dash_line)
        viewport.addImage("tropical_depression", context, R.drawable.ic_tropical_depression_map)
        viewport.addImage("tropical_storm", context, R.drawable.ic_tropical_storm_map)
        viewport.addImage("tropical_storm_south", context, R.drawable.ic_tropical_storm_map_south)
        viewport.addImage("potential_tropical_cyclone", context, R.drawable.ic_potential_tropical_cyclone_map)
        viewport.addImage("post_tropical_cyclone", context, R.drawable.ic_post_tropical_cyclone_map)
        (layer as? FeatureLayer)?.run {
            textOverlapEnabled = false
            imageOverlapEnabled = false
        }
    }

    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        super.onLayerRemoved(layer, viewport, context)
        // Each of these names must mirror one added in onLayerAdded, including both "_south"
        // variants.
        viewport.images.run {
            remove("hurricane")
            remove("hurricane_south")
            remove("tropical_dash_line")
            remove("tropical_depression")
            remove("tropical_storm")
            remove("tropical_storm_south")
            remove("potential_tropical_cyclone")
            remove("post_tropical_cyclone")
        }
    }
}
