/*
 * Holds the Compose UI state for a radar daily-forecast node. Construction seeds the state from a
 * one-time lookup of the node's view data by id. Each data change launches a coroutine in the view
 * model's scope that collects the provider's stream for the new id and replaces the state.
 * onCleanup cancels that job.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RadarDailyForecastViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {

    companion object {
        private const val TAG = "RadarDailyForecastViewmodel"
    }

    data class UI(val viewData: DailyForecastViewData? = null)

    private var job: Job by cancelingJob()

    /**
     * Set in init before any read, so uiState is usable right after construction.
     */
    private lateinit var uiStateDelegate: MutableState<UI>
    var uiState: UI
        get() = uiStateDelegate.value
        internal set(value) {
            uiStateDelegate.value = value
        }

    init {
        uiStateDelegate = mutableStateOf(
            getUI(
                viewDataProvider.getViewDataViaNodeId<DailyForecastViewData>(data.id)
            )
        )
    }

    /**
     * A null view data still yields a UI whose viewData is null.
     */
    internal fun getUI(viewData: DailyForecastViewData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }
        return UI(viewData = viewData)
    }

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        // Assigned before launching, so getUI logs the new id.
        this.data = data

        job = this@RadarDailyForecastViewModel.viewModelScope.launch {
            viewDataProvider
                .observeViewDataOf<DailyForecastViewData>(data.id)
                .collect { dailyForecastViewData ->
                    uiState = getUI(dailyForecastViewData)
                }
        }

    }
}
