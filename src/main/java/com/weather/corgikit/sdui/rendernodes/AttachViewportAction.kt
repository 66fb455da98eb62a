/*
 * Adapts RadarViewModel.attach to a (MapboxViewport) -> Unit function, so each invoke forwards the
 * given viewport to the held view model.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.maps.RadarViewModel
import com.weather.pangea.mapbox.MapboxViewport

private class AttachViewportAction(
    private val viewModel: RadarViewModel,
) : (MapboxViewport) -> Unit {
    override fun invoke(viewport: MapboxViewport) {
        viewModel.attach(viewport)
    }
}
