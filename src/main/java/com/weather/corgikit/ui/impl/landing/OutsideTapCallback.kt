/*
 * No-argument callback object that passes a tap outside the tooltip to the tooltips view model.
 */
package com.weather.corgikit.ui.impl.landing

private class OutsideTapCallback(private val viewModel: LandingTooltipsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onOutsideTap()
    }
}
