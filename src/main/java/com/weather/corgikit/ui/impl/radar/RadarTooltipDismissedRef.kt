/*
 * No-argument callback that passes a tooltip dismissal on to the view model.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarTooltipDismissedRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onTooltipDismissed()
}
