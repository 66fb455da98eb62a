/*
 * No-argument callback object that passes a tour next action to the tooltips view model.
 */
package com.weather.corgikit.ui.impl.landing

private class TourNextCallback(private val viewModel: LandingTooltipsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onTourNext()
    }
}
