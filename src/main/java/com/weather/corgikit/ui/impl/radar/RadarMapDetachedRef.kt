/*
 * Function object that forwards each detached MapViewport to the view model's map-detached
 * handler.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.pangea.map.MapViewport

internal class RadarMapDetachedRef(
    private val viewModel: RadarPageViewModel,
) : Function1<MapViewport, Unit> {
    override fun invoke(p1: MapViewport) = viewModel.onMapDetached(p1)
}
