/*
 * Interface for an adapter that draws a layer's current geographic image, or null, on the map.
 */
package com.weather.pangea.layer.image

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.GeoImage
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
public interface ImageAdapter : LayerAdapter {

    public fun render(geoImage: GeoImage?)
}
