/*
 * Turns the selected daily forecast page into the state of an ad insight card and tells the ad
 * service when that card's ad must reload. onDataChanged starts one coroutine that combines the
 * header index, the day/night tab index, the header offset, the forecast state and app state
 * (theme, viewed place, ad-free flag). It feeds each combination to buildUIFromForecast, whose
 * result goes into _uiState. buildUIFromForecast compares the input with the previous page, tab
 * and location kept in fields, decides whether to reload and emits the ad events. setIsPremiumAd
 * drives the expandable header's background and text mode, using the theme and the day/night value
 * last stored by that path.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.toLoadState
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderData
import com.weather.corgikit.sdui.rendernodes.expandableheader.UiState
import com.weather.corgikit.sdui.viewdata.SduiDataFlowSelector
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.ui.PremiumAdBgMediaConfig
import com.weather.helios.utils.DayNightTextMode.TextMode
import com.weather.resources.DarkColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateParser
import com.weather.util.datetime.LocalizedDateFormatter
import com.weather.util.logging.Logger
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The constructor data goes to the base view model, and init starts the flow collection at once,
 * so the card starts updating as soon as the model is built.
 */
class DailyAdInsightViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val heliosCoreService: HeliosCoreService,
    private val logger: Logger,
    data: DailyAdViewModelData,
    private val appStateRepository: AppStateRepository,
    private val viewDataSourceSelector: SduiDataFlowSelector
) : SduiViewModel<DailyAdViewModelData>(data) {
    /**
     * data is a var, but the flow always publishes new UI instances built by getUI or copied from
     * EmptyUI.
     */
    data class UI(
        var data: DailyAdInsightData,
        val loadState: LoadState = LoadState.Loading
    )

    /**
     * -1 means no header page has been handled yet, so the first call always counts as a page
     * change and reloads.
     */
    private var previousWeekDayIndex = -1
    /**
     * Holds the tab index seen when the page or location last changed. It stays set while the tab
     * index matches that value, which makes dayOrNight ignore the tab until the user moves off it.
     */
    private var tabIndexOnDayChange: Int? = null
    /**
     * Updated only when the page and location are unchanged, so it records tab switches within one
     * day.
     */
    private var previousTabIndex = -1
    private var previousLocationId: String? = null
    /**
     * notNull throws if read before being assigned, and buildUIFromForecast assigns it before
     * every read.
     */
    private var shouldReload: Boolean by Delegates.notNull()

    private var job: Job by cancelingJob()

    /**
     * Starts as EmptyUI, so observers see an empty card until the combined flows first emit.
     */
    val _uiState = MutableStateFlow(EmptyUI)
    val uiState: StateFlow<UI> = _uiState

    private val _isPremiumAd = MutableStateFlow(false)
    val isPremiumAd: StateFlow<Boolean> = _isPremiumAd

    /**
     * Written on every forecast build and read by setIsPremiumAd to choose the header text mode
     * when the premium background is removed.
     */
    private var selectedTheme: String = DarkColors.key

    init {
        onDataChanged(data)
    }

    private fun buildUIFromForecast(
        forecastState: DataState<FifteenDayDailyForecast>,
        headerIndex: Int,
        dayNightIndex: Int,
        headerNormalizationOffset: Int,
        kelvinTheme: String?,
        locationId: String?,
        hasAdFree: Boolean
    ): UI {
        val forecast = forecastState.valueOrNull()
        // The ad slot name is 1-based, so slotName "slot" with headerIndex 2 gives "slot3".
        val adModelId = data.slotName + (headerIndex + 1)
        // Maps the header position onto the forecast day list, so headerIndex 0 with offset 1
        // reads days[1].
        val normalizedHeaderIndex = headerIndex + headerNormalizationOffset
        val day = forecast?.days?.getOrNull(normalizedHeaderIndex)
        // A day can lack its daytime part, for example late in the current day, which leaves only
        // night.
        val isDayEnabled = day?.day != null
        selectedTheme = kelvinTheme ?: DarkColors.key
        // This must run before previousLocationId and previousWeekDayIndex are updated below,
        // because it compares against the last call.
        if ((previousWeekDayIndex != -1 && previousWeekDayIndex != headerIndex) ||
            (previousLocationId != null && previousLocationId != locationId)
        ) {
            tabIndexOnDayChange = dayNightIndex
        } else if (tabIndexOnDayChange != null && dayNightIndex == tabIndexOnDayChange) {
            // don't reset
        } else {
            tabIndexOnDayChange = null
        }

        // Example: moving to page 3 while the tab index is 1 stores 1 in tabIndexOnDayChange, so
        // the card shows DAY if that day has a daytime part. It follows the tab only after the tab
        // index changes.
        val dayOrNight =
            if (!isDayEnabled && headerIndex == 0) DayOrNight.NIGHT // for first page
            else if (tabIndexOnDayChange != null) (if (isDayEnabled) DayOrNight.DAY else DayOrNight.NIGHT)
            else if (dayNightIndex == 0) DayOrNight.DAY else DayOrNight.NIGHT

        // True when the location matches the previous one, including two null locations.
        val isLocationChanged = previousLocationId == locationId
        previousLocationId = locationId

        // false only when just the day/night tab of the same day changed
        var isFullRefresh = true
        // Reset on every call, so a reload is requested only by the checks below.
        shouldReload = false
        // A new page or a different location triggers a full ad refresh.
        if (previousWeekDayIndex != headerIndex || !isLocationChanged) {
            previousWeekDayIndex = headerIndex
            shouldReload = true
        } else {
            // With the same page and location, only a tab change reloads, and that reload is
            // partial. A day tab on a day without a daytime part is logged and ignored.
            if (!isDayEnabled && dayNightIndex == 0) {
                // tabIndex should be night if isDayEnabled is false
                logger.d(TAG, LoggingMetaTags.viewModel) { "tabIndex is not supposed to be day when isDayEnabled is false" }
            } else {
                if (previousTabIndex != dayNightIndex) {
                    isFullRefresh = false
                    previousTabIndex = dayNightIndex
                    shouldReload = true
                }
            }
        }

        // Daytime backgrounds get dark text and night backgrounds get light text.
        val textMode = if (dayOrNight.isDay()) TextMode.DARK else TextMode.LIGHT
        // When the user is ad-free, the header falls back to its normal, non-premium look.
        if (hasAdFree) {
            setIsPremiumAd(false)
        } else {
            data.expandableHeaderViewModel.updateTextMode(textMode, true)
        }

        return getUI(
            forecastState,
            adModelId,
            dayOrNight,
            dayNightIndex,
            headerIndex,
            normalizedHeaderIndex,
            shouldReload,
            textMode
        ).also {
            // Events are sent only when something relevant changed, so repeated emissions of the
            // same page and tab do not refresh the ad again.
            if (shouldReload) {
                heliosCoreService.emitEvent(HeliosEvent.OnDailyTabSelected(adModelId))
                heliosCoreService.emitEvent(
                    HeliosEvent.RefreshAd(
                        AdModel(adModelId),
                        isFullRefresh,
                        "DailyAdInsightsViewModel"
                    )
                )
            }
        }
    }

    /**
     * displayWeekdayIndex is the raw header position used for ad targeting, and actualWeekdayIndex
     * is the offset index into the forecast days.
     */
    private fun getUI(
        forecastState: DataState<FifteenDayDailyForecast>,
        adModelId: String,
        dayOrNight: DayOrNight = DayOrNight.UNKNOWN,
        tabToggle: Int,
        displayWeekdayIndex: Int = -1,
        actualWeekdayIndex: Int = -1,
        isLoadingTrigger: Boolean,
        textMode: TextMode = TextMode.DARK
    ): UI {
        val forecast = forecastState.valueOrNull()
        val loadState = forecastState.toLoadState()
        logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found; id=${data.id}, forecast=$forecast" }
        logger.d(TAG, LoggingMetaTags.viewModel) { "getUI dayOrNight:$dayOrNight toggle:$tabToggle displayWeekdayIndex:$displayWeekdayIndex actualWeekdayIndex:$actualWeekdayIndex shouldReload:$isLoadingTrigger textMode=$textMode" }
        // The card is shown once a header index exists and data has arrived or loading has ended.
        // A missing day at that index yields a Failed state, not an empty loading one.
        val show = displayWeekdayIndex != -1 && (forecast != null || loadState != LoadState.Loading)
        return if (show) {
            forecast?.days?.getOrNull(actualWeekdayIndex)?.let { day ->
                val dayTime = getTimeLabel(day)
                val summaryText = getData(day, dayOrNight)
                UI(
                    DailyAdInsightData(
                        dayOrNight,
                        dayTime,
                        summaryText,
                        AdParameters(
                            adUnit = AdUnit(adModelId),
                            shouldReload = isLoadingTrigger,
                            extraCustomParams = getExtraCustomParamsForDailyAd(dayOrNight.isDay()),
                            weekDayIndex = displayWeekdayIndex
                        ),
                        textMode,
                    ),
                    loadState
                ).also {
                    logger.d(TAG, LoggingMetaTags.viewModel) { "getUI UI = $it" }
                }
            } ?: (EmptyUI.copy(loadState = LoadState.Failed))
        } else {
            EmptyUI.copy(loadState = loadState)
        }
    }

    /**
     * Returns "" when the day or its local time is missing. Otherwise it formats the full weekday,
     * short month and two-digit day, then adds ": ".
     */
    fun getTimeLabel(day: FifteenDayDailyForecast.Day?): String {
        val dt = day?.validTimeLocal?.let { DateParser.parseZonedFromISO(it) } ?: return ""
        return LocalizedDateFormatter("EEEE, MMM dd", "EEEE, MMM dd").toText(dt) + ": "
    }

    /**
     * Uses the narrative of the requested part, then the other part's narrative, then a fixed
     * message. UNKNOWN is treated like DAY here.
     */
    fun getData(day: FifteenDayDailyForecast.Day?, dayOrNight: DayOrNight): String {
        val dayData = if (dayOrNight == DayOrNight.NIGHT) day?.night else day?.day

        return dayData?.narrative
            ?: (if (dayOrNight == DayOrNight.NIGHT) day?.day else day?.night)?.narrative
            ?: "Data unavailable"
    }

    /**
     * Forwards the layout position to the header model, which owns the overlap logic.
     */
    fun checkOverlap(layoutCoordinates: LayoutCoordinates) {
        data.expandableHeaderViewModel.checkOverlap(layoutCoordinates)
    }

    /**
     * Stops the forecast collection started by onDataChanged.
     */
    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Replaces the data first, so the new coroutine and later calls read the new slot name, id and
     * header model.
     */
    override fun onDataChanged(data: DailyAdViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            val forecastStateFlow = viewDataSourceSelector.selectViewDataState(
                data.id,
                SduiViewDataRequest.FifteenDayDailyForecast,
                data.supportedViewData
            )
            // combine emits only after all five sources have produced a value. The three app-state
            // values are combined into one Triple so the outer call stays within five flows.
            combine(
                viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX"),
                viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_DAY_NIGHT_SELECTED_INDEX")
                    .distinctUntilChanged(),
                viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_NORMALIZATION_OFFSET"),
                forecastStateFlow,
                combine(
                    appStateRepository.flow { it.theme },
                    appStateRepository.flow { it.viewedLocation?.placeId },
                    appStateRepository.flow { it.isSubscriptionReady && it.hasSubscriptions() }
                ) { theme, viewedPlace, isAdFree ->
                    Triple(theme, viewedPlace, isAdFree)
                }
            ) { headerIndex, dayNightIndex, headerNormalizationOffset, forecastState, (theme, viewedPlace, isAdFree) ->
                buildUIFromForecast(
                    forecastState = forecastState,
                    headerIndex = headerIndex,
                    dayNightIndex = dayNightIndex,
                    headerNormalizationOffset = headerNormalizationOffset,
                    kelvinTheme = theme,
                    viewedPlace,
                    hasAdFree = isAdFree
                )
            }.collectLatest {
                // collectLatest cancels a block still running when a newer UI arrives, and this
                // check stops a cancelled block from writing stale state.
                ensureActive()
                logger.d(TAG, LoggingMetaTags.viewModel) { "update uiState with UI = $it" }
                _uiState.value = it
            }
        }
    }

    /**
     * true switches the header to the IM background. false restores the NORMAL background with
     * light text on the dark theme and dark text otherwise.
     */
    fun setIsPremiumAd(
        value: Boolean,
        bgMediaState: PremiumAdBgMediaConfig? = null
    ) {
        _isPremiumAd.value = value

        if (_isPremiumAd.value) {
            data.expandableHeaderViewModel.updateState(
                UiState(
                    ExpandableHeaderData(
                        ExpandableHeaderBackground.IM,
                    )
                )
            )
        } else {
            data.expandableHeaderViewModel.updateState(
                UiState(
                    ExpandableHeaderData(
                        ExpandableHeaderBackground.NORMAL,
                    )
                )
            )
            data.expandableHeaderViewModel.updateTextMode(
                if (selectedTheme == DarkColors.key) TextMode.LIGHT else TextMode.DARK
            )
        }

        // Media text modes apply only while premium, and they are picked by the day/night value of
        // the UI currently published.
        bgMediaState?.let {
            if (_isPremiumAd.value) {
                val textModeDay = if (uiState.value.data.dayOrNight.isDay()) {
                    it.dayNightTextMode.textModeDay
                } else {
                    it.dayNightTextMode.textModeNight
                }
                data.expandableHeaderViewModel.updateTextMode(textModeDay, true)
                logger.d(TAG, LoggingMetaTags.ads) { "set textMode of expandableHeaderViewModel to $textModeDay" }
            }
        }
    }

    /**
     * Sends a single ad targeting parameter: D for day, N for night.
     */
    fun getExtraCustomParamsForDailyAd(isDay: Boolean): Map<String, String> {
        return buildMap {
            this["fdynght"] = (if (isDay) "D" else "N")
        }
    }

    companion object {
        private const val TAG = "DailyAdInsightViewModel"
        /**
         * The placeholder card has UNKNOWN day/night, empty texts, no ad parameters and dark text.
         */
        val EmptyUI = UI(DailyAdInsightData(DayOrNight.UNKNOWN, "", "", null, TextMode.DARK))
    }
}
