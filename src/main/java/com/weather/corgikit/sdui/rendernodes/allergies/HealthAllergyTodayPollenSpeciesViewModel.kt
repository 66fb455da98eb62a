/*
 * Turns the daily pollen forecast held in the view data provider's cache into three species cards
 * and publishes them to the UI through a StateFlow. Each onDataChanged call resets the state to
 * Loading and resolves this node's view data key from the module key map. It then combines the
 * cache with that key, so the cards are rebuilt whenever either one changes. The observation runs
 * in viewModelScope as a single job stored in a cancelingJob-delegated property, which onCleanup
 * cancels. A missing key, a missing instance and an upstream error all still end in Success, with
 * null counts and Risk.Unknown.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.rendernodes.risk.toRisk
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyInstanceData
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel for the pollen species breakdown section.
 *
 * Observes [PollenForecastDailyViewData] from the [ViewDataProvider] and builds an ordered list
 * of [SpeciesCardItem]s — one per species: Tree, Grass, and Ragweed.
 */
class HealthAllergyTodayPollenSpeciesViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: HealthAllergyTodayPollenSpeciesViewModelData,
) : SduiViewModel<HealthAllergyTodayPollenSpeciesViewModelData>(data) {

    /** UI-facing state of the pollen species section. */
    sealed class UiState {
        /** Data hasn't arrived yet; show a loading indicator. */
        data object Loading : UiState()

        /**
         * Data is available and the header card can be rendered.
         *
         * @property items Ordered list of species cards: Tree, Grass, Ragweed.
         */
        data class Success(val headerKey: String?, val items: ImmutableList<SpeciesCardItem>) : UiState()
    }

    // ------------------------------------------------------------------------
    // region Constants
    // ------------------------------------------------------------------------

    companion object {
        /**
         * Used only as the tag for the error logged in the catch step.
         */
        private const val TAG = "HealthAllergyTodayPollenSpeciesViewModel"

        /**
         * Resource names passed as iconResName, one per species card built below.
         */
        const val ICON_TREE = "ic_pollen_tree"
        const val ICON_GRASS = "ic_pollen_grass"
        const val ICON_RAGWEED = "ic_pollen_ragweed"
    }

    // endregion

    // ------------------------------------------------------------------------
    // region Properties
    // ------------------------------------------------------------------------

    /** Job that observes [ViewDataProvider] for [PollenForecastDailyViewData] changes. */
    private var observationJob: Job by cancelingJob()

    // ------------------------------------------------------------------------
    // endregion

    // ------------------------------------------------------------------------
    // region State
    // ------------------------------------------------------------------------

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    /** Current state of the section header card. */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // ------------------------------------------------------------------------
    // endregion
    // ------------------------------------------------------------------------
    // region lifecycle and override method implementations
    // ------------------------------------------------------------------------

    /** Cancels the observation job. */
    override fun onCleanup() {
        // Stops the combined flow so no later cache or key change writes to _uiState after
        // cleanup.
        observationJob.cancel()
    }

    /**
     * Called when the node data changes.
     * Subscribes to [PollenForecastDailyViewData] and builds the three species card items.
     */
    override fun onDataChanged(data: HealthAllergyTodayPollenSpeciesViewModelData) {
        // Only the stored copy changes here; the lambdas below read headerKey from the captured
        // parameter, not from this.data.
        this.data = data
        // Clears cards from earlier data until the new flow emits its first value.
        _uiState.value = UiState.Loading
        val nodeId = data.id

        viewDataProvider.logger.d("ViewDataProvider", LoggingMetaTags.viewData) {
            "observeViewDataOf type=${PollenForecastDailyViewData::class.java} of nodeId=$nodeId of resultSets=null"
        }

        // Key of the view data instance for this node, re-resolved whenever the module keys change
        val viewDataKeys = viewDataProvider.moduleKeyMap
            .map {
                // Reads moduleKeyMap.value instead of the mapped emission, so the key comes from
                // the map's current value. distinctUntilChanged then drops emissions where the key
                // resolves the same, which stops needless recombination.
                viewDataProvider.findKey(
                    viewDataProvider.moduleKeyMap.value,
                    PollenForecastDailyViewData::class.java,
                    ViewDataProvider.NodeId(nodeId),
                    null,
                )
            }
            .distinctUntilChanged()

        // combine emits only after both the cache and the key flow have emitted once, and after
        // that on each change of either. A null key yields null view data, not Loading.
        observationJob = viewDataProvider.viewDataCache
            .combine(viewDataKeys) { cache, key ->
                if (key == null) return@combine null
                // The key is a pair: the first part selects the instance map in the cache, and the
                // second part selects the entry within it.
                val (instanceKey, viewDataKey) = key
                val instances = cache[instanceKey]
                if (instances == null) {
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData for type=$instanceKey"
                    }
                    return@combine null
                }
                val viewData = instances[viewDataKey]
                // A missing entry is only logged. Execution falls through to the cast, which
                // yields null.
                if (viewData == null) {
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                    }
                }
                // The safe cast turns an entry of another type into null instead of throwing.
                viewData as? PollenForecastDailyViewData
            }
            .distinctUntilChanged()
            .onEach { viewData ->
                val forecastData = viewData?.response
                _uiState.value = UiState.Success(
                    headerKey = data.headerKey,
                    items = persistentListOf(
                        buildTreeItem(forecastData),
                        buildGrassItem(forecastData),
                        buildRagweedItem(forecastData)
                    )
                )
            }
            .catch { error ->
                logger.e(
                    TAG,
                    LoggingMetaTags.viewModel
                ) { "Error loading pollen species breakdown: ${error.message}" }
                // catch sees errors from everything upstream, including the onEach above, but it
                // ends the flow. After a failure, no further updates arrive until onDataChanged
                // runs again.
                _uiState.value = UiState.Success(
                    headerKey = data.headerKey,
                    items = persistentListOf(
                        buildTreeItem(null), buildGrassItem(null), buildRagweedItem(null)
                    )
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Takes the first element of the tree mean count and index lists. A null forecast, a null list
     * or an empty list gives a null count and Risk.Unknown. For example, an index list with no
     * elements makes firstOrNull return null, and the elvis falls back to Unknown.
     */
    private fun buildTreeItem(forecast: PollenForecastDailyInstanceData?): SpeciesCardItem {
        val speciesType = SpeciesType.Tree
        return SpeciesCardItem(
            species = speciesType,
            nameKey = "WellBeing:tree",
            iconResName = ICON_TREE,
            count = forecast?.treePollenCountMean?.firstOrNull(),
            risk = forecast?.treePollenIndexMean?.firstOrNull()?.toRisk() ?: Risk.Unknown,
        )
    }

    /**
     * Builds the same card shape as the tree card, from the grass mean count and index lists.
     */
    private fun buildGrassItem(forecast: PollenForecastDailyInstanceData?): SpeciesCardItem {
        val speciesType = SpeciesType.Grass
        return SpeciesCardItem(
            species = speciesType,
            nameKey = "WellBeing:grass",
            iconResName = ICON_GRASS,
            count = forecast?.grassPollenCountMean?.firstOrNull(),
            risk = forecast?.grassPollenIndexMean?.firstOrNull()?.toRisk() ?: Risk.Unknown,
        )
    }

    /**
     * The ragweed card is filled from the weed mean count and index fields; there are no
     * ragweed-specific fields.
     */
    private fun buildRagweedItem(forecast: PollenForecastDailyInstanceData?): SpeciesCardItem {
        val speciesType = SpeciesType.Ragweed
        return SpeciesCardItem(
            species = speciesType,
            nameKey = "WellBeing:ragweed",
            iconResName = ICON_RAGWEED,
            count = forecast?.weedPollenCountMean?.firstOrNull(),
            risk = forecast?.weedPollenIndexMean?.firstOrNull()?.toRisk() ?: Risk.Unknown,
        )
    }

    // ------------------------------------------------------------------------
    // endregion
    // ------------------------------------------------------------------------
}
