/*
 * Holds the display strings for a current-conditions view: temperature, relative humidity, dew
 * point, and the 24-hour high and low. The first state is built at construction from view data the
 * provider already holds for data.id. Each onDataChanged starts collecting the provider's stream
 * for the new id and rebuilds uiState on every emission. Any missing observation or value shows as
 * "--", and onCleanup cancels the active collection.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.launch

class WeatherViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {
    companion object {
        private const val TAG = "WeatherViewModel"
    }

    private var job by cancelingJob()

    /**
     * Built from cached view data at construction, so a null response gives a state whose fields
     * are all "--".
     */
    var uiState: UI by mutableStateOf(
        value = getUI(viewDataProvider.getViewData<CurrentObservationsViewData>(data.id)?.response)
    )
        /**
         * Only this class writes the state, and Compose readers recompose whenever a new UI is
         * assigned.
         */
        private set

    data class UI(
        val temperature: String,
        val relativeHumidty: String,
        val temperatureDewPoint: String,
        val temperatureOfDay: String,
        val temperatureOfNight: String
    )

    /**
     * Logs the incoming data, then maps each field independently: for example, a temperature of 72
     * becomes "72" and a null becomes "--".
     */
    private fun getUI(viewData: CurrentObservationsInstanceData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }
        return UI(
            temperature = temperature(viewData),
            relativeHumidty = relativeHumidity(viewData),
            temperatureDewPoint = temperatureDewPoint(viewData),
            temperatureOfDay = temperatureOfDay(viewData),
            temperatureOfNight = temperatureOfNight(viewData)
        )
    }

    private fun relativeHumidity(observation: CurrentObservationsInstanceData?):
        String {
        return observation?.relativeHumidity?.toString() ?: "--"
    }

    private fun temperature(observation: CurrentObservationsInstanceData?):
        String {
        return observation?.temperature?.toString() ?: "--"
    }

    private fun temperatureDewPoint(observation: CurrentObservationsInstanceData?):
        String {
        return observation?.temperatureDewPoint?.toString() ?: "--"
    }

    /**
     * The day value comes from the 24-hour maximum and the night value from the 24-hour minimum.
     */
    private fun temperatureOfDay(observation: CurrentObservationsInstanceData?): String {
        return observation?.temperatureMax24Hour?.toString() ?: "--"
    }

    private fun temperatureOfNight(observation: CurrentObservationsInstanceData?): String {
        return observation?.temperatureMin24Hour?.toString() ?: "--"
    }

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        // Set before launching so getUI's log line reports the new id.
        this.data = data
        job = viewModelScope.launch {
            viewDataProvider
                .observeViewDataOf<CurrentObservationsViewData>(data.id)
                .collect {
                    // A null emission resets every field to "--".
                    uiState = getUI(it?.response)
                }
        }
    }
}
