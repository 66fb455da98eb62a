package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.graphs.FilterPillData
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsAppState
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.HistoricalDailyForecastViewData
import com.weather.corgikit.sdui.viewdata.HistoricalHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Trending-condition charts for a routine's location: fetches current observations, the hourly and
 * daily forecasts and their historical counterparts for the routine's geocode, and keeps the pill
 * order (the user's weather interests, or the default order) in [trendingConditionsAppState].
 */
class RoutineTrendingConditionsViewModel(
    internal val sduiRepository: SduiRepository,
    internal val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    data: RoutineTrendingConditionsViewModelData,
) : SduiViewModel<RoutineTrendingConditionsViewModelData>(data) {

    sealed class UiState {
        data object Loading : UiState()
        data class Error(val message: String) : UiState()

        /**
         * The fetched view data; any of them may be missing. The chart data is built from them
         * when read, in the composition (the units preference is read there).
         */
        data class Success(
            val currentObservations: CurrentObservationsViewData?,
            val hourlyForecast: HourlyForecastViewData?,
            val dailyForecast: DailyForecastViewData?,
            val historicalHourlyForecast: HistoricalHourlyForecastViewData?,
            val historicalDailyForecast: HistoricalDailyForecastViewData?,
        ) : UiState() {
            @get:Composable
            val chartData: ChartData
                get() = ChartData.fromViewData(
                    currentObservations = currentObservations?.response,
                    hourlyForecast = hourlyForecast?.response,
                    dailyForecast = dailyForecast?.response,
                    historicalHourlyForecast = historicalHourlyForecast?.response,
                    historicalDailyForecast = historicalDailyForecast?.response,
                )

            /**
             * Position of the current observation in the merged hourly series: the past hours
             * kept before it, at most ChartData.HOURLY_HISTORICAL_HOURS (6 when there is no history).
             */
            val nowIndex: Int
                get() {
                    val history = historicalHourlyForecast?.response?.validTimeLocal
                        ?: return ChartData.HOURLY_HISTORICAL_HOURS
                    val dropped = ChartData.dropCountOverlappingNow(
                        currentObservations?.response?.validTimeLocal,
                        history,
                    ) { entry, now -> !entry.truncatedTo(ChronoUnit.HOURS).isBefore(now.truncatedTo(ChronoUnit.HOURS)) }
                    return (history.size - dropped).coerceIn(0, ChartData.HOURLY_HISTORICAL_HOURS)
                }

            /**
             * Nothing to chart: none of the hourly sources nor the daily forecast came back.
             */
            fun isUnavailable(): Boolean =
                currentObservations == null && hourlyForecast == null && dailyForecast == null
        }
    }

    internal val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    internal val _trendingConditionsAppState = MutableStateFlow(TrendingConditionsAppState())
    val trendingConditionsAppState: StateFlow<TrendingConditionsAppState> = _trendingConditionsAppState.asStateFlow()

    private var fetchJob: Job by cancelingJob()
    private var appStateJob: Job by cancelingJob()

    init {
        observeAppState()
    }

    /**
     * Selects [chartType] (null keeps the current selection); after a failed fetch it fetches
     * again.
     */
    fun showChart(chartType: ChartType?) {
        if (chartType != null) {
            _trendingConditionsAppState.value = _trendingConditionsAppState.value.copy(selectedChartType = chartType)
        }
        if (_uiState.value is UiState.Error) {
            fetchData()
        }
    }

    fun setSelectedChartType(chartType: ChartType) {
        _trendingConditionsAppState.value = _trendingConditionsAppState.value.copy(selectedChartType = chartType)
    }

    private fun fetchData() {
        fetchJob = viewModelScope.launch {
            _uiState.value = UiState.Loading
            val geocode = data.getGeocode()
            if (geocode.isEmpty()) {
                logger.w(TAG, LoggingMetaTags.routines) { "No routine location, nothing to fetch" }
                _uiState.value = UiState.Error("No routine location")
                return@launch
            }
            val baseParams = appStateRepository.flow { createBaseParams(data, it) }.first()
            val currentObservations = async { sduiRepository.getViewData(CurrentObservationsViewData::class, baseParams) }
            val hourly = async { sduiRepository.getViewData(HourlyForecastViewData::class, baseParams) }
            val daily = async { sduiRepository.getViewData(DailyForecastViewData::class, baseParams) }
            val historicalHourly = async { sduiRepository.getViewData(HistoricalHourlyForecastViewData::class, baseParams) }
            val historicalDaily = async { sduiRepository.getViewData(HistoricalDailyForecastViewData::class, baseParams) }
            val results = listOf(currentObservations.await(), hourly.await(), daily.await(), historicalHourly.await(), historicalDaily.await())
            // Only a failure of every request is an error; a partial answer still charts what came.
            if (results.all { it.isFailure }) {
                val message = results.first().exceptionOrNull()?.message ?: "Trending conditions unavailable"
                logger.e(TAG, LoggingMetaTags.routines) { "fetch failed: $message" }
                _uiState.value = UiState.Error(message)
                return@launch
            }
            val success = UiState.Success(
                currentObservations = currentObservations.await().getOrNull(),
                hourlyForecast = hourly.await().getOrNull(),
                dailyForecast = daily.await().getOrNull(),
                historicalHourlyForecast = historicalHourly.await().getOrNull(),
                historicalDailyForecast = historicalDaily.await().getOrNull(),
            )
            _uiState.value = success
            setSDUIPillData(buildPillData(_trendingConditionsAppState.value.pillsOrder))
        }
    }

    /**
     * Follows the user type and the app state: a change of registration or US status sets the
     * flags and takes the pill order again; a new list of weather interests alone reorders the
     * pills.
     */
    private fun observeAppState() {
        appStateJob = viewModelScope.launch {
            upsxLib.userTypeFlow.collectLatest { currentUser ->
                appStateRepository.flow { appState ->
                    val locale = LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore)
                    _trendingConditionsAppState.value.copy(
                        isRegisteredUser = currentUser == CurrentUserType.Registered,
                        isUSUser = appState.geoIPCountry == COUNTRY_CODE_US && locale in US_LOCALES,
                    ) to appState.weatherInterestIds.toList()
                }.collectLatest { (newState, pills) ->
                    val current = _trendingConditionsAppState.value
                    when {
                        newState.isRegisteredUser != current.isRegisteredUser || newState.isUSUser != current.isUSUser -> {
                            _trendingConditionsAppState.value = newState
                            fetchPillsOrder(pills)
                        }
                        pills.isNotEmpty() && pills != current.pillsOrder -> fetchPillsOrder(pills)
                    }
                }
            }
        }
    }

    /**
     * Takes [pills] as the pill order, less the ids no chart answers to; an empty result falls
     * back to the default order. The pills are rebuilt once data is shown.
     */
    internal fun fetchPillsOrder(pills: List<String>) {
        val filtered = pills.filter { ReorderListViewModel.pillsToChartTypeMapping.containsKey(it) }
        _trendingConditionsAppState.value = _trendingConditionsAppState.value.copy(
            pillsOrder = filtered.ifEmpty { ReorderListViewModel.defaultPillsOrder },
            pillsUpdated = true,
        )
        if (_uiState.value is UiState.Success) {
            setSDUIPillData(buildPillData(_trendingConditionsAppState.value.pillsOrder))
        }
    }

    /**
     * One pill per id of [currentPillsOrdered] that has a label and a chart; a tap selects its
     * chart.
     */
    internal fun buildPillData(currentPillsOrdered: List<String>): List<FilterPillData> =
        currentPillsOrdered.mapNotNull { pill ->
            val label = ReorderListViewModel.pillsToTranslationKeysMapping[pill]
            val chartType = ReorderListViewModel.pillsToChartTypeMapping[pill]
            if (label == null || chartType == null) {
                null
            } else {
                FilterPillData(
                    mainTextKey = label,
                    onClick = { setSelectedChartType(chartType) },
                    chartType = chartType,
                )
            }
        }

    /**
     * Stores the pills in the saved order; a selection already made is kept, else the first pill's
     * chart is selected.
     */
    internal fun setSDUIPillData(pillData: List<FilterPillData>) {
        val current = _trendingConditionsAppState.value
        if (pillData == current.reOrderedPillData || pillData.isEmpty()) return
        _trendingConditionsAppState.value = current.copy(
            pillData = pillData,
            reOrderedPillData = pillData,
            selectedChartType = current.selectedChartType ?: pillData.first().chartType,
        )
        logger.d(TAG, LoggingMetaTags.viewModel) { "setSDUIPillData=${_trendingConditionsAppState.value}" }
    }

    /**
     * Fetches when the routine's location changes, or when nothing has been fetched yet and no
     * fetch is running.
     */
    override fun onDataChanged(data: RoutineTrendingConditionsViewModelData) {
        val geocodeChanged = data.getGeocode() != this.data.getGeocode()
        this.data = data
        if (geocodeChanged || (_uiState.value !is UiState.Success && !fetchJob.isActive)) {
            fetchData()
        }
    }

    override fun onCleanup() {}

    companion object {
        private const val TAG = "RoutineTrendingConditionsVM"
        private const val COUNTRY_CODE_US = "US"
        private val US_LOCALES = listOf("en_US", "es_US")

        /**
         * The routine's geocode with the app's units and language.
         */
        fun createBaseParams(data: RoutineTrendingConditionsViewModelData, appState: AppState): Map<ViewDataParam, Any?> =
            mapOf(
                ViewDataParam.GeoCode to data.getGeocode(),
                ViewDataParam.Units to AppState.UnitSystem.fromPrefsStringId(appState.upsxUnitsPreference).key,
                ViewDataParam.Language to appState.deviceLanguage,
            )
    }
}
