/*
 * No-argument callback that passes a tooltip soft close on to the view model.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarTooltipSoftClosedRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onTooltipSoftClosed()
}
