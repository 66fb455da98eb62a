/*
 * Flattens pre-combined view data into a single call that builds the graph-with-insight UI. Four
 * pairs are destructured by position, and a ninth value arrives on its own. Each value is then
 * cast to its concrete type and passed to GraphWithInsightViewModel.getUI, whose result is
 * returned unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.CognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.DrySkinChartViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.HistoricalFluForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SunburnChartViewData
import com.weather.corgikit.sdui.viewdata.ViewData

import kotlin.Pair

// Unpacks the paired view data and builds the UI state from all nine inputs
class RenderStateCombiner(private val model: GraphWithInsightViewModel) {

    /**
     * Position decides meaning: field1 carries sunburn then dry skin, field2 air quality then
     * cognitive health, field3 pollen then flu, field4 insights then airport forecast, and field5
     * the government alert.
     */
    suspend operator fun invoke(
        field1: Pair<ViewData?, ViewData?>,
        field2: Pair<ViewData?, ViewData?>,
        field3: Pair<ViewData?, ViewData?>,
        field4: Pair<ViewData?, ViewData?>,
        field5: ViewData?,
    ): Any? {

        val (sunburnViewData,
        dryViewData) = field1

        val (aqiViewData,
        cognitiveViewData) = field2

        val (pollenViewData,
        fluViewData) = field3

        val (insightsViewData,
        airportViewData) = field4

        // Each cast targets a nullable type, so a null passes through, but a non-null value of a
        // different ViewData subtype throws ClassCastException.
        return model.getUI(
            sunburnViewData as SunburnChartViewData?,
            dryViewData as DrySkinChartViewData?,
            aqiViewData as AirQualityHourlyForecastViewData?,
            cognitiveViewData as CognitiveHealthForecastViewData?,
            pollenViewData as FiveDayPollenIndexViewData?,
            fluViewData as HistoricalFluForecastViewData?,
            insightsViewData as InsightsViewData?,
            airportViewData as FifteenDayAirportWeatherHourlyForecastViewData?,
            field5 as GovernmentIssuedAlertViewData?,
        )
    }
}
