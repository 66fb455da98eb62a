/*
 * Turns the insights view data for one node id into UI state that holds that node's severe storm
 * insight, if there is one. The first state comes from a one-shot read of the provider.
 * onDataChanged then stores the new data, pushes its id into _dataId and launches a collector that
 * rewrites uiState on each emission. isValid watches _dataId separately and restarts observation
 * whenever the id changes.
 */
package com.weather.corgikit.sdui.rendernodes.severe.warning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SevereStormInsightInstanceData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.logDebug
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ConvectiveWarningViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {

    /**
     * This is Compose state, so readers recompose when the collector replaces it. Seeding it from
     * a synchronous read gives the first frame data before any observation starts.
     */
    var uiState by mutableStateOf(
        getUI(viewDataProvider.getViewData<InsightsViewData>(data.id))
    )
        private set

    private val _dataId = MutableStateFlow(data.id)

    private var job: Job by cancelingJob()
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        _dataId.value = data.id

        // The id is read back from this.data, which was just replaced, so the new collector
        // follows the new node.
        job = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<InsightsViewData>(this@ConvectiveWarningViewModel.data.id)
                .collect { data ->
                    uiState = getUI(data)
                }
        }
    }

    data class UI(val viewData: SevereStormInsightInstanceData?)

    // Valid while the view data of the current node holds a severe storm insight.
    @OptIn(ExperimentalCoroutinesApi::class)
    override val isValid: StateFlow<Boolean> = _dataId.transformLatest { id ->
        emitAll(viewDataProvider.observeViewDataOf<InsightsViewData>(id))
    }.map { getUI(it).viewData != null }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = uiState.viewData != null
    )

    /**
     * Only the uiState collector is cancelled here. The flow behind isValid is tied to
     * viewModelScope instead.
     */
    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Takes the first response entry whose insightType equals the SevereStorm key. The "missing"
     * message is logged whenever no entry is found, including when viewData or its response is
     * null. A matching entry of another class still yields UI(null), but without that log.
     */
    private fun getUI(viewData: InsightsViewData?): UI {
        logger.logDebug(TAG, LoggingMetaTags.viewModel) { "view data instance found$viewData" }

        return UI(
            viewData = viewData?.response?.find { it?.insightType == InsightType.SevereStorm.key }.let { insightInstance ->
                if (insightInstance == null) {
                    logger
                        .logDebug(TAG, LoggingMetaTags.viewModel) { "missing insights data of types=${InsightType.SevereStorm.key}" }
                }
                insightInstance as? SevereStormInsightInstanceData
            }
        )
    }

    companion object {
        private const val TAG = "ConvectiveWarningViewModel"

        @Composable
        fun get(id: String) = sduiViewModel<ConvectiveWarningViewModel>(GenericIdData(id))
    }

}
