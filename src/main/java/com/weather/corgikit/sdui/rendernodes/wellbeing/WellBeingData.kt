/*
 * Bundles several nullable well-being view data models, most of them defaulting to null, together
 * with a required list of card tiles into one immutable value.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.DrySkinChartInstance
import com.weather.corgikit.sdui.viewdata.FifteenDayDrySkinInstanceData
import com.weather.corgikit.sdui.viewdata.FiveDayBreathingIndexInstanceData
import com.weather.corgikit.sdui.viewdata.FiveDayCognitiveHealthForecastInstanceData
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexInstanceData
import com.weather.corgikit.sdui.viewdata.HealthRiskLevelInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalFluForecastInstanceData
import com.weather.corgikit.sdui.viewdata.SunburnChartInstance

/**
 * Callers must always pass healthRiskLevel, even when it is null, and cardsTiles; the other seven
 * fields may be left out. As a data class, copy can replace one module's data while keeping the
 * other eight properties.
 */
data class WellBeingData(
    val fifteenDayDrySkin:FifteenDayDrySkinInstanceData? = null,
    val fiveDayBreathingIndex:FiveDayBreathingIndexInstanceData? = null,
    val fiveDayCognitiveHealthForecast: FiveDayCognitiveHealthForecastInstanceData? = null,
    val fiveDayPollenIndex:FiveDayPollenIndexInstanceData? = null,
    val historicalFluForecast: HistoricalFluForecastInstanceData? = null,
    val healthRiskLevel: HealthRiskLevelInstanceData?,
    val drySkinChart: DrySkinChartInstance? = null,
    val sunBurnChart: SunburnChartInstance? = null,
    val cardsTiles:List<WellBeingCardData>
)
