/*
 * No-argument callback that tells the view model the map has resumed.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarMapResumedRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onMapResumed()
}
