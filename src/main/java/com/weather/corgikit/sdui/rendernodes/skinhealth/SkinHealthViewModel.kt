/*
 * Holds the state for the skin health module: current observations and a fifteen-day forecast from
 * the view data provider, plus a flag-gated insights state. uiState is filled synchronously at
 * construction and then kept current by a coroutine started in onDataChanged. A second coroutine
 * follows a feature flag and streams insights while the flag is on. subscribe stores the data and
 * starts both coroutines, and unsubscribe or onCleanup cancels them, so after construction neither
 * state changes until subscribe or onDataChanged runs.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth
import com.weather.corgikit.sdui.rendernodes.skinhealth.data.SkinHealthInsightsProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SkinHealthViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val skinHealthInsightsProvider: SkinHealthInsightsProvider,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Holds the coroutine that collects view data into uiState; onCleanup cancels it.
     */
    private var job: Job by cancelingJob()
    /**
     * Holds the coroutine that follows the feature flag and feeds the insights state; onCleanup
     * cancels it.
     */
    private var amazonJob: Job by cancelingJob()
    /**
     * Both fields start as null, meaning the flag has not been read yet and no insights have
     * arrived.
     */
    private val _amazonState = MutableStateFlow(AmazonState())
    val amazonState = _amazonState.asStateFlow()

    data class UI(
            val currentObservationsViewData: CurrentObservationsViewData?,
            val fifteenDayDailyForecast: DailyForecastViewData?
    )

    /**
     * insights is only set while flagEnabled is true; a false or null flag always comes with null
     * insights.
     */
    data class AmazonState(
            val flagEnabled: Boolean? = null,
            val insights: SkinHealth? = null,
    )

    companion object

    /**
     * The first value is read synchronously for the constructor's data.id, so the UI has content
     * before any observation starts.
     */
    var uiState: UI by mutableStateOf(
        getUI(
            currentObservationsViewData = viewDataProvider.getViewData<CurrentObservationsViewData>(
                data.id
            ),
            fifteenDayDailyForecast = viewDataProvider.getViewData<DailyForecastViewData>(
                data.id
            )
        )
    )
        /**
         * Only this class writes it, from the initial read and from the collector in
         * onDataChanged.
         */
        private set

    private fun getUI(
        currentObservationsViewData: CurrentObservationsViewData?,
        fifteenDayDailyForecast: DailyForecastViewData?
    ): UI {
        // The message lambda is passed to the logger rather than built here.
        logger.d("SkinHealthViewModel", LoggingMetaTags.viewModel) {
            "update ViewData; id=${data.id}, currentObservationsViewData=$currentObservationsViewData, fifteenDayDailyForecast=$fifteenDayDailyForecast"
        }
        return UI(currentObservationsViewData, fifteenDayDailyForecast)
    }

    /**
     * Hands [data] to the view model and starts observing (the module calls this from its
     * DisposableEffect, as sduiViewModel does).
     */
    fun subscribe(data: GenericIdData, sduiLogger: Logger) {
        sduiLogger.d("SduiViewModel", LoggingMetaTags.viewModel) { "DisposableEffect for key=$data" }
        this.data = data
        onDataChanged(data)
    }

    /**
     * Stops observing; called when the module's effect is disposed.
     */
    fun unsubscribe(data: GenericIdData) {
        logger.d("SduiViewModel", LoggingMetaTags.viewModel) { "onDispose for key=$data" }
        onCleanup()
    }

    /**
     * Cancels both coroutines and leaves the last uiState and insights state in place.
     */
    override fun onCleanup() {
        job.cancel()
        amazonJob.cancel()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<CurrentObservationsViewData, DailyForecastViewData, UI>(
                data.id, null, null
            ) { currentObservationsViewData, fifteenDayDailyForecast ->
                getUI(currentObservationsViewData, fifteenDayDailyForecast)
            }
                .collect { uiState = it }
        }
        // Runs on the default dispatcher, and writing a MutableStateFlow's value from there is
        // allowed. distinctUntilChanged keeps repeated config emissions with the same flag from
        // restarting the insights load. flatMapLatest cancels the insights flow when the flag
        // changes. For example, if the flag goes true then false, insights collection stops and
        // the state becomes flagEnabled false with null insights.
        amazonJob = viewModelScope.launch(dispatchers.default) {
            // follow the feature flag and load insights while it is on
            featureFlagsRepository.config
                .map { it.isAmazonSkinHealthEnabled }
                .distinctUntilChanged()
                .flatMapLatest { flagEnabled ->
                    if (flagEnabled == true) {
                        skinHealthInsightsProvider.insights().map { AmazonState(flagEnabled, it) }
                    } else {
                        // A null flag also lands here, because only an exact true loads insights.
                        flowOf(AmazonState(flagEnabled))
                    }
                }
                .collect { _amazonState.value = it }
        }
    }
}
