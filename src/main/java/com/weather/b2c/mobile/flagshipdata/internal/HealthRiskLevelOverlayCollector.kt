/*
 * Turns a stream of WeatherData into health-risk-level overlays. Each incoming value either yields
 * Loading or is passed to healthRiskState with the viewed location country. The result is
 * forwarded downstream as an overlay that sets only healthRiskLevel.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.HealthRiskLevelConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherResult

import kotlinx.coroutines.flow.FlowCollector

// Maps each WeatherData to a health-risk-level overlay, reporting Loading while any
// component product (including insights) is still loading or not requested.
internal class HealthRiskLevelOverlayCollector(
    private val collector: FlowCollector<SunOverlay>,
    private val config: HealthRiskLevelConfig,
    private val params: WeatherParams,
) : FlowCollector<WeatherData> {

    override suspend fun emit(value: WeatherData) = with(value) {
        // The six named products plus insights must all settle before any risk level is computed.
        val settled = listOf(fiveDayCognitiveHealthForecast, fiveDayPollenIndex, fifteenDayDrySkin, fifteenDayBreathingIndex, uvDaypartIndex, currentObservations) + insights
        // Any result other than Loading or NotRequested counts as settled. A single unrequested UV
        // index, for example, keeps the whole overlay at Loading.
        val state = if (settled.any { it is WeatherResult.Loading || it is WeatherResult.NotRequested }) DataState.Loading else healthRiskState(this, config, params.viewedLocationCountry)
        collector.emit(SunOverlay(healthRiskLevel = state))
    }
}
