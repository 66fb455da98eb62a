/*
 * Registers the eight storm cell images with the viewport when a storm cell layer is added, and
 * removes the same names when it is removed. The names match the iconSource and arrowSource
 * strings used by StormCellFeatureStyler's storm types.
 */
package com.weather.corgikit.maps.feature.stormcell

import android.content.Context
import com.weather.corgikit.R
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.corgikit.maps.feature.addImage
import com.weather.pangea.layer.Layer
import com.weather.pangea.map.MapViewport

object StormCellConfigurer : LayerLifecycleObserver {
    /**
     * Each name is bound to its drawable so that image styles referring to that name can be drawn.
     * There are four cell icons and four arrowheads, one of each for tornado, wind, hail and
     * strong.
     */
    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        viewport.addImage("storm_cell_map_tornado", context, R.drawable.storm_cell_map_tornado)
        viewport.addImage("storm_cell_map_wind", context, R.drawable.storm_cell_map_wind)
        viewport.addImage("storm_cell_map_hail", context, R.drawable.storm_cell_map_hail)
        viewport.addImage("storm_cell_map_strong", context, R.drawable.storm_cell_map_strong)

        viewport.addImage("storm_cell_arrow_tornado", context, R.drawable.storm_cell_arrow_tornado)
        viewport.addImage("storm_cell_arrow_wind", context, R.drawable.storm_cell_arrow_wind)
        viewport.addImage("storm_cell_arrow_hail", context, R.drawable.storm_cell_arrow_hail)
        viewport.addImage("storm_cell_arrow_strong", context, R.drawable.storm_cell_arrow_strong)
    }

    /**
     * Removes exactly the names added in onLayerAdded, so adding or renaming a storm image means
     * updating both lists.
     */
    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        viewport.images.remove("storm_cell_map_tornado")
        viewport.images.remove("storm_cell_map_wind")
        viewport.images.remove("storm_cell_map_hail")
        viewport.images.remove("storm_cell_map_strong")

        viewport.images.remove("storm_cell_arrow_tornado")
        viewport.images.remove("storm_cell_arrow_wind")
        viewport.images.remove("storm_cell_arrow_hail")
        viewport.images.remove("storm_cell_arrow_strong")
    }

}
