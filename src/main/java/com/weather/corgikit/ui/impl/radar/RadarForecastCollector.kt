/*
 * Passes each radar forecast to two consumers: the drawer part of the chrome state and the
 * timeline's forecast data.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.ui.impl.dataOrNull
import com.weather.corgikit.ui.impl.radar.data.RadarForecast
import com.weather.corgikit.ui.impl.radar.data.accumulation
import com.weather.corgikit.ui.impl.radar.data.dailyModule
import com.weather.corgikit.ui.impl.radar.data.fifteenMinuteModule
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RadarForecastCollector(private val viewModel: RadarPageViewModel) :
    FlowCollector<RadarForecast?> {
    override suspend fun emit(value: RadarForecast?) {
        viewModel._chrome.update {
            it.copy(
                drawer = value?.let { data ->
                    RadarDrawerState(
                        accumulation = data.accumulation(),
                        fifteenMinute = data.fifteenMinuteModule(),
                        daily = data.dailyModule(),
                    )
                },
            )
        }
        // Runs after the chrome update. With no forecast, the hourly and fifteen-minute data are
        // passed as null, and units fall back to the view model's own units.
        viewModel.timeline.setForecast(
            hourly = value?.hourly?.dataOrNull(),
            fifteenMinute = value?.fifteenMinute?.dataOrNull(),
            units = value?.units ?: viewModel.units,
        )
    }
}
