/*
 * Feeds each emitted snowfall forecast into the carousel view model as a freshly computed UI
 * state.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastViewData
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val model: PrecipitationAndSnowfallCarouselViewModel)   : FlowCollector<ProbabilisticSnowfallForecastViewData> {
    override suspend fun emit(value: ProbabilisticSnowfallForecastViewData) {
        // Each value replaces the previous state outright; nothing is merged.
        model._uiState.value =  model.getUIState(value)
    }
}
