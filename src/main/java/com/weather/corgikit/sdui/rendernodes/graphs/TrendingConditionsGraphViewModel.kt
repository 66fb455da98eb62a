/*
 * Turns five weather data requests into one observable UI state for a trending-conditions graph,
 * and keeps the order of the graph's filter pills in a separate Compose state object. `uiState`
 * combines the request flows. It restarts them when the view data changes or `retry` is called,
 * and splits loading status into a main state and a daily state. A parallel path starts in `init`.
 * It watches user type and app state, derives whether the user is registered and in the US, and
 * then rebuilds `pillsOrder` from saved favorites. `setSDUIPillData` and
 * `updateUserPreferencesData` feed that path. `setReOrderedPillData` applies `pillsOrder` to the
 * pill list and resets the selected chart type to the first pill.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.toCurrentObservationsInstanceData
import com.weather.corgikit.graphs.data.toDailyForecastInstanceData
import com.weather.corgikit.graphs.data.toHistoricalDailyForecastInstanceData
import com.weather.corgikit.graphs.data.toHistoricalHourlyForecastInstanceData
import com.weather.corgikit.graphs.data.toHourlyForecastInstanceData
import com.weather.corgikit.graphs.data.toAstronomyInstanceData
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.combineLoadStates
import com.weather.corgikit.sdui.rendernodes.toLoadState
import com.weather.corgikit.sdui.viewdata.AstronomyInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.DailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalDailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalHourlyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HourlyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.SduiDataRequester
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.FavoriteWeatherComponent
import com.weather.upsx.model.UserPreferences
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TrendingConditionsGraphViewModel(
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val sduiDataRequester: SduiDataRequester,
    data: TrendingConditionsGraphViewModelData,
) : SduiViewModel<TrendingConditionsGraphViewModelData>(data) {

    /**
     * `STOP_TIMEOUT_MS` keeps the upstream requests alive for five seconds after the last
     * collector of `uiState` leaves, so a short gap in collection does not restart them.
     */
    companion object {
        private const val COUNTRY_CODE_US = "US"
        private const val LOCALE_EN_US = "en_US"
        private const val LOCALE_ES_US = "es_US"
        private const val STOP_TIMEOUT_MS = 5000L
        private const val TAG = "TrendingConditionsGraphViewModel"
    }

    /**
     * Each instance-data field is null whenever its `DataState` carries no value. `loadState`
     * tracks current, hourly and historical hourly data, while `historicalDailyForecastLoadState`
     * tracks only the two daily sources, so daily views can load or fail on their own.
     */
    data class UI(
        val historicalDailyForecastInstanceData: HistoricalDailyForecastInstanceData? = null,
        val historicalHourlyForecastInstanceData: HistoricalHourlyForecastInstanceData? = null,
        val currentObservationsInstanceData: CurrentObservationsInstanceData? = null,
        val hourlyForecastInstanceData: HourlyForecastInstanceData? = null,
        val dailyForecastInstanceData: DailyForecastInstanceData? = null,
        val astronomyInstanceData: AstronomyInstanceData? = null,
        val loadState: LoadState = LoadState.Content,
        val historicalDailyForecastLoadState: LoadState = LoadState.Content,
    )

    /**
     * `_dataFlow` is updated by `onDataChanged`. Each new value makes the outer `flatMapLatest`
     * cancel and rebuild every request flow. Only the change matters, because the lambda ignores
     * the value itself.
     */
    private val _dataFlow = MutableStateFlow(data)
    /**
     * `_retryTrigger` is a counter rather than a flag. A `StateFlow` drops a value equal to its
     * current one, so each retry must produce a new number.
     */
    private val _retryTrigger = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<UI> = _dataFlow
        .flatMapLatest {
            _retryTrigger.flatMapLatest {
                val historicalDailyForecast =
                    sduiDataRequester.requestViewDataState(SduiViewDataRequest.HistoricalDailyForecast)
                val historicalHourlyForecast =
                    sduiDataRequester.requestViewDataState(SduiViewDataRequest.HistoricalHourlyForecast)
                // The two historical sources are paired first so the outer `combine` takes five
                // sources. `first` is the daily state and `second` is the hourly state.
                val historicalForecastFlow =
                    combine(
                        historicalDailyForecast,
                        historicalHourlyForecast,
                        ::Pair
                    )
                val currentObs =
                    sduiDataRequester.requestViewDataState(SduiViewDataRequest.CurrentObservations)
                val dailyForecast =
                    sduiDataRequester.requestViewDataState(SduiViewDataRequest.FifteenDayDailyForecast)
                val hourlyForecast =
                    sduiDataRequester.requestViewDataState(SduiViewDataRequest.HourlyForecast360)
                val astronomy =
                    sduiDataRequester.requestViewDataState(SduiViewDataRequest.Astronomy)
                // `combine` emits only after all five sources have emitted at least once. Until
                // then collectors see the initial Loading state, and every later emission from any
                // source rebuilds the whole UI through `getUI`.
                combine(
                    currentObs,
                    dailyForecast,
                    hourlyForecast,
                    historicalForecastFlow,
                    astronomy,
                ) { currentState, dailyState, hourlyState, historicalState, astronomyState ->
                    getUI(
                        currentState,
                        dailyState,
                        hourlyState,
                        historicalState.first,
                        historicalState.second,
                        astronomyState,
                    )
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            initialValue = UI(loadState = LoadState.Loading)
        )

    /**
     * `trendingConditionsAppState` is Compose state that is always replaced through `copy` and
     * never mutated in place, so each assignment notifies observers. Several coroutines and public
     * setters write it, and each write starts from whatever value is current at that moment.
     */
    var trendingConditionsAppState by mutableStateOf(TrendingConditionsAppState())

    /**
     * This holds the collection started in `fetchAppStateData`; `onCleanup` cancels it.
     */
    private var job: Job by cancelingJob()

    private var userPreferencesJob: Job? = null

    /**
     * `getUI` maps each state's value, or null, into view data, then reduces the load states into
     * two groups with `combineLoadStates`. Every rebuilt UI is logged with the current data id.
     */
    private fun getUI(
        currentStateFlow: DataState<CurrentObservations>,
        dailyStateFlow: DataState<FifteenDayDailyForecast>,
        hourlyForecastState: DataState<HourlyForecast360>,
        historicalDailyForecastState: DataState<HistoricalDailyForecast>,
        historicalHourlyForecastState: DataState<HistoricalHourlyForecast>,
        astronomyState: DataState<Astronomy>,
    ): UI {
        val uiState = UI(
            historicalDailyForecastInstanceData = historicalDailyForecastState.valueOrNull().toHistoricalDailyForecastInstanceData(),
            historicalHourlyForecastInstanceData = historicalHourlyForecastState.valueOrNull().toHistoricalHourlyForecastInstanceData(),
            currentObservationsInstanceData = currentStateFlow.valueOrNull().toCurrentObservationsInstanceData(),
            hourlyForecastInstanceData = hourlyForecastState.valueOrNull().toHourlyForecastInstanceData(),
            dailyForecastInstanceData = dailyStateFlow.valueOrNull().toDailyForecastInstanceData(),
            astronomyInstanceData = astronomyState.valueOrNull().toAstronomyInstanceData(),
            loadState = combineLoadStates(
                currentStateFlow.toLoadState(),
                historicalHourlyForecastState.toLoadState(),
                hourlyForecastState.toLoadState()
            ),
            historicalDailyForecastLoadState = combineLoadStates(
                historicalDailyForecastState.toLoadState(),
                dailyStateFlow.toLoadState(),
            )
        )
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "update ViewData; id=${data.id}, ui=$uiState"
        }
        return uiState
    }

    /**
     * `setReOrderedPillData` compares pills only by `mainTextKey` and `valueText`, so a change
     * limited to other fields does not trigger a reorder. The sorting runs in a coroutine, and the
     * state is written only if the result differs.
     */
    private fun setReOrderedPillData() {
        val currentPills =
            trendingConditionsAppState.reOrderedPillData.map { it.mainTextKey to it.valueText }
        val newPills = trendingConditionsAppState.pillData.map { it.mainTextKey to it.valueText }
        val updatedList = trendingConditionsAppState.pillData.toMutableList()
        // An empty `pillData` list is skipped, which also guarantees that `first()` further down
        // finds an element.
        if (updatedList.isNotEmpty() && currentPills != newPills) {
            viewModelScope.launch {
                val newFilteredPillList = mutableListOf<FilterPillData>()
                // Example: `pillsOrder` [a, b], with a mapped to X and b to Y, and `pillData` [Y,
                // Z, X] gives [X, Y] here and then [X, Y, Z] after the leftovers are appended. An
                // order entry with no mapping, or no pill of that chart type, is skipped, and only
                // the first pill of a chart type is taken.
                trendingConditionsAppState.pillsOrder.forEach { pill ->
                    ReorderListViewModel.pillsToChartTypeMapping[pill]?.let { chartType ->
                        val pillData = updatedList.firstOrNull { it.chartType == chartType }
                        if (pillData != null) {
                            newFilteredPillList.add(pillData)
                            updatedList.remove(pillData)
                        }
                    }
                }
                // Pills not named in `pillsOrder` keep their original relative order at the end.
                newFilteredPillList.addAll(updatedList)
                if (newFilteredPillList != trendingConditionsAppState.reOrderedPillData) {
                    trendingConditionsAppState = trendingConditionsAppState.copy(
                        reOrderedPillData = newFilteredPillList,
                        pillData = trendingConditionsAppState.pillData,
                        selectedChartType = newFilteredPillList.first().chartType
                    )
                    logger.d(TAG, LoggingMetaTags.viewModel) { "setReOrderedPillData=$trendingConditionsAppState" }
                }
            }
        }
    }

    /**
     * Collection of user type and app state starts as soon as the ViewModel is constructed.
     */
    init {
        fetchAppStateData()
    }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * `retry` increments the trigger, which re-runs the inner block of `uiState` and re-requests
     * all five data sets. `_dataFlow` is left as it is.
     */
    fun retry() {
        _retryTrigger.value++
    }

    /**
     * `collectLatest` on the user type cancels the inner app-state collection when the type
     * changes and starts a fresh one. `isUSUser` needs both a US geo-IP country and a locale of
     * `en_US` or `es_US`. For example, US with `fr_US` gives false.
     */
    private fun fetchAppStateData() {
        job = viewModelScope.launch {
            upsxLib.userTypeFlow.collectLatest { currentUserType ->
                appStateRepository.flow { appState ->
                    val localeString: String = LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore)
                    trendingConditionsAppState.copy(
                        isRegisteredUser = currentUserType == CurrentUserType.Registered,
                        isUSUser = appState.geoIPCountry == COUNTRY_CODE_US && listOf(
                            LOCALE_EN_US,
                            LOCALE_ES_US
                        ).contains(localeString)
                    )
                }.collectLatest { appState ->
                    trendingConditionsAppState = appState
                    // `pillsOrder` is recomputed after every derived app-state update.
                    fetchPillsOrder()
                }
            }
        }
    }

    /**
     * `fetchPillsOrder` leaves non-US users unchanged apart from the log. Unregistered US users
     * are only marked `pillsUpdated`. For registered users, favorites come first with duplicates
     * dropped and the remaining defaults follow. For example, defaults [a, b, c] with favorites
     * [c, a, c] give [c, a, b], and a favorite id that is not among the defaults is still kept.
     */
    private fun fetchPillsOrder() {
        if (trendingConditionsAppState.isUSUser) {
            if (!trendingConditionsAppState.isRegisteredUser) {
                trendingConditionsAppState = trendingConditionsAppState.copy(pillsUpdated = true)
            } else {
                val filteredPillList = mutableListOf<String>()
                val remainingPills =
                    ReorderListViewModel.defaultPillsOrder.toMutableList() // Mutable copy of default list

                val pillsUserPref: UserPreferences? = trendingConditionsAppState.userPrefs
                pillsUserPref?.favoriteWeatherComponents?.forEach { component ->
                    val id = component.id
                    if (id !in filteredPillList) {
                        filteredPillList.add(id)
                        remainingPills.remove(id)
                    }
                }
                filteredPillList.addAll(remainingPills)
                trendingConditionsAppState =
                    trendingConditionsAppState.copy(pillsOrder = filteredPillList, pillsUpdated = true)
                setReOrderedPillData()
            }
        }
        logger.d(TAG, LoggingMetaTags.viewModel) { "fetchPillsOrder=$trendingConditionsAppState" }
    }

    /**
     * Writing `_dataFlow` restarts the `uiState` requests. A `StateFlow` ignores a value equal to
     * the current one, so re-sending equal data does not restart them.
     */
    override fun onDataChanged(data: TrendingConditionsGraphViewModelData) {
        this.data = data
        _dataFlow.value = data
    }

    /**
     * `setSDUIPillData` does nothing when the incoming pills have the same `mainTextKey` and
     * `valueText` pairs, in the same order, as the stored ones. That avoids a reorder on every
     * recomposition that passes identical data.
     */
    fun setSDUIPillData(pillData: List<FilterPillData>) {
        val currentPillData =
            trendingConditionsAppState.pillData.map { it.mainTextKey to it.valueText }
        val newPillData = pillData.map { it.mainTextKey to it.valueText }

        if (currentPillData != newPillData) {
            logger.d(TAG, LoggingMetaTags.viewModel) { "oldData: $currentPillData" + "\n" + "newData: $newPillData" }

            trendingConditionsAppState = trendingConditionsAppState.copy(pillData = pillData)

            setReOrderedPillData()
        }
    }

    fun setSelectedChartType(chartType: ChartType) {
        trendingConditionsAppState =
            trendingConditionsAppState.copy(selectedChartType = chartType)
    }

    /**
     * `updateUserPreferencesData` launches a new `collect` on every call, cancelling the previous
     * one, and re-reads preferences on each user-type emission. The coroutine is not tied to `job`,
     * so it runs until the next call or until `viewModelScope` ends. An explicit list overrides the
     * stored favorites, null falls back to them, and an empty result switches to the default order.
     * On error the state is left untouched and only logged.
     */
    fun updateUserPreferencesData(favoriteWeatherComponents: List<FavoriteWeatherComponent>?) {
        userPreferencesJob?.cancel()
        userPreferencesJob = viewModelScope.launch {
            upsxLib.userTypeFlow.collect { currentUserType ->
                val userPrefsResult = upsxLib.getPreferences()
                val exception = userPrefsResult.exceptionOrNull()
                if (exception != null) {
                    logger.e(TAG, LoggingMetaTags.viewModel) { "Error getting preferences=" + exception.message }
                } else {
                    val userPrefs = userPrefsResult.getOrNull()
                    val components =
                        favoriteWeatherComponents ?: userPrefs?.favoriteWeatherComponents ?: emptyList()
                    val pillsOrderList = components.map { it.id }
                    trendingConditionsAppState = trendingConditionsAppState.copy(
                        userPrefs = userPrefs?.copy(
                            favoriteWeatherComponents = components
                        ),
                        pillsOrder = when {
                            pillsOrderList.isEmpty() -> ReorderListViewModel.defaultPillsOrder
                            else -> pillsOrderList
                        }
                    )
                    logger.d(TAG, LoggingMetaTags.viewModel) { "updateUserPreferencesData=$trendingConditionsAppState" }
                }
            }
        }
    }
}
