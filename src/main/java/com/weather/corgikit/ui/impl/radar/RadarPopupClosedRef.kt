/*
 * No-argument callback that reports a popup close to the view model.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarPopupClosedRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onPopupClosed()
}
