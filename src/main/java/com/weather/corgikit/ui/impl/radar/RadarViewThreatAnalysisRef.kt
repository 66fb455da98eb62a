/*
 * No-argument callback that forwards a view-threat-analysis request to the view model.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarViewThreatAnalysisRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onViewThreatAnalysis()
}
