/*
 * Turns a routine and its tab date into chart state: hourly suitability ratings for the next 24
 * hours, a selected time window, forecast samples, sun events and an insight. It also loads a
 * separate summary for whichever window is selected. onDataChanged drives the main path: it
 * publishes Loading, then Success, Error or Unavailable, and ends by settling the selected window.
 * The summary path runs through onSelectedWindowChanged and onWindowSettled, which share
 * currentWindowKey and summaryCache. The key is the window start formatted in UTC, and a fetched
 * summary is published only while its key still matches the current one.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.routines.LocalRoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * featureFlagsConfig decides whether hourly samples come from sduiKit or sduiRepository, and only
 * its first emission is read on each fetch; timeProvider supplies "now" for the ratings cut-off,
 * the now marker and the insight's day name.
 */
class SuggestedTimeViewModel internal constructor(
    private val suitabilityProvider: SuggestedTimeSuitabilityProvider,
    private val sduiRepository: SduiRepository,
    private val appStateRepository: AppStateRepository,
    private val routineSummaryRepository: RoutineSummaryRepository,
    private val sduiKit: DeferredValue<Weather>,
    private val logger: Logger,
    data: SuggestedTimeViewModelData,
    private val timeProvider: TimeProvider = TimeProvider,
    private val featureFlagsConfig: Flow<FeatureFlagsConfig> = flowOf(FeatureFlagsConfig())
) : SduiViewModel<SuggestedTimeViewModelData>(data) {

    /**
     * Error covers a failed suitability fetch and a schedule with no current hour or no ratings;
     * Unavailable means the data carries no routine.
     */
    sealed class UiState {
        data object Loading : UiState()
        /**
         * suggestedWindow holds whichever window onDataChanged selected, which may be the
         * routine's scheduled window rather than the suggested one.
         */
        data class Success(
            val hourlyRatings: ImmutableList<SuggestedTimeHourRating>,
            val nowHourStartEpochMillis: Long,
            val suggestedWindow: SuggestedTimeWindow,
            val samples: ImmutableList<SuggestedTimeHourSample>,
            val sunEvents: ImmutableList<SuggestedTimeSunEvent>,
            val ianaTimeZone: String,
            val insight: SuggestedTimeInsight? = null,
            val showsNowMarker: Boolean = true,
        ) : UiState()
        data object Error : UiState()
        data object Unavailable : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // Only the Unavailable state marks the node as invalid.
    override val isValid: StateFlow<Boolean> = _uiState
        .map { it is UiState.Loading || it is UiState.Success || it is UiState.Error }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    override fun onCleanup() = Unit

    private var fetchJob: Job by cancelingJob()
    private var summaryJob: Job by cancelingJob()

    /**
     * Reset to Loading on every successful refresh, then moved to Loaded, Redacted or Failed by
     * the window callbacks.
     */
    private val _summaryState = MutableStateFlow<SuggestedTimeSummaryState>(SuggestedTimeSummaryState.Loading)
    val summaryState: StateFlow<SuggestedTimeSummaryState> = _summaryState.asStateFlow()

    // Summary responses keyed by the window's UTC start.
    private val summaryCache = mutableMapOf<String, RoutineSummaryResponse>()
    /**
     * Last window key set by either window callback; pending summary requests compare against it
     * so that late results for an old window are dropped.
     */
    private var currentWindowKey: String? = null

    // Publishes the mapped summary as the loaded state.
    private fun applySummary(response: RoutineSummaryResponse) {
        // Tile data and window condition are both mapped from the same response.
        _summaryState.value = SuggestedTimeSummaryState.Loaded(
            SuggestedTimeSummaryMapper.toTileData(response),
            SuggestedTimeSummaryMapper.toWindowCondition(response),
        )
    }

    override fun onDataChanged(data: SuggestedTimeViewModelData) {
        // Stored before the fetch starts, because scheduledWindow and the insight builders read
        // data.tabContext rather than the parameter.
        this.data = data
        val routine = data.routine
        if (routine == null) {
            // A fetch still running for the previous routine must not overwrite Unavailable.
            fetchJob.cancel()
            _uiState.value = UiState.Unavailable
            return
        }
        // Each call starts a new fetch in fetchJob and republishes Loading first.
        fetchJob = viewModelScope.launch {
            _uiState.value = UiState.Loading
            val suitabilityResult = suitabilityProvider.getSuitability(routine, data.tabContext.date)
            // Any failure from the suitability provider ends the fetch in Error; no forecast is
            // requested.
            val suggestedSchedule = suitabilityResult.getOrElse { throwable ->
                logger.e(TAG, LoggingMetaTags.routines) { "Suitability fetch failed: ${throwable.message}" }
                _uiState.value = UiState.Error
                return@launch
            }
            val nowMillis = timeProvider.millis
            // The schedule derives the current hour's start from now; without one, or without any
            // ratings, there is nothing to chart.
            val nowHourStart = suggestedSchedule.nowHourStartEpochMillis(nowMillis)
            val ratingsList = suggestedSchedule.hourlyRatings
            if (nowHourStart == null || ratingsList.isEmpty()) {
                _uiState.value = UiState.Error
                return@launch
            }

            // 86_400_000 ms is 24 hours. With nowHourStart at 10:00, ratings starting up to 09:00
            // the next day are kept; ratings before nowHourStart are not removed.
            val endExclusive = nowHourStart + 86_400_000L
            val displayedRatings = ratingsList
                .filter { it.hourStartEpochMillis < endExclusive }
                .toImmutableList()
            // The marker shows only if now falls between one hour before the first kept rating and
            // one hour after the last one's start. With ratings from 10:00 to 09:00 the next day,
            // that is 09:00 up to 10:00 the next day.
            val showsNowMarker = displayedRatings.isNotEmpty() &&
                nowMillis >= displayedRatings.first().hourStartEpochMillis - 3_600_000L &&
                nowMillis < displayedRatings.last().hourStartEpochMillis + 3_600_000L
            // Samples may be empty, which leaves sunEvents empty while the state still becomes
            // Success.
            val samples = fetchForecastSamples(data).toImmutableList()
            val sunEvents = SuggestedTimeForecastMapper.sunEvents(samples).toImmutableList()
            val ianaTimeZone = data.ianaTimeZone ?: UTC
            val suggestedWindow = SuggestedTimeWindow(
                suggestedSchedule.suggestedWindow.startEpochMillis,
                routine.suggestedTimeActivityDurationMinutes(),
            )
            // A null recommend counts as a picked window; only an explicit false means the
            // schedule found no good time.
            val pickedWindow = suggestedSchedule.recommend != false
            val scheduledWindow = scheduledWindow(routine, ianaTimeZone)
            // Without a scheduled time, the suggestion is shown. With one, the suggestion wins
            // only if a window was picked and the scheduled time is not already optimal; otherwise
            // the scheduled window stays.
            val selectedWindow = when {
                scheduledWindow == null -> suggestedWindow
                pickedWindow && !SuggestedTimeChartCalculator.isAlreadyOptimal(
                    displayedRatings,
                    suggestedWindow,
                    scheduledWindow,
                ) -> suggestedWindow
                else -> scheduledWindow
            }
            // When no window was picked, the insight is always the no-good-time form, whatever the
            // scheduled window.
            val insight = if (pickedWindow) {
                buildInsight(routine, displayedRatings, suggestedWindow, scheduledWindow, ianaTimeZone)
            } else {
                buildNoGoodTimeInsight(routine, ianaTimeZone)
            }
            _uiState.value = UiState.Success(
                hourlyRatings = displayedRatings,
                nowHourStartEpochMillis = nowHourStart,
                suggestedWindow = selectedWindow,
                samples = samples,
                sunEvents = sunEvents,
                ianaTimeZone = ianaTimeZone,
                insight = insight,
                showsNowMarker = showsNowMarker,
            )
            // Cached summaries belong to the previous schedule, so the cache is emptied before the
            // selected window's summary is loaded again.
            summaryCache.clear()
            _summaryState.value = SuggestedTimeSummaryState.Loading
            onWindowSettled(selectedWindow)
        }
    }

    // Shows a cached summary for the window right away, otherwise redacts it until the window settles.
    fun onSelectedWindowChanged(window: SuggestedTimeWindow) {
        // Without a routine, currentWindowKey and the summary state are left unchanged.
        if (data.routine == null) return
        val start = windowStartUtc(window.startEpochMillis)
        currentWindowKey = start
        // A cached summary is shown immediately and the Redacted step is skipped.
        summaryCache[start]?.let { applySummary(it); return }
        _summaryState.value = SuggestedTimeSummaryState.Redacted
    }

    // Loads the summary for the settled window after a short debounce; stale results are ignored.
    fun onWindowSettled(window: SuggestedTimeWindow) {
        // Also called at the end of each successful refresh; returns early when the data has no
        // routine.
        val routine = data.routine ?: return
        val start = windowStartUtc(window.startEpochMillis)
        currentWindowKey = start
        // A cache hit returns without launching; any request still pending for another key will be
        // dropped at the key check.
        summaryCache[start]?.let { applySummary(it); return }

        summaryJob = viewModelScope.launch {
            // Waits SUMMARY_DEBOUNCE_MS before requesting, so the request goes out only after the
            // window has settled.
            delay(SUMMARY_DEBOUNCE_MS)
            val result = routineSummaryRepository.getSummaryForDate(
                routine,
                start,
            )
            // If the selected window changed while this request was running, the result is neither
            // cached nor published.
            if (start != currentWindowKey) return@launch
            result
                .onSuccess {
                    // Only successes are cached, so settling on the same window after a failure
                    // requests it again.
                    summaryCache[start] = it
                    if (start == currentWindowKey) applySummary(it)
                }
                .onFailure { e ->
                    logger.w(TAG, LoggingMetaTags.routines) { "Summary unavailable: ${e.message}" }
                    // The failure is logged and shown as Failed but not cached.
                    if (start == currentWindowKey) _summaryState.value = SuggestedTimeSummaryState.Failed
                }
        }
    }

    // Null when there is no scheduled window, no resolvable case, or a needed activity name is missing.
    private fun buildInsight(
        routine: Routine,
        roundedRatings: List<SuggestedTimeHourRating>,
        suggestedWindow: SuggestedTimeWindow,
        scheduledWindow: SuggestedTimeWindow?,
        ianaTimeZone: String,
    ): SuggestedTimeInsight? {
        val best = suggestedWindow
        val scheduled = scheduledWindow ?: return null
        // Each mean is taken over the displayed ratings that fall inside that window.
        val scheduledMeanScore = SuggestedTimeChartCalculator.meanScoreInWindow(roundedRatings, scheduled)
        val bestMeanScore = SuggestedTimeChartCalculator.meanScoreInWindow(roundedRatings, best)
        // The calculator compares the two means; when it resolves no case, no insight is shown.
        val case = SuggestedTimeChartCalculator.resolveInsightCase(
            scheduledMeanScore,
            bestMeanScore,
        ) ?: return null

        // The ScheduledGood and ScheduledFair cases carry no activity name; every other case needs
        // one and yields no insight without it.
        val name = if (
            case == SuggestedTimeInsightCase.ScheduledGood ||
            case == SuggestedTimeInsightCase.ScheduledFair
        ) {
            null
        } else {
            routine.activity?.name ?: return null
        }

        return SuggestedTimeInsight(
            case,
            name,
            when (case) {
                // Only the Better cases carry the suggested start time, formatted in the
                // location's zone.
                SuggestedTimeInsightCase.BetterOptimal, SuggestedTimeInsightCase.BetterFair ->
                    SuggestedTimeChartCalculator.formatStartTimeLabel(best, ianaTimeZone)
                else -> null
            },
            when (case) {
                // Only NoGoodTime carries a day name, found by comparing the tab date with today
                // in the location's zone; an invalid zone id falls back to UTC.
                SuggestedTimeInsightCase.NoGoodTime -> {
                    val today = Instant.ofEpochMilli(timeProvider.millis)
                        .atZone(runCatching { ZoneId.of(ianaTimeZone) }.getOrDefault(ZoneId.of(UTC)))
                        .toLocalDate()
                    SuggestedTimeChartCalculator.insightDayName(data.tabContext.date, today)
                }
                else -> null
            },
        )
    }

    /**
     * Used when the schedule picked no window; needs the activity name and carries no start-time
     * label.
     */
    private fun buildNoGoodTimeInsight(
        routine: Routine,
        ianaTimeZone: String,
    ): SuggestedTimeInsight? {
        val name = routine.activity?.name ?: return null
        val today = Instant.ofEpochMilli(timeProvider.millis)
            .atZone(runCatching { ZoneId.of(ianaTimeZone) }.getOrDefault(ZoneId.of(UTC)))
            .toLocalDate()
        val day = SuggestedTimeChartCalculator.insightDayName(data.tabContext.date, today)
        return SuggestedTimeInsight(
            SuggestedTimeInsightCase.NoGoodTime,
            name,
            null,
            day,
        )
    }

    // Empty when the geocode is blank or the hourly forecast fetch fails.
    private suspend fun fetchForecastSamples(
        data: SuggestedTimeViewModelData,
    ): List<SuggestedTimeHourSample> {
        val geocode = data.geocode
        // A blank geocode skips the forecast request, so the chart shows no samples or sun events.
        if (geocode.isBlank()) return emptyList()
        // Units and language come from the first app-state emission, read once per fetch.
        val (unitsKey, language) = appStateRepository.flow {
            AppState.UnitSystem.fromPrefsStringId(upsxUnitsPreference).key to deviceLanguage
        }.first()
        val flags = featureFlagsConfig.first()
        return if (flags.isSduiKitEnabled) {
            fetchHourlySamplesViaKit(sduiKit, logger, geocode, unitsKey, language)
        } else {
            // MaxHours asks for the longest hourly range the view data offers.
            sduiRepository.getViewData(
                HourlyForecastViewData::class,
                mapOf(
                    ViewDataParam.GeoCode to geocode,
                    ViewDataParam.Units to unitsKey,
                    ViewDataParam.Language to language,
                    ViewDataParam.MaxHours to true,
                ),
            ).map { SuggestedTimeForecastMapper.toSamples(it.response) }
                .getOrElse { throwable ->
                    logger.w(TAG, LoggingMetaTags.routines) { "Hourly forecast unavailable: ${throwable.message}" }
                    // A failed forecast is logged as a warning and yields no samples instead of
                    // failing the UI state.
                    emptyList()
                }
        }
    }

    // Null when the tab has no date or the routine has no start hour.
    private fun scheduledWindow(
        routine: Routine,
        ianaTimeZone: String,
    ): SuggestedTimeWindow? {
        // The window is anchored on the tab date at the routine's start hour and minute in the
        // location's zone, with a missing minute read as 0. For example, start hour 7 in a zone at
        // UTC-5 gives 12:00 UTC on that date.
        val anchorDay = data.tabContext.date ?: return null
        val startHour = routine.weatherWindow.startHour ?: return null
        // An unrecognised zone id falls back to UTC instead of throwing.
        val zone = runCatching { ZoneId.of(ianaTimeZone) }.getOrDefault(ZoneId.of(UTC))
        val instant = ZonedDateTime.of(
            anchorDay,
            LocalTime.of(startHour, routine.weatherWindow.startMinute ?: 0),
            zone,
        ).toInstant().toEpochMilli()
        return SuggestedTimeWindow(
            instant,
            routine.suggestedTimeActivityDurationMinutes(),
        )
    }

    // Cache key and summary request start, formatted in UTC.
    private fun windowStartUtc(startEpochMillis: Long): String =
        SUMMARY_START_FORMATTER.format(Instant.ofEpochMilli(startEpochMillis))

    companion object {
        private const val TAG = "SuggestedTimeVM"
        // Delay before a settled window's summary is requested.
        private const val SUMMARY_DEBOUNCE_MS = 200L
        private const val UTC = "UTC"
        // The trailing Z is a literal; the formatter's UTC zone makes the formatted time agree
        // with it.
        private val SUMMARY_START_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'").withZone(ZoneId.of("UTC"))

        // Builds the view model data from the node id and the current routine tab context, and
        // passes the tab context to sduiViewModel as well.
        @Composable
        operator fun get(id: String): SuggestedTimeViewModel {
            // RoutineTabContext holds no callbacks, so the view model data takes it as it is.
            val tabContext = LocalRoutineTabContext.current
            val data = SuggestedTimeViewModelData(id, tabContext)
            return sduiViewModel(data, tabContext)
        }
    }
}
