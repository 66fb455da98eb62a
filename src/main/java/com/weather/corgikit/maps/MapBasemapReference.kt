/*
 * Callable wrapper that hands an invoked MapBasemap to RadarViewModel.onStyleChanged, returning
 * its result.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.MapBasemap

internal class MapBasemapReference(private val receiver: RadarViewModel) {
    suspend operator fun invoke(basemap: MapBasemap) = receiver.onStyleChanged(basemap)
}
