/*
 * Adapts RadarViewModel.detach to a (MapboxViewport) -> Unit function, so each invoke forwards the
 * given viewport to the held view model.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.maps.RadarViewModel
import com.weather.pangea.mapbox.MapboxViewport

private class DetachViewportAction(
    private val viewModel: RadarViewModel,
) : (MapboxViewport) -> Unit {
    override fun invoke(viewport: MapboxViewport) {
        viewModel.detach(viewport)
    }
}
