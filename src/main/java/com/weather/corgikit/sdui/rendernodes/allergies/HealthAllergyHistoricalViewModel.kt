/*
 * Turns historical pollen averages from the shared view-data cache into chart state for one pollen
 * type, and separately tracks which month the user has selected. Each onDataChanged call resets
 * the state to Loading and assigns a new observation to observationJob. That observation combines
 * the cache with the module key map, resolves a HistoricalPollenAveragesViewData, and feeds it
 * through buildChartData and buildPeakRows into uiState. isValid is derived from uiState, and
 * onCleanup cancels the observation.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.HistoricalPollenAveragesInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalPollenAveragesViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.enums.EnumConverter
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.ceil
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@Suppress("TooManyFunctions")
internal class HealthAllergyHistoricalViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    private val timeProvider: TimeProvider,
    private val featureFlagsRepository: FeatureFlagsRepository,
    data: HealthAllergyHistoricalViewModelData,
) : SduiViewModel<HealthAllergyHistoricalViewModelData>(data) {
    /**
     * Follows the feature flag eagerly; it reads false until the config flow emits.
     */
    val useV2Chart: StateFlow<Boolean> =
        featureFlagsRepository.config
            .map { it.isAllergyHistoricalChartV2Enabled }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private var observationJob by cancelingJob()
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * False only while the state is Error. It starts as true and stops collecting STOP_TIMEOUT_MS
     * after the last subscriber leaves.
     */
    override val isValid = uiState
        .map { it !is UiState.Error }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), true)
    /**
     * Zero-based month index taken from the time provider's local date, so March gives 2.
     */
    private val _selectedMonthIndex = MutableStateFlow(currentMonthIndex())
    val selectedMonthIndex: StateFlow<Int> = _selectedMonthIndex.asStateFlow()
    /**
     * Month.of is one-based, hence index + 1. The initial value is computed separately from the
     * current month, which matches the flow's starting index.
     */
    val selectedMonthName: StateFlow<String> =
        _selectedMonthIndex.map { index -> Month.of(index + 1).getDisplayName(TextStyle.FULL, LocaleProvider.locale) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, monthName(currentMonthIndex()))

    @Suppress("detekt:MagicNumber")
    private fun buildChartData(
        instanceData: HistoricalPollenAveragesInstanceData,
        pollenType: PollenType,
    ): HistoricalPollenChartData {
        // One narrow label per month in the current locale, always twelve entries, for example "J"
        // for January in English.
        val months = (1..12).map { monthOfIndex ->
            java.time.Month.of(monthOfIndex)
                .getDisplayName(java.time.format.TextStyle.NARROW, LocaleProvider.locale)
        }

        // Missing averages become an empty list and a missing peak month becomes 1, which is
        // January.
        val (values, peakMonth) = when (pollenType) {
            PollenType.All -> Pair(
                instanceData.totalPollenCountAvg ?: emptyList(),
                instanceData.totalPollenPeakMonth ?: 1,
            )
            PollenType.Tree -> Pair(
                instanceData.treePollenCountAvg ?: emptyList(),
                instanceData.treePollenPeakMonth ?: 1,
            )
            PollenType.Grass -> Pair(
                instanceData.grassPollenCountAvg ?: emptyList(),
                instanceData.grassPollenPeakMonth ?: 1,
            )
            PollenType.Ragweed -> Pair(
                instanceData.ragweedPollenCountAvg ?: emptyList(),
                instanceData.ragweedPollenPeakMonth ?: 1,
            )
        }

        // A missing maximum becomes 0.0, which the rounding below lifts to 100. For example, 250
        // gives ceil(2.5) * 100 = 300.
        val rawMax: Double = when (pollenType) {
            PollenType.All -> instanceData.totalPollenCountMax ?: 0.0
            PollenType.Tree -> instanceData.treePollenCountMax ?: 0.0
            PollenType.Grass -> instanceData.grassPollenCountMax ?: 0.0
            PollenType.Ragweed -> instanceData.ragweedPollenCountMax ?: 0.0
        }

        // Round the axis maximum up to the next hundred, never below 100.
        val roundedMax = (ceil(rawMax / 100.0) * 100.0)
            .coerceAtLeast(100.0)
        // Converts the one-based peak month to a label index and clamps it into 0..11, so 13
        // becomes 11 and 0 stays 0.
        val peakIndex = (peakMonth - 1).coerceIn(0, months.lastIndex)

        // Null entries inside the averages become 0.0. The count list keeps the source length, so
        // it can differ from the twelve month labels.
        return HistoricalPollenChartData(
            monthLabels = months.toImmutableList(),
            pollenCounts = values.map { it ?: 0.0 }.toImmutableList(),
            maxPollenCount = roundedMax,
            peakMonthIndex = peakIndex,
            peakRows = buildPeakRows(pollenType, instanceData),
        )
    }

    @Suppress("detekt:MagicNumber")
    private fun buildPeakRows(
        pollenType: PollenType,
        instanceData: HistoricalPollenAveragesInstanceData,
    ): ImmutableList<PeakRowData> {
        // Each row uses its own type's peak month, whatever type is selected. monthName clamps a
        // missing or out-of-range month into January..December.
        val treeRow = PeakRowData(
            pollenType = PollenType.Tree,
            peakMonth = monthName((instanceData.treePollenPeakMonth ?: 1) - 1),
        )
        val grassRow = PeakRowData(
            pollenType = PollenType.Grass,
            peakMonth = monthName((instanceData.grassPollenPeakMonth ?: 1) - 1),
        )
        val ragweedRow = PeakRowData(
            pollenType = PollenType.Ragweed,
            peakMonth = monthName((instanceData.ragweedPollenPeakMonth ?: 1) - 1),
        )
        // All yields three rows in the order tree, grass, ragweed. A single type yields only its
        // own row.
        return when (pollenType) {
            PollenType.All -> listOf(treeRow, grassRow, ragweedRow)
            PollenType.Tree -> listOf(treeRow)
            PollenType.Grass -> listOf(grassRow)
            PollenType.Ragweed -> listOf(ragweedRow)
        }.toImmutableList()
    }

    private fun currentMonthIndex(): Int {
        return timeProvider.getLocalDate().monthValue - 1
    }

    /**
     * Clamps first, so -1 gives January and 12 gives December instead of Month.of throwing.
     */
    private fun monthName(index: Int): String {
        return java.time.Month.of(index.coerceIn(0, 11) + 1)
            .getDisplayName(java.time.format.TextStyle.FULL, LocaleProvider.locale)
    }

    /**
     * Out-of-range selections are clamped, so 15 becomes 11 and -1 becomes 0.
     */
    fun onMonthSelected(index: Int) {
        val clamped = index.coerceIn(0, 11)
        _selectedMonthIndex.value = clamped
    }

    /**
     * Stops the view-data observation started by onDataChanged.
     */
    override fun onCleanup() {
        observationJob.cancel()
    }

    companion object {
        private const val TAG = "HealthAllergyHistoricalViewModel"
        /**
         * Grace period used by isValid before it stops its upstream.
         */
        private const val STOP_TIMEOUT_MS = 5000L

        /**
         * Obtains the instance through sduiViewModel for the given node data inside composition.
         */
        @Composable
        fun get(
            data: HealthAllergyHistoricalViewModelData,
        ): HealthAllergyHistoricalViewModel =
            sduiViewModel(data)
    }

    /**
     * Loading until the first view data arrives, then Success with the built chart or Error with a
     * message.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Success(val chartData: HistoricalPollenChartData) : UiState()
        data class Error(val message: String) : UiState()
    }

    /**
     * Replaces the stored data and resets the state to Loading before a new observation is built
     * for the new node.
     */
    override fun onDataChanged(data: HealthAllergyHistoricalViewModelData) {
        this.data = data
        _uiState.value = UiState.Loading
        val nodeId = data.id
        // No result sets are passed, so both the key lookup and the log line receive null.
        val resultSets = null
        viewDataProvider.run {
            logger.d("ViewDataProvider", LoggingMetaTags.viewData) {
                "observeViewDataOf type=${HistoricalPollenAveragesViewData::class.java} of nodeId=$nodeId of resultSets=$resultSets"
            }
            // Re-emits whenever the cache changes or the resolved key changes. A null key yields
            // null view data, which the onEach below turns into Error.
            observationJob = combine(
                viewDataCache,
                moduleKeyMap
                    .map {
                        // Reads moduleKeyMap.value instead of the emitted map. The following
                        // distinctUntilChanged lets only key changes through.
                        findKey(
                            moduleKeyMap.value,
                            HistoricalPollenAveragesViewData::class.java,
                            ViewDataProvider.NodeId(nodeId),
                            resultSets,
                        )
                    }
                    .distinctUntilChanged(),
            ) { cache, key ->
                if (key == null) return@combine null
                // The key splits into a view-data type and a modifier key, used as a two-level
                // lookup into the cache.
                val (type, modifierKey) = key
                val cacheOfType = cache[type]
                if (cacheOfType == null) {
                    logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$type" }
                    return@combine null
                }
                val viewData = cacheOfType[modifierKey]
                if (viewData == null) {
                    logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData instance of type=$type for key=$modifierKey "
                    }
                }
                // Yields null when the instance is missing or has another type. The
                // distinctUntilChanged afterwards skips repeated identical results.
                viewData as? HistoricalPollenAveragesViewData
            }
                .distinctUntilChanged()
                .onEach { viewData ->
                    // Match the serialized key case-insensitively; unknown keys fall back to the default type.
                    val pollenType = data.pollenType
                        ?.let { key ->
                            val types = PollenType.values()
                            // A key such as "TREE" matches a constant whose key is "tree".
                            // Unmatched keys take the converter default read from the first
                            // constant, so pollenType is null only when data.pollenType is null.
                            types.firstOrNull {
                                it.key.lowercase(Locale.ROOT) == key.lowercase(Locale.ROOT)
                            } ?: (types.first() as EnumConverter<PollenType>).default
                        }
                    val instanceData = viewData?.response
                    // Both the type and the response are needed for Success. Either being null
                    // produces Error.
                    if (pollenType != null && instanceData != null) {
                        _uiState.value = UiState.Success(
                            buildChartData(
                                instanceData = instanceData,
                                pollenType = pollenType,
                            ),
                        )
                    } else {
                        _uiState.value =
                            UiState.Error("Error loading historical pollen. instanceData or pollenType is null")
                    }
                }
                .catch { e ->
                    this@HealthAllergyHistoricalViewModel.logger.e(TAG, LoggingMetaTags.viewModel) {
                        "Error loading historical pollen: ${e.message}"
                    }
                    // An exception ends this observation, so the state stays Error until
                    // onDataChanged starts a new one.
                    _uiState.value = UiState.Error("Error loading historical pollen: ${e.message}")
                }
                .launchIn(viewModelScope)
        }
    }
}
