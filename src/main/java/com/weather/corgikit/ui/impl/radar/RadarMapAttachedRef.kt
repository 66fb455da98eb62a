/*
 * Function object that forwards each attached MapViewport to the view model's map-attached
 * handler.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.pangea.map.MapViewport

internal class RadarMapAttachedRef(
    private val viewModel: RadarPageViewModel,
) : Function1<MapViewport, Unit> {
    override fun invoke(p1: MapViewport) = viewModel.onMapAttached(p1)
}
