/*
 * Turns insights view data for one node id into the UI state of a snow accumulation module with
 * three value slots. At construction it reads the provider's cache once to seed uiState.
 * onDataChanged then collects the provider's stream and replaces uiState on each emission, while
 * isValid follows the id flow separately and maps each emission through getUI to shouldShowModule.
 * The companion get builds the view model through Koin and ties onDataChanged and onCleanup to a
 * DisposableEffect, so collection starts when it enters composition and is cancelled on dispose.
 */
package com.weather.corgikit.sdui.rendernodes.severe.winter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.PrecipInsightInstanceData
import com.weather.corgikit.sdui.viewdata.PrecipInsightSupplement
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal class SnowAccumulationViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
    /**
     * Holds the collection job started in onDataChanged; onCleanup cancels it.
     */
    private var job by cancelingJob()
    /**
     * Synchronous lookup in the current cache by node id. Each missing step (no key, no per-type
     * map, no entry) logs a warning and yields null, and an entry of another type also becomes
     * null through the safe cast.
     */
    private val initialInsights: InsightsViewData? =
        viewDataProvider.findKey(
            viewDataProvider.moduleKeyMap.value,
            InsightsViewData::class.java,
            ViewDataProvider.NodeId(data.id),
            null,
        ).let { key ->
            if (key == null) {
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "unable to  find view data. No keys"
                }
                return@let null
            }
            // instanceKey selects the per-type cache map and viewDataKey selects the entry inside
            // it.
            val (instanceKey, viewDataKey) = key
            val dataCacheSpecific = viewDataProvider.viewDataCache.value[instanceKey]
            if (dataCacheSpecific == null) {
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "no ViewData for type=$instanceKey"
                }
                null
            } else {
                dataCacheSpecific[viewDataKey]
                    ?: run {
                        viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
                        null
                    }
            }.let {
                it as? InsightsViewData
            }
        }
    /**
     * Seeded from the cached lookup so the first composition has a state before any collection has
     * emitted.
     */
    var uiState by mutableStateOf(getUI(initialInsights))
        private set

    private val _dataId = MutableStateFlow<String>(data.id)

    @OptIn(ExperimentalCoroutinesApi::class)
    override val isValid: StateFlow<Boolean> = _dataId.flatMapLatest {
        viewDataProvider.observeViewDataOf<InsightsViewData>(it)
    }.map { getUI(it).shouldShowModule }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), uiState.shouldShowModule)

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Uses the first response entry whose insightType matches the Precip key. Only a
     * PrecipInsightInstanceData contributes a supplement, so any other entry leaves all values
     * missing.
     */
    private fun getUI(viewData: InsightsViewData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "view data instance found$viewData"
        }
        val precip = viewData
            ?.response
            ?.find { it?.insightType == InsightType.Precip.key }
        if (precip == null) {
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "missing insights data of types=${InsightType.Precip.key}"
            }
        }
        val insightData: PrecipInsightSupplement? =
            (precip as? PrecipInsightInstanceData)?.supplement

        // Each slot pairs a label key, an hours argument and the value, with "--" shown when the
        // value is absent; the next-hour slot passes an empty hours argument.
        val accumulation1 =
            SnowfallAccumulationData(
                "LandingExperience:pastHrs",
                "24",
                insightData?.snowPast24 ?: "--",
            )
        val accumulation2 =
            SnowfallAccumulationData(
                "LandingExperience:next1Hr",
                "",
                insightData?.snowNext1 ?: "--",
            )
        val accumulation3 =
            SnowfallAccumulationData(
                "LandingExperience:nextHrs",
                "6",
                insightData?.snowNext6 ?: "--",
            )
        val accumulation4 =
            SnowfallAccumulationData(
                "LandingExperience:nextHrs",
                "24",
                insightData?.snowNext24 ?: "--",
            )

        //if all values are 0 or null, then hide the module
        if (insightData?.snowPast24?.trim() ?: "0" == "0"
            && insightData?.snowNext1?.trim() ?: "0" == "0"
            && insightData?.snowNext6?.trim() ?: "0" == "0"
            && insightData?.snowNext24?.trim() ?: "0" == "0")
        {
            // Reached when each of the four values, after trimming, is "0" or absent, including
            // when there is no supplement at all. For example " 0 " counts as zero, but "0.0" does
            // not, so it keeps the module shown.
            return UI(
                false,
                null,
                null,
                null,
            )
            //no need to check for past or future precip
        }
        // A missing start time defaults to 0, which is always before the current time, so the
        // past-24/next-1/next-6 layout is chosen. A start time later than now picks
        // next-1/next-6/next-24 instead.
        val precipStartTime = insightData?.precipStartTime ?: 0L
        return if (precipStartTime < System.currentTimeMillis()) {
            UI(
                true,
                accumulation1,
                accumulation2,
                accumulation3,
            )
        } else {
            UI(
                true,
                accumulation2,
                accumulation3,
                accumulation4,
            )
        }
    }
    /**
     * Updating _dataId makes isValid switch to the new id. The launched collector reads data.id
     * from the property that was just assigned.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        _dataId.value = data.id
        job = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<InsightsViewData>(this@SnowAccumulationViewModel.data.id).collect {
                val newValue = getUI(it)
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "new ui=$newValue"
                }
                uiState = newValue
            }
        }
    }

    /**
     * The slots are in display order and all are null when the module is hidden.
     */
    data class UI(
        val shouldShowModule: Boolean,
        val accumulation1: SnowfallAccumulationData?,
        val accumulation2: SnowfallAccumulationData?,
        val accumulation3: SnowfallAccumulationData?,
    )
    companion object {
        private const val TAG = "SnowAccumulationViewModel"

        @Composable
        fun get(id: String) : SnowAccumulationViewModel {
            val data = GenericIdData(id)
            val logger = get<Logger>()
            val repo = get<StaticAssetsRepository>()

            // The key includes the id and the current post index, so each id and post position
            // gets its own instance.
            return koinViewModel<SnowAccumulationViewModel>(
                parameters = { parametersOf(data)},
                key = "${data.id}-${SnowAccumulationViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
            ).apply {
                // The effect reruns onDataChanged when data, repo or the post index change, and
                // its disposal cancels the collection job.
                DisposableEffect(data, repo, LocalPostIndexId.current) {
                    onDataChanged(data)
                    onDispose { onCleanup() }
                }
            }
        }
    }

}
