/*
 * No-argument callback object that passes a tour close action to the tooltips view model.
 */
package com.weather.corgikit.ui.impl.landing

private class TourCloseCallback(private val viewModel: LandingTooltipsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onTourClose()
    }
}
