/*
 * Exposes the Mapbox resampling modes typed as Any, for AndroidRasterLayer.interpolation to cast
 * back.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling

internal val RASTER_RESAMPLING_LINEAR: Any = RasterResampling.LINEAR
internal val RASTER_RESAMPLING_NEAREST: Any = RasterResampling.NEAREST
