package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.PrecipChartViewData

/**
 * Builds the ui state from the latest precipitation chart and insights data,
 * taking the current state of the real time rain toggle into account.
 */
internal suspend fun PrecipitationChartViewModel.buildUi(data: PrecipChartViewData, origin: InsightsViewData): PrecipitationChartViewModel.UI {
    // The toggle is read once per call, so a later toggle change shows only after the next build.
    val realTime = isRealTimeRainToggleOn()
    return getUI(data, origin, realTime)
}
