/*
 * Runs a new pass each time the view model's retry flow emits, pairs the use case's forecast and
 * SDUI flows, builds a UI state from every pair, and forwards those states into the caller's
 * collector.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class HourlyDailyFlatMapCollector(
    private val viewModel: HourlyDailyViewModel,
) {

    // Restarts the inner flow each time a retry is triggered; the incoming data itself is not read.
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: HourlyDailyViewModelData) {
        collector.emitAll(
            viewModel._retryTrigger.flatMapLatest {
                // combine emits nothing until both flows have produced a value, then rebuilds on
                // every new value from either one; this work runs on the computation dispatcher.
                combine(
                    viewModel.hourlyDailyUseCase.forecastData,
                    viewModel.hourlyDailyUseCase.sduiData,
                ) { forecastData, sduiData ->
                    buildUiState(
                        sduiData = sduiData,
                        forecastData = forecastData,
                    )
                }.flowOn(viewModel.computationDispatcher)
            },
        )
    }
}
