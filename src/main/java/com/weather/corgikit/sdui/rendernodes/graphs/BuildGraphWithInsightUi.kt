/*
 * Unpacks four pairs of view data into eight values and passes them in a fixed positional order to
 * the view model's getUI, returning its UI. The first three pairs have non-null types, so sunburn,
 * dry skin, air quality, cognitive health, pollen and flu data must all be present before this
 * runs. Only the insights and government alert values may be null.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.CognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.DrySkinChartViewData
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.HistoricalFluForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SunburnChartViewData

internal suspend fun GraphWithInsightViewModel.buildUi(
    sunburnChartDrySkinChartVdPair: Pair<SunburnChartViewData, DrySkinChartViewData>,
    airQualityCognitiveHealthForecastVdPair: Pair<
        AirQualityHourlyForecastViewData,
        CognitiveHealthForecastViewData,
        >,
    fiveDayPollenIndexHistoricalFluForecastVdPair: Pair<FiveDayPollenIndexViewData, HistoricalFluForecastViewData>,
    insightsGovernmentIssuedAlertViewDataVdPair: Pair<InsightsViewData?, GovernmentIssuedAlertViewData?>,

): GraphWithInsightViewModel.UI {
    val (sunburnChartViewData, drySkinChartViewData) = sunburnChartDrySkinChartVdPair
    val (airQualityHourlyForecastViewData, cognitiveHealthForecastViewData) =
        airQualityCognitiveHealthForecastVdPair
    val (fiveDayPollenIndexViewData, historicalFluForecastViewData) =
        fiveDayPollenIndexHistoricalFluForecastVdPair
    // Both members of this pair keep their nullable types after destructuring and are passed to
    // getUI as they are.
    val (insightsViewData, governmentIssuedAlertViewData) = insightsGovernmentIssuedAlertViewDataVdPair

    // The order of these arguments follows the order in which the pairs were destructured above,
    // and it must match getUI's parameter order.
    return getUI(
        sunburnChartViewData,
        drySkinChartViewData,
        airQualityHourlyForecastViewData,
        cognitiveHealthForecastViewData,
        fiveDayPollenIndexViewData,
        historicalFluForecastViewData,
        insightsViewData,
        governmentIssuedAlertViewData,
    )
}
