/*
 * Holds the UI state for a radar fifteen-minute forecast node: it seeds that state from the
 * provider's cached view data, then replaces it with each value observed for the node id. At
 * construction, getInitialViewData finds a key for the node in the provider's module key map and
 * reads the cached entry, returning null with a warning on any miss. getUI wraps the result, which
 * may be null, in UI. onDataChanged stores the new data and starts a collector in viewModelScope
 * that writes each emission to uiState, and onCleanup cancels that job.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FifteenMinuteForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RadarFifteenMinuteForecastViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
    /**
     * This is Compose state, so composables that read uiState recompose whenever a new UI is
     * assigned.
     */
    private val uiStateHolder: MutableState<UI>

    var uiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    private var job: Job by cancelingJob()

    init {
        val initialViewData = getInitialViewData(data)
        // The state is seeded before any observation starts, so the first UI may hold null data if
        // a lookup missed.
        uiStateHolder = mutableStateOf(getUI(initialViewData))
    }

    private fun getInitialViewData(
        data: GenericIdData,
    ): FifteenMinuteForecastViewData? {

        val viewModuleToViewDataKeyContent = viewDataProvider.moduleKeyMap.value
        val viewDataClazz = FifteenMinuteForecastViewData::class.java

        val key =
            viewDataProvider.findKey(
                viewModuleToViewDataKeyContent,
                viewDataClazz,
                NodeId(data.id),
                null,
            )

        val viewDataCache = viewDataProvider.viewDataCache.value

        if (key == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "unable to  find view data. No keys" }
            return null
        }

        // The key splits into an outer cache key by type and an inner view data key, and both
        // levels must hit.
        val (type, viewDataKey) = key

        val instance = viewDataCache[type]

        if (instance == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$type" }
            return null
        }

        val content = instance[viewDataKey]

        // A missing entry is only logged and then falls through, and the safe cast below also
        // gives null when the cached value has another type.
        if (content == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$type for key=$viewDataKey "
            }
        }

        return (content as? FifteenMinuteForecastViewData)
    }

    ////
    //  MARK: - DATA
    //

    override fun onDataChanged(data: GenericIdData) {
        this.data = data

        // Each data change starts a collection for the new id, and every emission replaces uiState
        // as a whole.
        job = viewModelScope.launch {
            val nodeId = data.id
            viewDataProvider
                .observeViewDataOf<FifteenMinuteForecastViewData>(nodeId, resultSets = null)
                .collect { ui ->
                    uiState = getUI(ui)
                }

        }
    }

    private fun getUI(
        viewData: FifteenMinuteForecastViewData?,
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }

        return RadarFifteenMinuteForecastViewModel.UI(
            viewData,
        )
    }

    /**
     * Only the job currently held in job is cancelled here.
     */
    override fun onCleanup() {
        job.cancel()
    }

    data class UI(
        val data: FifteenMinuteForecastViewData? = null,
    )

    companion object {
        private const val TAG = "RadarFifteenMinuteForecastViewModel"
    }
}
