/*
 * Function object that hands each Mapbox viewport it receives to the radar view model's attach
 * method. This lets a viewport callback be passed wherever a plain function is expected.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.maps.RadarViewModel
import com.weather.pangea.mapbox.MapboxViewport

internal class RadarViewportAttacher(private val viewModel: RadarViewModel) :
    (MapboxViewport) -> Unit {
    override fun invoke(viewport: MapboxViewport) {
        viewModel.attach(viewport)
    }
}
