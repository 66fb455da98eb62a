/*
 * Supplies the winter storm insight for one server-driven UI node to Compose. The view model looks
 * up the node's InsightsViewData in the ViewDataProvider's key map and cache. It does this once at
 * construction to seed uiState, then continuously once onDataChanged starts a collector. getUI
 * reduces each lookup result to the first response entry of the winter storm insight type. The
 * companion get obtains a Koin view model per id and post index, calls onDataChanged from a
 * DisposableEffect, and calls onCleanup when the effect is disposed, which cancels the collector.
 */
package com.weather.corgikit.sdui.rendernodes.severe.winter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.WinterStormInsightInstanceData
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.getAssetData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class WinterStormViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: GenericIdData
): SduiViewModel<GenericIdData>(data) {
    /**
     * Holds the collector launched by onDataChanged; onCleanup cancels it.
     */
    private var job: Job by cancelingJob()

    data class UI(
        val viewData: WinterStormInsightInstanceData?
    )

    /**
     * Seeded from a one-shot cache lookup so the first composition can show data before
     * onDataChanged starts collecting; after that only the collector writes it.
     */
    var uiState by mutableStateOf<UI>(
        run {
            val viewData = findInitialViewData(data)
            getUI(viewData)
        }
    )
        private set

    /**
     * Current node id; onDataChanged updates it so isValid follows the new node.
     */
    private val _dataId = MutableStateFlow(data.id)

    /**
     * flatMapLatest drops the previous id's observation when the id changes. The flow is true only
     * when a winter storm instance is found, and it starts from the seeded uiState. The upstream
     * stays active for 5 seconds after the last subscriber leaves.
     */
    override val isValid = _dataId.flatMapLatest { nodeId ->
        observeInsightsViewData(nodeId)
    }
        .map { getUI(it).viewData != null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), uiState.viewData != null)


    /**
     * findKey yields a pair of type key and instance key. Each missing step logs a warning and
     * ends with null; a missing instance also falls through to a null result.
     */
    private fun findInitialViewData(data: GenericIdData): InsightsViewData? {
        val (first, second) = viewDataProvider.findKey(
            viewDataProvider.moduleKeyMap.value,
            InsightsViewData::class.java,
            ViewDataProvider.NodeId(data.id),
            null
        ) ?: run {
            with(viewDataProvider.logger) {
                w("ViewDataProvider", LoggingMetaTags.viewData) { "unable to  find view data. No keys" }
            }
            return null
        }

        val instances = viewDataProvider.viewDataCache.value[first]
        if (instances == null) {
            with(viewDataProvider.logger) {
                w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$first" }
            }
            return null
        }

        val instance = instances[second]
        if (instance == null) {
            with(viewDataProvider.logger) {
                w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$first for key=$second " }
            }
        }

        return instance as? InsightsViewData
    }

    // Emits the insights view data of the node whenever its key or the view data cache changes
    private fun observeInsightsViewData(nodeId: String): Flow<InsightsViewData?> {
        with(viewDataProvider.logger) {
            d("ViewDataProvider", LoggingMetaTags.viewData) {
                "observeViewDataOf type=${InsightsViewData::class.java} of nodeId=$nodeId of resultSets=null"
            }
        }
        // Recomputes the key on every key map emission; distinctUntilChanged drops repeats so an
        // unchanged key does not trigger the combine again.
        val keyFlow = viewDataProvider.moduleKeyMap.map {
            viewDataProvider.findKey(
                viewDataProvider.moduleKeyMap.value,
                InsightsViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                null
            )
        }.distinctUntilChanged()

        // Re-evaluates whenever either the cache or the key emits; a null key yields null, and
        // equal consecutive results are suppressed.
        return viewDataProvider.viewDataCache.combine(keyFlow) { cache, key ->
            val (first, second) = key ?: return@combine null

            val instances = cache[first]
            if (instances == null) {
                with(viewDataProvider.logger) {
                    w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$first" }
                }
                return@combine null
            }

            val instance = instances[second]
            if (instance == null) {
                with(viewDataProvider.logger) {
                    w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$first for key=$second " }
                }
            }

            // Yields null when the cached instance is not an InsightsViewData.
            instance as? InsightsViewData
        }.distinctUntilChanged()
    }

    private fun getUI(viewData: InsightsViewData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found$viewData" }
        val response = viewData?.response
        // Takes the first non-null entry whose insightType matches. For example, the response
        // [null, other type, winter storm] gives the third entry.
        val matchingTypes =
            if (viewData == null || response == null) {
                null
            } else {
                response.firstOrNull {
                    it?.insightType == InsightType.WinterStormInsight.key
                }
            }
        return if (matchingTypes != null) {
            // If the matched entry is not a WinterStormInsightInstanceData, the cast yields
            // UI(null) without the missing-data log.
            UI(matchingTypes as? WinterStormInsightInstanceData)
        } else {
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "missing insights data of types=${InsightType.WinterStormInsight.key}"
            }
            UI(null)
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        _dataId.value = data.id

        // Each call launches a new collector that replaces uiState on every emission for the
        // current id.
        job = viewModelScope.launch {
            observeInsightsViewData(this@WinterStormViewModel.data.id)
                .collect {
                    uiState = getUI(it)
                }
        }
    }

    companion object {
        private const val TAG = "WinterStormViewModel"

        @Composable
        fun get(id: String): WinterStormViewModel {
            val data = GenericIdData(id = id)
            val logger = get<Logger>()
            val staticAssetsRepository = get<StaticAssetsRepository>()

            // The key joins id, class name and post index, so the same id in different posts gets
            // separate view models.
            val instance = koinViewModel<WinterStormViewModel>(
                key = "${data.id}-${WinterStormViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
            ) {
                parametersOf(data)
            }
            val staticAssets = staticAssetsRepository.getAssetData()
            // Re-runs when data, static assets or post index change; the previous onDispose
            // (onCleanup) runs before the new onDataChanged.
            DisposableEffect(data, staticAssets, LocalPostIndexId.current) {
                instance.onDataChanged(data)
                onDispose {
                    instance.onCleanup()
                }
            }

            return instance
        }
    }
}
