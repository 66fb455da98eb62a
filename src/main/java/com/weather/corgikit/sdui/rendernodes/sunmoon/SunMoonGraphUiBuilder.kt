package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData

/**
 * Build the UI for the sun/moon graph using [ViewData] from the provider (cast to concrete types).
 */
internal suspend fun SunMoonGraphViewModel.buildSunMoonUi(
    insights: ViewData?,
    astronomy: ViewData?,
    daily: ViewData?,
    currentObs: ViewData?,
) = getUI(
    insights as InsightsViewData?,
    astronomy as AstronomyViewData?,
    daily as DailyForecastViewData?,
    currentObs as CurrentObservationsViewData?,
)
