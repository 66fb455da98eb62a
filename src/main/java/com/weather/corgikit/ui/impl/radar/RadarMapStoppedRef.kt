/*
 * No-argument callback that tells the view model the map has stopped.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarMapStoppedRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onMapStopped()
}
