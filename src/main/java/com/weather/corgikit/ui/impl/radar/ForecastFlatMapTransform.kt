/*
 * Chooses the forecast source from a flag. When it is true, every repository forecast is sent on
 * to the collector. When it is false, a single null is emitted, so downstream code sees no
 * forecast.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.ui.impl.radar.data.RadarForecast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ForecastFlatMapTransform(private val viewModel: RadarPageViewModel) {
    suspend fun `invoke`(collector: FlowCollector<RadarForecast?>, it: Boolean) {
        collector.emitAll(if (it) viewModel.forecastRepository.forecast() else flowOf(null))
    }
}
