/*
 * No-argument callback object that passes a tour back action to the tooltips view model.
 */
package com.weather.corgikit.ui.impl.landing

private class TourBackCallback(private val viewModel: LandingTooltipsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onTourBack()
    }
}
