/*
 * No-argument callback that forwards a threat analysis upsell tap to the view model.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarThreatUpsellRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onThreatAnalysisUpsellTap()
}
