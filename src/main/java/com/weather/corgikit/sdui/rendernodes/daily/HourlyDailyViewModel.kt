/*
 * Builds the state of a daily forecast header: a row of day items (date, weekday, icons, high and
 * low temperature, precipitation chance), the days to highlight, an optional location line and a
 * load state. The source is picked per module by viewDataFlowSelector, either SDUI kit data states
 * (current observations plus fifteen-day forecast) or vendor view data from viewDataProvider,
 * joined with trip and airport data from travelRepository. Each new module data pushed into
 * _dataFlow first passes resetDataFlow, which waits for app activation and resets the shared
 * day-selection keys. Two flows then rebuild the UI, one keyed on insights and one on the daily
 * forecast, and uiState merges them. The selected day index is shared with other code only through
 * view data keys, written on click, on data change and on cleanup.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.toLoadState
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.viewdata.ActivityInsightInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SduiDataFlowSelector
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.toCurrentObservations
import com.weather.corgikit.sdui.viewdata.toFifteenDayForecast
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import com.weather.util.logging.Logger
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Two scopes are used: viewModelScope backs the shared flows and the click and data-change writes,
 * while the injected scope runs the normalization-offset write and the cleanup writes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HourlyDailyViewModel(
    data: HourlyDailyViewModelData,
    private val viewDataProvider: ViewDataProvider,
    private val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val travelRepository: TravelRepository,
    private val appStateRepository: AppStateRepository,
    private val viewDataFlowSelector: SduiDataFlowSelector,
) : SduiViewModel<HourlyDailyViewModelData>(data) {

    /**
     * The UI state rendered by the header. selectedIndexes lists the highlighted day positions,
     * and initialIndex is overwritten in uiState's scan with the first of them.
     * onClickForecastItem is always bound to onSelectedIndex. loadState stays Content on the
     * vendor path and follows the forecast data state on the SDUI path.
     */
    data class UI(
        val title: String,
        val cityAndDistrict: String? = null,
        val description: String,
        val initialIndex: Int,
        val selectedIndexes: List<Int>,
        val data: List<DailyHeaderForecastItemData>,
        val onClickForecastItem: (index: Int) -> Unit,
        val isDayEnabled: Boolean = true,
        val loadState: LoadState = LoadState.Content,
    )

    // Layover index taken from the app state; selects the layover used for layover forecast types.
    private var selectedLayoverIndex = 0

    /**
     * Null when the module data carries no initial index; initiallySelectedIndex then starts at 0.
     */
    private val selectedIndexParam: Int? = data.initiallySelectedIndex

    /**
     * This index can change after construction through updateInitialIndex or onDataChanged.
     * selectedIndexParam keeps the constructor value.
     */
    private var initiallySelectedIndex: Int = selectedIndexParam ?: 0

    /**
     * Seeded with the constructor data. onDataChanged pushes new values, which restarts
     * resetDataFlow through mapLatest and both UI flows through flatMapLatest. Being a StateFlow,
     * a value equal to the current one is not re-emitted.
     */
    private val _dataFlow = MutableStateFlow(data)

    /**
     * Holds the job started by onCleanup so that onDataChanged can cancel it and wait for it
     * before writing the selected index.
     */
    private var cleanupJob: Job by cancelingJob()

    /**
     * retry() increments this counter. Only the SDUI branch of headerUiFlow observes it, where
     * each new value restarts the data-state subscription through flatMapLatest.
     */
    private val _retryTrigger = MutableStateFlow(0)

    /**
     * With the SDUI kit this is a Loading placeholder with no items, selecting the initial index.
     * Otherwise it is built at once from the vendor view data currently held for the module. This
     * property is initialized before uiState, so code reached from here must not rely on uiState
     * yet.
     */
    private val initialUiState = if (viewDataFlowSelector.shouldUseSduiKit(data.supportedViewData.isNotEmpty())) {
        UI(
            title = "Common:daily",
            description = "",
            initialIndex = data.initiallySelectedIndex ?: 0,
            selectedIndexes = listOf(data.initiallySelectedIndex ?: 0),
            data = emptyList(),
            onClickForecastItem = ::onSelectedIndex,
            loadState = LoadState.Loading,
        )
    } else {
        // Each getInstance call gets its type argument from the parameter it fills, so the same id
        // is read as three view data types.
        getUI(
            viewData = viewDataProvider.getInstance(data.id),
            insightsViewData = viewDataProvider.getInstance(data.id),
            currentObservationViewData = viewDataProvider.getInstance(data.id),
            index = initiallySelectedIndex,
        )
    }

    /**
     * Resets the shared day selection keys in the view data whenever the module data changes.
     */
    private val resetDataFlow = _dataFlow.mapLatest {
        // Each new module data waits for activation before any UI flow sees it, because both UI
        // flows start from this flow's output. The layover index is changed only when the app
        // state carries one; otherwise the previous value, initially 0, is kept.
        val appState = appStateRepository.awaitActivation()
        appState.selectedLayoverIndex?.let { selectedLayoverIndex = it.toInt() }
        // These writes finish before the data is emitted, so the UI flows rebuild only after the
        // shared keys are back at the initial index, the first day/night view and a zero offset.
        viewDataProvider.write(DAILY_HEADER_SELECTED_INDEX, initiallySelectedIndex)
        viewDataProvider.write(DAILY_DAY_NIGHT_SELECTED_INDEX, 0)
        viewDataProvider.write(DAILY_HEADER_NORMALIZATION_OFFSET, 0)
        // The data passes through unchanged. shareIn with replay 1 lets both UI flows share one
        // run of the writes above. With replayExpirationMillis 0, a resubscription after the stop
        // timeout reruns the reset instead of replaying the old value.
        it
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(
            stopTimeoutMillis = STOP_TIMEOUT_MS,
            replayExpirationMillis = 0,
        ),
        replay = 1,
    )

    // Insights and daily header data are collected in separate flows and merged into the UI state.
    private val insightsUiFlow: Flow<UI> = resetDataFlow.flatMapLatest { data ->
        select(
            id = data.id,
            viewDataType = InsightsViewData::class.java,
            onSdui = {
                getSduiDataFlow(from = data) { (currentObsState, forecastState) ->
                    getUIFromSduiKit(
                        forecastState = forecastState,
                        currentObs = currentObsState.valueOrNull(),
                        insightsViewData = viewDataProvider.getInstance(data.id),
                        index = uiState.value.selectedIndexes.firstOrNull() ?: 0,
                    )
                }
            },
            onVendorApi = { insightsViewDataFlow ->
                combine(
                    insightsViewDataFlow,
                    tripDetailsFlow(data),
                    airportFlow(data),
                ) { insightsViewData, tripDetails, airport ->
                    getUI(
                        viewData = viewDataProvider.getInstance(data.id),
                        insightsViewData = insightsViewData,
                        currentObservationViewData = viewDataProvider.getInstance(data.id),
                        index = uiState.value.selectedIndexes.firstOrNull() ?: 0,
                        tripDetailsModel = tripDetails,
                        airportDetailsModel = airport,
                    )
                }
            }
        )
    }

    /**
     * The SDUI branch here ignores insights and trip data: it passes index 0 and no trip or
     * airport. Its selection therefore comes from getNicestDaysFromSduiKit with null insights,
     * which gives [0] when observeClicks is set and the current selection otherwise.
     * insightsUiFlow, by contrast, passes the current first selection, reads insights from the
     * provider and never adds trip or airport data on its SDUI branch.
     */
    private val headerUiFlow: Flow<UI> = resetDataFlow.flatMapLatest { data ->
        select(
            id = data.id,
            viewDataType = DailyForecastViewData::class.java,
            onSdui = {
                _retryTrigger.flatMapLatest {
                    // Runs inside the retry flatMapLatest, so each retry() cancels the running
                    // combine and subscribes to both data states again.
                    getSduiDataFlow(from = data) { (currentObsState, forecastState) ->
                        getUIFromSduiKit(
                            forecastState = forecastState,
                            currentObs = currentObsState.valueOrNull(),
                            insightsViewData = null,
                            index = 0,
                            tripDetailsModel = null,
                            airportDetailsModel = null,
                        )
                    }
                }
            },
            onVendorApi = { dailyForecastViewFlow ->
                combine(
                    dailyForecastViewFlow,
                    tripDetailsFlow(data),
                    airportFlow(data),
                ) { dailyForecastViewData, tripDetails, airport ->
                    getUI(
                        viewData = dailyForecastViewData,
                        insightsViewData = viewDataProvider.getInstance(data.id),
                        currentObservationViewData = viewDataProvider.getInstance(data.id),
                        index = uiState.value.selectedIndexes.firstOrNull() ?: 0,
                        tripDetailsModel = tripDetails,
                        airportDetailsModel = airport,
                    )
                }
            }
        )
    }

    /**
     * Picks the SDUI kit flows or the vendor view data flow of [viewDataType] for the module, as
     * [initialUiState] does.
     */
    private fun <T : ViewData> select(
        id: String,
        viewDataType: Class<T>,
        onSdui: suspend () -> Flow<UI>,
        onVendorApi: (Flow<T?>) -> Flow<UI>,
    ): Flow<UI> =
        if (viewDataFlowSelector.shouldUseSduiKit(_dataFlow.value.supportedViewData.isNotEmpty())) {
            // select itself cannot suspend, so the suspending onSdui call is deferred into a cold
            // flow and runs only when collected. shouldUseSduiKit is evaluated again on every
            // flatMapLatest restart, using the latest module data.
            flow { emitAll(onSdui()) }
        } else {
            // Each emission is the vendor view data of the requested type, or null when none is
            // held.
            onVendorApi(viewDataProvider.observeViewDataOf(viewDataType, id))
        }

    /**
     * The current observations and the fifteen-day forecast of the module, each with its load state.
     */
    private suspend fun getSduiDataFlow(
        from: HourlyDailyViewModelData,
        transform: suspend (Pair<DataState<CurrentObservations>, DataState<FifteenDayDailyForecast>>) -> UI,
    ): Flow<UI> = combine(
        viewDataFlowSelector.selectViewDataState(from.id, SduiViewDataRequest.CurrentObservations, from.supportedViewData),
        viewDataFlowSelector.selectViewDataState(from.id, SduiViewDataRequest.FifteenDayDailyForecast, from.supportedViewData),
        ::Pair,
    ).map(transform)

    /**
     * The trip the module shows (its selectedTripId), or null.
     */
    private fun tripDetailsFlow(data: HourlyDailyViewModelData): Flow<TripDetailsModel?> =
        travelRepository.fetchTripDetails().map { trips -> trips.firstOrNull { it.id.toString() == data.selectedTripId } }

    /**
     * The tracked airport the module shows (its selectedAirportId), or null.
     */
    private fun airportFlow(data: HourlyDailyViewModelData): Flow<AirportModel?> =
        travelRepository.fetchTrackedAirports().map { airports -> airports.firstOrNull { it.id.toString() == data.selectedAirportId } }

    /**
     * Merges the insights and header UI flows; while a new load is in progress the previous
     * content is kept.
     */
    val uiState: StateFlow<UI> = merge(insightsUiFlow, headerUiFlow).onEach { ui ->
        logger.d(TAG, LoggingMetaTags.viewModel) { "new ui=$ui" }
    }.scan(initialUiState) { prevUi, newUi ->
        val freshInitialIndex = newUi.selectedIndexes.firstOrNull() ?: 0
        // Each emission from either merged flow replaces the whole state, except in one case. When
        // a reload reports Loading while the previous state had Content, the previous items and
        // selection are kept and only loadState becomes Loading. Example: 14 items showing,
        // retry() emits Loading with no items, and the 14 items stay visible with a Loading flag.
        // Content and error states replace the state fully. In both branches initialIndex becomes
        // the new first selected index, or 0 when none.
        val shouldPreserve =
            newUi.loadState == LoadState.Loading && prevUi.loadState == LoadState.Content
        if (shouldPreserve) {
            prevUi.copy(loadState = LoadState.Loading, initialIndex = freshInitialIndex)
        } else {
            newUi.copy(initialIndex = freshInitialIndex)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = STOP_TIMEOUT_MS),
        initialValue = initialUiState,
    )

    /**
     * Determines if there is sufficient data to display the widget
     */
    override val isValid: StateFlow<Boolean> = uiState.map {
        // False only when the latest state has no day items. On the SDUI path the initial Loading
        // placeholder has none, so once collected this reads false until forecast items arrive.
        it.data.isNotEmpty()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = STOP_TIMEOUT_MS),
        initialValue = true, // assume widget is valid
    )

    /**
     * Returns a list with at most one index: the forecast day matching the date of the trip leg or
     * airport chosen by forecastType. Layover types use selectedLayoverIndex, and a missing
     * layover at that index yields an empty list. dateTime is converted with toLong and passed to
     * filterDayIndex as epoch milliseconds. Forecast types without a branch also give an empty
     * list.
     */
    private fun getSelectedTripDateIndex(
        dailyForecastViewData: DailyForecastViewData?,
        tripDetailsModel: TripDetailsModel?,
        airportDetailsModel: AirportModel?,
    ): List<Int> {
        val selectedDates = mutableListOf<Int>()
        when (data.forecastType) {
            TripCardType.OUTBOUND_TRIP_DEPARTURE -> tripDetailsModel?.outboundTrip?.departure?.dateTime?.let { departureTime ->
                filterDayIndex(dailyForecastViewData, departureTime.toLong(), selectedDates)
            }

            TripCardType.OUTBOUND_TRIP_ARRIVAL -> tripDetailsModel?.outboundTrip?.arrival?.dateTime?.let { arrivalTime ->
                filterDayIndex(dailyForecastViewData, arrivalTime.toLong(), selectedDates)
            }

            TripCardType.OUTBOUND_TRIP_LAYOVER -> tripDetailsModel?.outboundTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )?.dateTime?.let { layoverTime ->
                filterDayIndex(dailyForecastViewData, layoverTime.toLong(), selectedDates)
            }

            TripCardType.RETURN_TRIP_DEPARTURE -> tripDetailsModel?.returnTrip?.departure?.dateTime?.let { departureTime ->
                filterDayIndex(dailyForecastViewData, departureTime.toLong(), selectedDates)
            }

            TripCardType.RETURN_TRIP_ARRIVAL -> tripDetailsModel?.returnTrip?.arrival?.dateTime?.let { arrivalTime ->
                filterDayIndex(dailyForecastViewData, arrivalTime.toLong(), selectedDates)
            }

            TripCardType.RETURN_TRIP_LAYOVER -> tripDetailsModel?.returnTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )?.dateTime?.let { layoverTime ->
                filterDayIndex(dailyForecastViewData, layoverTime.toLong(), selectedDates)
            }

            // For a tracked airport the date comes from the track date converted to epoch
            // milliseconds, not from trip details.
            TripCardType.TRACKED_AIRPORT -> airportDetailsModel?.trackDate?.date?.toInstant()
                ?.toEpochMilli()?.let { airportDepartureTime ->
                    filterDayIndex(dailyForecastViewData, airportDepartureTime, selectedDates)
                }

            else -> null
        }

        return selectedDates
    }

    /**
     * Retrieves the index of the day that matches a given date, when the forecast starts less
     * than a week before that date.
     *
     * @param dailyForecastViewData The data containing daily forecast information.
     * @param date The target date to match in milliseconds.
     * @param selectedIndexes An output list where the matching index, if any, will be added.
     */
    private fun filterDayIndex(
        dailyForecastViewData: DailyForecastViewData?,
        date: Long,
        selectedIndexes: MutableList<Int>,
    ) {
        // Null vendor data or a null date list means no index is added.
        val validTimeLocal = dailyForecastViewData?.response?.validTimeLocal

        // The target calendar day is taken in UTC, not in the forecast's local time.
        val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneOffset.UTC)
        val targetDate = DateISO8601(zonedDateTime).date

        // The list is searched only if the target day of year minus the first day's day of year is
        // under 7. Example: first day 100, target 105 gives 5, so the list is searched; target 107
        // gives 7, so it is not. A target before the first day gives a negative difference and
        // passes. The match then needs day, month and year to be equal. No match (indexOfFirst
        // gives -1) returns without adding anything.
        val matchingIndex = validTimeLocal
            ?.takeIf { it.getOrNull(0)?.date?.run { targetDate.dayOfYear - dayOfYear < 7 } == true }
            ?.indexOfFirst { forecast ->
                forecast?.date?.run {
                    dayOfMonth == targetDate.dayOfMonth &&
                        month == targetDate.month &&
                        year == targetDate.year
                } == true
            }?.takeIf { it >= 0 } ?: return

        selectedIndexes.add(matchingIndex)
    }

    /**
     * Returns the normalization offset to align the DailyForecast list with the CurrentObs day.
     *
     * 1. If CurrentObs or the first forecast day is missing: No normalization offset (0)
     * 2. If CurrentObs and first forecast day don't match: Return offset of 1 to skip the leading item
     * 3. If they match: offset = 0
     */
    private fun calculateNormalizationOffset(
        currentObsDayOfYear: Int?,
        dailyForecastDayOfYear: Int?,
    ): Int {
        // Example: current observations on day 150 and first forecast day 149 give 1, so the first
        // forecast day is dropped.
        return if (currentObsDayOfYear != null &&
            dailyForecastDayOfYear != null &&
            currentObsDayOfYear != dailyForecastDayOfYear
        ) {
            1
        } else {
            0
        }
    }

    /**
     * Same rules as filterDayIndex, but for SDUI kit days, whose local times are ISO strings
     * parsed with DateParser. If the first day's time is missing or cannot be parsed, the
     * seven-day check fails and nothing is added. A day that cannot be parsed never matches.
     */
    private fun filterDayIndexFromSduiKit(
        days: List<FifteenDayDailyForecast.Day>?,
        date: Long,
        selectedIndexes: MutableList<Int>,
    ) {
        val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneOffset.UTC)
        val targetDate = DateISO8601(zonedDateTime).date

        val matchingIndex = days
            ?.takeIf { it.getOrNull(0)?.validTimeLocal?.let { DateParser.parseZonedFromISO(it)?.run { targetDate.dayOfYear - dayOfYear < 7 } } == true }
            ?.indexOfFirst { day ->
                val firstDayDate = day.validTimeLocal?.let {
                    DateParser.parseZonedFromISO(it)
                }
                firstDayDate?.run {
                    dayOfMonth == targetDate.dayOfMonth &&
                        month == targetDate.month &&
                        year == targetDate.year
                } == true
            } ?: -1

        if (matchingIndex >= 0) {
            selectedIndexes.add(matchingIndex)
        }
    }

    /**
     * Returns the index of the forecast day that matches the trip or airport date for the
     * current forecast type.
     */
    private fun getSelectedTripDateIndexFromSduiKit(
        forecast: FifteenDayDailyForecast?,
        tripDetailsModel: TripDetailsModel?,
        airportDetailsModel: AirportModel?,
    ): List<Int> {
        // As in getSelectedTripDateIndex, at most one index is returned. Forecast types without a
        // branch return an empty list at once.
        val selectedDates = mutableListOf<Int>()
        val days = forecast?.days

        when (data.forecastType) {
            TripCardType.OUTBOUND_TRIP_DEPARTURE -> tripDetailsModel?.outboundTrip?.departure?.dateTime?.let { departureTime ->
                filterDayIndexFromSduiKit(days, departureTime.toLong(), selectedDates)
            }

            TripCardType.OUTBOUND_TRIP_ARRIVAL -> tripDetailsModel?.outboundTrip?.arrival?.dateTime?.let { arrivalTime ->
                filterDayIndexFromSduiKit(days, arrivalTime.toLong(), selectedDates)
            }


            TripCardType.OUTBOUND_TRIP_LAYOVER -> tripDetailsModel?.outboundTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )?.dateTime?.let { layoverTime ->
                filterDayIndexFromSduiKit(days, layoverTime.toLong(), selectedDates)
            }

            TripCardType.RETURN_TRIP_DEPARTURE -> tripDetailsModel?.returnTrip?.departure?.dateTime?.let { departureTime ->
                filterDayIndexFromSduiKit(days, departureTime.toLong(), selectedDates)
            }

            TripCardType.RETURN_TRIP_ARRIVAL -> tripDetailsModel?.returnTrip?.arrival?.dateTime?.let { arrivalTime ->
                filterDayIndexFromSduiKit(days, arrivalTime.toLong(), selectedDates)
            }

            TripCardType.RETURN_TRIP_LAYOVER -> tripDetailsModel?.returnTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )?.dateTime?.let { layoverTime ->
                filterDayIndexFromSduiKit(days, layoverTime.toLong(), selectedDates)
            }

            TripCardType.TRACKED_AIRPORT -> airportDetailsModel?.trackDate?.date?.toInstant()
                ?.toEpochMilli()?.let { airportDepartureTime ->
                    filterDayIndexFromSduiKit(days, airportDepartureTime, selectedDates)
                }

            else -> return emptyList()
        }

        return selectedDates
    }

    /**
     * Chooses the highlighted days in three tiers. First, the first ActivityInsightInstanceData in
     * the response sets an insight type. Its key is compared case-insensitively with the
     * InsightType entries, falling back to the default of the first entry. If no such insight
     * exists, observeClicks gives just the index passed in. Otherwise the current selection is
     * kept.
     */
    private fun getNicestDays(
        dailyForecastViewData: DailyForecastViewData?,
        insightsViewData: InsightsViewData?,
        index: Int,
    ): List<Int> {
        val activityInsight = insightsViewData
            ?.response
            ?.firstNotNullOfOrNull { it as? ActivityInsightInstanceData }

        return if (activityInsight != null) {
            val currentInsightType = InsightType.entries.firstOrNull {
                it.key.lowercase() == activityInsight.insightType?.lowercase()
            } ?: InsightType.entries.first().default


            // Takes the first response entry of any kind that resolves to the same type. If that
            // entry is not an ActivityInsightInstanceData, the result is empty; there is no fall
            // back to the click or selection tiers.
            val activityInsightForType = insightsViewData?.response?.firstOrNull { insight ->
                val insightType: InsightType = InsightType.entries.firstOrNull {
                    it.key.lowercase() == insight?.insightType?.lowercase()
                } ?: InsightType.entries.first().default
                insightType == currentInsightType
            }

            val nicestDays = (activityInsightForType as? ActivityInsightInstanceData)
                ?.supplement
            // Each nicest day is matched by equality against the vendor validTimeUtc list, and
            // days not found are dropped. Example: validTimeUtc [t0, t1, t2] with nicestDays [t2,
            // x] gives [2].
            val nicestDaysIndex = nicestDays?.nicestDays?.filterNotNull()?.mapNotNull { day ->
                val date = dailyForecastViewData?.response?.validTimeUtc?.indexOf(day)
                date?.takeIf { it >= 0 }
            }
            nicestDaysIndex.orEmpty()
        } else if (data.observeClicks) {
            listOf(index)
        } else {
            // When this runs while initialUiState is being built, uiState is not yet assigned and
            // reading it throws. runCatching turns that into an empty selection.
            runCatching {
                uiState.value.selectedIndexes
            }.getOrDefault(emptyList())
        }
    }

    /**
     * Returns the indices of the forecast days to select: the nicest days of the matching
     * activity insight, the clicked index, or the current selection.
     */
    private fun getNicestDaysFromSduiKit(
        forecast: FifteenDayDailyForecast?,
        insightsViewData: InsightsViewData?,
        index: Int,
    ): List<Int> {
        // Same tiers as getNicestDays, but nicest days are matched against the validTimeUtc of
        // each SDUI forecast day.
        val activityInsight = insightsViewData
            ?.response
            ?.firstNotNullOfOrNull { it as? ActivityInsightInstanceData }

        return if (activityInsight != null) {
            val currentInsightType = InsightType.entries.firstOrNull {
                it.key.lowercase() == activityInsight.insightType?.lowercase()
            } ?: InsightType.entries.first().default

            val activityInsightForType = insightsViewData?.response?.firstOrNull { insight ->
                val insightType: InsightType = InsightType.entries.firstOrNull {
                    it.key.lowercase() == insight?.insightType?.lowercase()
                } ?: InsightType.entries.first().default
                insightType == currentInsightType
            }

            val nicestDays = (activityInsightForType as? ActivityInsightInstanceData)
                ?.supplement

            val days = forecast?.days?.map { it.validTimeUtc }
            val nicestDaysIndex = nicestDays?.nicestDays?.filterNotNull()?.mapNotNull { day ->
                val date = days?.indexOf(day)
                date?.takeIf { it >= 0 }
            }
            nicestDaysIndex.orEmpty()
        } else if (data.observeClicks) {
            listOf(index)
        } else {
            runCatching {
                uiState.value.selectedIndexes
            }.getOrDefault(emptyList())
        }
    }

    /**
     * Returns whether the day part exists for the day at [index]; true when that day is missing.
     */
    private fun FifteenDayDailyForecast?.isDayEnabled(index: Int): Boolean {
        // A null forecast or an index outside the day list counts as enabled. Otherwise the result
        // is false only when that day has no day part.
        val day = this?.days?.getOrNull(index) ?: return true
        return day.day != null
    }

    /**
     * Returns the UI state for the Daily Forecast
     *
     * @param tripDetailsModel and [airportDetailsModel] models are utilized to
     * provide the trip and airport specific location and selected day
     *
     */
    private fun getUI(
        viewData: DailyForecastViewData?,
        insightsViewData: InsightsViewData?,
        currentObservationViewData: CurrentObservationsViewData?,
        index: Int,
        tripDetailsModel: TripDetailsModel? = null,
        airportDetailsModel: AirportModel? = null,
    ): UI {

        // The day list, the selection and the current observations are all taken from the vendor
        // view data passed in.
        logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found; id=${data.id}, viewData=$viewData" }

        //
        // Data wiring
        //
        val selectedIndexes = tripDetailsModel?.let {
            // A trip or airport model, when present, always yields a list, possibly empty. An
            // empty list is not null, so nicest days and the click index are then never used.
            getSelectedTripDateIndex(viewData, it, airportDetailsModel)
        } ?: airportDetailsModel?.let {
            getSelectedTripDateIndex(viewData, tripDetailsModel, it)
        } ?: getNicestDays(viewData, insightsViewData, index)

        //
        // Convert the vendor view data to the SDUI forecast model
        //
        val forecast = viewData.toFifteenDayForecast()

        // initiallySelectedIndex is copied into initialIndex here, but uiState's scan replaces it
        // with the first selected index. The description is the second long insight text of the
        // first insight, or an empty string when missing.
        val cityAndDistrict = getCityAndDistrict(tripDetailsModel, airportDetailsModel)

        //
        // Turn into state for UI to render
        //
        return UI(
            title = "Common:daily",
            cityAndDistrict = cityAndDistrict,
            description = insightsViewData
                ?.response
                ?.firstOrNull()
                ?.insightTextLong
                ?.getOrNull(1)
                .orEmpty(),
            initialIndex = initiallySelectedIndex,
            selectedIndexes = selectedIndexes,
            data = getDataFromSduiKit(forecast, currentObsEntity = currentObservationViewData.toCurrentObservations()),
            onClickForecastItem = ::onSelectedIndex,
            isDayEnabled = forecast.isDayEnabled(
                index,
            ),
        )
    }

    /**
     * Returns the UI state for the Daily Forecast from the SDUI data
     *
     * @param tripDetailsModel and [airportDetailsModel] models are utilized to
     * provide the trip and airport specific location and selected day
     *
     */
    private fun getUIFromSduiKit(
        forecastState: DataState<FifteenDayDailyForecast>,
        currentObs: CurrentObservations?,
        insightsViewData: InsightsViewData?,
        index: Int,
        tripDetailsModel: TripDetailsModel? = null,
        airportDetailsModel: AirportModel? = null,
    ): UI {

        // While the forecast is loading or has failed there is no value, so the item list is
        // empty. The selection then comes from the fallback tiers, and loadState carries the
        // state.
        val forecast = forecastState.valueOrNull()
        //
        // Data wiring
        //
        val selectedIndexes = tripDetailsModel?.let {
            // As in getUI, trip or airport data, when present, decides the selection even when no
            // day matches.
            getSelectedTripDateIndexFromSduiKit(forecast, it, airportDetailsModel)
        } ?: airportDetailsModel?.let {
            getSelectedTripDateIndexFromSduiKit(forecast, tripDetailsModel, it)
        } ?: getNicestDaysFromSduiKit(forecast, insightsViewData, index)

        // The description and the index-based isDayEnabled follow the same rules as in getUI.
        val cityAndDistrict = getCityAndDistrict(tripDetailsModel, airportDetailsModel)

        //
        // Turn into state for UI to render
        //
        return UI(
            title = "Common:daily",
            cityAndDistrict = cityAndDistrict,
            description = insightsViewData
                ?.response
                ?.firstOrNull()
                ?.insightTextLong
                ?.getOrNull(1)
                .orEmpty(),
            initialIndex = initiallySelectedIndex,
            selectedIndexes = selectedIndexes,
            data = getDataFromSduiKit(forecast, currentObs),
            onClickForecastItem = ::onSelectedIndex,
            isDayEnabled = forecast.isDayEnabled(
                index,
            ),
            loadState = forecastState.toLoadState(),
        )
    }

    /**
     * The when covers null and every TripCardType constant without an else branch. Adding a
     * constant to the enum therefore requires a branch here. Non-location types return the same
     * resource key as the title. Location types return the address of the matching airport, or
     * null when any link in the chain is missing.
     */
    private fun getCityAndDistrict(
        tripDetailsModel: TripDetailsModel?,
        airportDetailsModel: AirportModel?
    ): String? {
        return when (data.forecastType) {
            null,
            TripCardType.EDIT_AIRPORT,
            TripCardType.OUTBOUND_TRIP_PAST,
            TripCardType.UPCOMING_TRIP_SEARCH,
            TripCardType.RETURN_TRIP_PAST,
            TripCardType.EDIT_LAYOVER,
            TripCardType.ACTIVITY_HUB,
            TripCardType.EDIT_TRIP -> {
                // we'll just use "daily" in these scenarios
                "Common:daily"
            }
            TripCardType.OUTBOUND_TRIP_DEPARTURE -> {
                tripDetailsModel?.outboundTrip?.departure?.airport?.address
            }
            TripCardType.OUTBOUND_TRIP_ARRIVAL -> {
                tripDetailsModel?.outboundTrip?.arrival?.airport?.address
            }
            TripCardType.OUTBOUND_TRIP_LAYOVER -> {
                tripDetailsModel?.outboundTrip?.layover?.getOrNull(selectedLayoverIndex)?.airport?.address
            }
            TripCardType.RETURN_TRIP_DEPARTURE -> tripDetailsModel?.returnTrip?.departure?.airport?.address
            TripCardType.RETURN_TRIP_ARRIVAL -> tripDetailsModel?.returnTrip?.arrival?.airport?.address
            TripCardType.RETURN_TRIP_LAYOVER -> tripDetailsModel?.returnTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )?.airport?.address
            // A tracked airport uses its own address, not a trip leg.
            TripCardType.TRACKED_AIRPORT -> airportDetailsModel?.address
        }
    }

    /**
     * Generates forecast data for the daily header list based on SDUI forecast data
     *
     * @param rawSourceData The daily forecast data.
     * @param currentObsEntity The current observations used to align the first forecast day.
     * @return A list of forecast items to be displayed in the daily header.
     */
    private fun getDataFromSduiKit(
        rawSourceData: FifteenDayDailyForecast?,
        currentObsEntity: CurrentObservations?,
    ): List<DailyHeaderForecastItemData> {
        // Without forecast days the list is empty, which makes isValid false.
        val days = rawSourceData?.days ?: return emptyList()
        // timeZone holds the day of year of the current observation's local time, or null when
        // there is no observation or its time cannot be parsed.
        val timeZone = currentObsEntity?.let {
            currentObsEntity.validTimeLocal
                ?.let { DateParser.parseZonedFromISO(it) }
        }?.dayOfYear

        // The day of year of the first forecast day, parsed from its local time.
        val todayDayOfYear = days.firstOrNull()?.validTimeLocal
            ?.let { DateParser.parseZonedFromISO(it) }
            ?.dayOfYear


        // Example: observation on day 200 and first forecast day 199 give offset 1, so 15 forecast
        // days become 14 items. The offset is written asynchronously on the injected scope each
        // time a list is built, from both UI flows. Other readers of the key can therefore briefly
        // see the earlier value.
        val normalizationOffset = calculateNormalizationOffset(timeZone, todayDayOfYear)
        scope.launch {
            // Publish the offset in the view data
            viewDataProvider.write(DAILY_HEADER_NORMALIZATION_OFFSET, normalizationOffset)
        }

        // Drop the first day if the current observation is not on the same day as the first forecast
        // day
        return days.drop(normalizationOffset).map {
            // Both a missing local time and one that cannot be parsed show as "--".
            val date = it.validTimeLocal
                ?.let {
                    DateParser.parseZonedFromISO(it)
                }?.let {
                    DateFormatters.Localized.dd.toText(it)
                } ?: "--"

            // The day part's icon code is preferred, and the night part's code is used when the
            // day part or its code is null. The same fallback picks the retro icon and the
            // precipitation chance.
            val iconDrawableId = weatherIconResourceProvider.drawable(it.day?.iconCode ?: it.night?.iconCode)
            val iconColorNightBackground = weatherIconResourceProvider.retroDrawable(it.day?.iconCode ?: it.night?.iconCode)
            val precipChance = it.day?.precipChance ?: it.night?.precipChance

            // The high comes only from the day part and the low only from the night part. A
            // missing value shows as "--"; a missing weekday shows as an empty string.
            DailyHeaderForecastItemData(
                dayOfWeek = it.dayOfWeek?.let {
                    DateFormatters.Localized.transformWeekDayFormatShort(
                        it,
                    )
                } ?: "",
                ddInMonth = date,
                high = it.day?.temperature?.let { "${it}°" } ?: "--",
                low = it.night?.temperature?.let { "${it}°" } ?: "--",
                weatherIcon = iconDrawableId,
                retroWeatherIcon = iconColorNightBackground,
                precipChance = precipChance?.let { "$it%" } ?: "--",
            )
        }
    }

    /**
     * Clicks are published only when observeClicks is set. This view model does not change its own
     * uiState here; the written index is used by readers of the shared key.
     */
    private fun onSelectedIndex(index: Int) {
        if (data.observeClicks) {
            viewModelScope.launch {
                viewDataProvider.write(
                    key = DAILY_HEADER_SELECTED_INDEX,
                    value = index,
                )
            }
        }
    }

    /**
     * Resets the stored data when the composable unbinds from the view model
     */
    override fun onCleanup() {
        // Resets the three shared keys on the Main dispatcher. The job is stored so a later
        // onDataChanged can cancel it and wait for it before writing its own index.
        cleanupJob = scope.launch(Dispatchers.Main) {
            viewDataProvider.write(
                key = DAILY_HEADER_SELECTED_INDEX,
                value = 0,
            )
            viewDataProvider.write(
                key = DAILY_DAY_NIGHT_SELECTED_INDEX,
                value = 0,
            )
            viewDataProvider.write(
                key = DAILY_HEADER_NORMALIZATION_OFFSET,
                value = 0,
            )
        }
    }

    /**
     * Only the SDUI branch of headerUiFlow restarts. The vendor path and insightsUiFlow do not
     * observe the counter.
     */
    fun retry() {
        _retryTrigger.value += 1
    }

    /**
     * Updates the initially selected index used when building the UI state.
     */
    fun updateInitialIndex(index: Int) {
        // The new value reaches the shared key on the next reset in resetDataFlow, and is copied
        // into UI states built afterwards. In uiState those copies are replaced by the first
        // selected index.
        initiallySelectedIndex = index
    }

    /**
     * Order matters. The index is updated before the data is pushed so the reset in resetDataFlow
     * writes the new value. The cleanup job is then cancelled and joined so its zero writes cannot
     * land after the new index.
     */
    override fun onDataChanged(data: HourlyDailyViewModelData) {
        this.data = data
        if (data.observeClicks) initiallySelectedIndex = data.initiallySelectedIndex ?: 0
        _dataFlow.value = data
        if (data.observeClicks) {
            // The current job is captured once, so the launched coroutine joins exactly the job
            // that was cancelled.
            val job = cleanupJob
            job.cancel()
            viewModelScope.launch {
                job.join()
                viewDataProvider.write(DAILY_HEADER_SELECTED_INDEX, data.initiallySelectedIndex ?: 0)
            }
        }
    }

    /**
     * The keys are shared through viewDataProvider and read by code outside this class. Changing
     * their strings disconnects those readers.
     */
    companion object {
        /**
         * View data key for the selected day index.
         */
        const val DAILY_HEADER_SELECTED_INDEX =
            "com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX"

        /**
         * View data key for the selected day or night view.
         */
        const val DAILY_DAY_NIGHT_SELECTED_INDEX =
            "com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_DAY_NIGHT_SELECTED_INDEX"

        /**
         * Normalization offset added to the index to align the DailyForecast list with the current obs day
         */
        const val DAILY_HEADER_NORMALIZATION_OFFSET =
            "com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_NORMALIZATION_OFFSET"

        private const val TAG = "WeekGraphViewModel"
        /**
         * Shared flows keep collecting for 5,000 ms after the last collector leaves. A
         * resubscription within that time neither restarts loading nor reruns the reset writes.
         */
        private const val STOP_TIMEOUT_MS = 5_000L

        /**
         * Trip and airport ids come from the current route's navigation parameters.
         * initiallySelectedIndex is not passed, so the model data gets its default, which is not
         * set here.
         */
        @Composable
        fun get(
            id: String,
            observeClicks: Boolean,
            forecastType: TripCardType? = null,
            supportedViewData: List<String> = emptyList(),
        ): HourlyDailyViewModel = sduiViewModel(
            data = HourlyDailyViewModelData(
                id = id,
                observeClicks = observeClicks,
                forecastType = forecastType,
                selectedTripId = NavigationParameters.routeNavigationParam().get(LocalNavigationParam.SelectedTripId),
                selectedAirportId = NavigationParameters.routeNavigationParam().get(LocalNavigationParam.SelectedAirportId),
                supportedViewData = supportedViewData,
            ),
        )
    }
}
