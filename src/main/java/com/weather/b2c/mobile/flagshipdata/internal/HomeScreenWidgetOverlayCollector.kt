/*
 * Turns a stream of WeatherData into home-screen-widget overlays. Each value yields Loading or a
 * state built by widgetState from the key and alert colors. The state is forwarded as an overlay
 * that sets only homeScreenWidget.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherResult

import kotlinx.coroutines.flow.FlowCollector

// Maps each WeatherData to a home-screen-widget overlay, reporting Loading while any
// of the six component products is still loading or not requested.
internal class HomeScreenWidgetOverlayCollector(
    private val collector: FlowCollector<SunOverlay>,
    private val key: String,
    private val colors: NWSAlertColorConfig,
) : FlowCollector<WeatherData> {

    override suspend fun emit(value: WeatherData) = with(value) {
        val settled = listOf(currentObservationsRaw, hourlyForecastRaw, dailyForecastRaw, whenWillItRain, alerts, alertHeadlinesFull)
        // Failed results count as settled here, so widgetState can receive failures. It does not
        // run until no product is pending or unrequested.
        val state = if (settled.any { it is WeatherResult.Loading || it is WeatherResult.NotRequested }) DataState.Loading else widgetState(this, key, colors)
        collector.emit(SunOverlay(homeScreenWidget = state))
    }
}
