/*
 * Drives a routines precipitation card. Each data change is checked for a geocode and a repeat
 * fetch key. A coroutine then loads 15-minute forecast data. Only when that feed ends before the
 * event end does it also load precip-chart and hourly data, and it loads insights for today.
 * buildState slices the results to the event date in the event's zone and picks short range (a
 * per-sample intensity chart) or long range (hourly bars near the event). It then either hides the
 * card when no positive precipitation remains or emits a Success state, which feeds uiState and
 * the derived isValid flow.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.PrecipData
import com.weather.corgikit.graphs.data.PrecipType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.FifteenMinuteForecastViewData
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.PrecipChartViewData
import com.weather.corgikit.sdui.viewdata.PrecipIntensityData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * timeProvider supplies the fallback zone and today's date for the date maths in this class.
 * computeOverlayTitle is the exception: it reads the clock directly through LocalTime.now.
 */
class PrecipitationCardViewModel(
    private val sduiRepository: SduiRepository,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: PrecipitationCardViewModelData,
    private val timeProvider: TimeProvider = TimeProvider,
) : SduiViewModel<PrecipitationCardViewModelData>(data) {

    /**
     * Starts at Loading. Only onDataChanged, selectTab and the fetch coroutine write it; uiState
     * is the read-only view the UI collects.
     */
    @Suppress("LocalVariableName")
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Every assignment goes through the cancelingJob delegate. onDataChanged assigns it once for
     * each fetch it actually starts.
     */
    private var fetchJob: Job by cancelingJob()

    // Key (geocode, date, selected date) of the last fetch, used to skip redundant fetches.
    private var lastFetchKey: String? = null

    /**
     * The checks run in a fixed order. A blank geocode yields Error before visibility or the key
     * are looked at, so lastFetchKey is left as it was. Because the state is then Error, the next
     * call with a geocode fetches even if its key equals the stored one.
     */
    override fun onDataChanged(data: PrecipitationCardViewModelData) {
        this.data = data

        if (data.geocode.isBlank()) {
            logger.w(TAG, LoggingMetaTags.routines) { "No geocode available, skipping fetch" }
            _uiState.value = UiState.Error("No geocode available")
            return
        }

        if (!isCardVisible(data)) {
            _uiState.value = UiState.Hidden
            return
        }

        // Skip a fetch with the same key unless the last attempt ended in an error.
        val fetchKey = "${data.geocode}:${data.date}:${data.selectedDate}"
        // Example: a second call with the same geocode, date and selectedDate while the state is
        // Loading, Hidden or Success returns here, leaving any running fetch alone. After an Error
        // state it fetches again.
        if (fetchKey == lastFetchKey && _uiState.value !is UiState.Error) {
            logger.d(TAG, LoggingMetaTags.routines) { "Skipping redundant fetch for key=$fetchKey" }
            return
        }
        // The key is recorded before the fetch completes, so a repeat call made while the first
        // fetch is still loading is skipped rather than restarting it.
        lastFetchKey = fetchKey

        fetchJob = viewModelScope.launch {
            // Unit system and language come from the shared AppStateRepository
            val appState = appStateRepository.flow { this }.first()
            // The unit system key is sent with the 15-min and hourly requests. The same conversion
            // decides whether buildLongRangeBars treats qpf as inches or millimetres.
            val unitSystem = AppState.UnitSystem.fromPrefsStringId(appState.upsxUnitsPreference)

            // Reads the app state a second time. The result is used only for the precip-chart
            // request.
            val baseParams = buildBaseParams(data)

            // Fetch 15-min first; precip-chart and hourly are only fetched if 15-min doesn't cover the event end
            val fifteenMin = async {
                // A failed Result becomes an exception through getOrThrow and ends in this catch,
                // as does any thrown exception. The null result lets the card carry on with the
                // other sources.
                try {
                    sduiRepository.getViewData(FifteenMinuteForecastViewData::class, mapOf(
                        ViewDataParam.GeoCode to data.geocode,
                        ViewDataParam.Units to unitSystem.key,
                        ViewDataParam.Language to appState.deviceLanguage,
                    ))
                        .getOrThrow()
                } catch (e: Exception) {
                    logger.e(TAG, LoggingMetaTags.routines) { "15-min fetch failed: ${e.message}" }
                    null
                }
            }

            // Awaiting here means the precip-chart, hourly and insights requests start only after
            // the 15-min call has finished. An empty or missing time list gives null, which counts
            // as not covering the event.
            val fifteenMinLastTime = fifteenMin.await()
                ?.response
                ?.validTimeLocal
                .orEmpty()
                .lastOrNull()

            // No precip-chart time exists yet, so null is passed. Example: with the event ending
            // at 18:00 and the feed's last time at 17:45, this is LongRange and both the chart and
            // hourly requests run; with a last time of 18:00 or later, neither runs.
            val needLongRange = determineResolution(data, fifteenMinLastTime, null) == Resolution.LongRange

            // Started together with the hourly and insights requests, so these three run
            // concurrently.
            val precipChart = if (needLongRange) {
                async {
                    try {
                        sduiRepository.getViewData(PrecipChartViewData::class, baseParams).getOrThrow()
                    } catch (e: Exception) {
                        logger.e(TAG, LoggingMetaTags.routines) { "Precip chart fetch failed: ${e.message}" }
                        null
                    }
                }
            } else null

            // Hourly data feeds the long-range bars
            val hourlyForecast = if (needLongRange) {
                // In the short-range case this stays null, so buildLongRangeBars would receive no
                // hourly data.
                async {
                    try {
                        sduiRepository.getViewData(HourlyForecastViewData::class, mapOf(
                            ViewDataParam.GeoCode to data.geocode,
                            ViewDataParam.Units to unitSystem.key,
                            ViewDataParam.Language to appState.deviceLanguage,
                        ))
                        .getOrThrow()
                    } catch (e: Exception) {
                        logger.e(TAG, LoggingMetaTags.routines) { "Hourly fetch failed: ${e.message}" }
                        null
                    }
                }
            } else null

            // Insights are only fetched for today
            val insights = if (data.isToday) {
                // Unlike the other requests, this one sends no units parameter.
                async {
                    try {
                        sduiRepository.getViewData(InsightsViewData::class, mapOf(
                            ViewDataParam.GeoCode to data.geocode,
                            ViewDataParam.Language to appState.deviceLanguage,
                        ))
                        .getOrThrow()
                    } catch (e: Exception) {
                        logger.e(TAG, LoggingMetaTags.routines) { "Insights fetch failed: ${e.message}" }
                        null
                    }
                }
            } else null

            // The awaits run inside the update lambda, so the state is set once, after every
            // started request has finished or failed. Until then the previous state remains
            // visible.
            _uiState.update {
                // buildState works out the resolution again from the 15-min times sliced to the
                // target date, so it can differ from needLongRange above. Only 15-min and hourly
                // being both null ends in an error outright.
                buildState(data, precipChart?.await(), hourlyForecast?.await(), fifteenMin.await(), insights?.await(), unitSystem)
            }
        }
    }

    /**
     * Only a Success state is changed. Calls made while Loading, Hidden or Error are dropped, and
     * the index is stored as given.
     */
    fun selectTab(index: Int) {
        val current = _uiState.value
        if (current is UiState.Success) {
            _uiState.value = current.copy(selectedTab = index)
        }
    }

    override fun onCleanup() {}

    companion object {

        private const val TAG = "PrecipitationCardVM"

        @Composable
        fun get(id: String, hasMapConfig: Boolean = false): PrecipitationCardViewModel {
            // The context keys the view model, so each tab context gets its own instance
            // ("id-PrecipitationCardViewModel-postIndex-context").
            val context = LocalRoutineTabContext.current
            // hasMapConfig travels inside the data. buildState later uses it to enable the overlay
            // title and the map toggle.
            return sduiViewModel<PrecipitationCardViewModel>(
                PrecipitationCardViewModelData(id, context, hasMapConfig),
                context,
            )
        }
    }

    /**
     * Returns true for every input, so this check never stops a fetch. Hidden states come from
     * buildState.
     */
    internal fun isCardVisible(data: PrecipitationCardViewModelData): Boolean = true

    /**
     * Builds the same geocode, units and language map as the inline 15-min request, read from a
     * fresh app state snapshot.
     */
    private suspend fun buildBaseParams(data: PrecipitationCardViewModelData): Map<ViewDataParam, Any?> {
        return appStateRepository.flow {
            mapOf(
                ViewDataParam.GeoCode to data.geocode,
                ViewDataParam.Units to AppState.UnitSystem.fromPrefsStringId(upsxUnitsPreference).key,
                ViewDataParam.Language to deviceLanguage,
            )
        }.first()
    }

    /**
     * The event window is placed on data.date, or on today's date in the chosen zone when no date
     * is set. The result depends only on whether the last 15-min time reaches the event end.
     */
    internal fun determineResolution(
        data: PrecipitationCardViewModelData,
        fifteenMinLastTime: DateISO8601?,
        precipChartLastTime: DateISO8601?,
    ): Resolution {
        // ZoneId.of throws for an unknown or malformed id. Such an id, like a missing one, falls
        // back to the timeProvider zone.
        val zoneId = data.ianaTimeZone?.let { tz ->
            try { ZoneId.of(tz) } catch (e: Exception) { null }
        } ?: timeProvider.zoneId
        // The event hours must be 0..23 and the minutes 0..59, otherwise LocalTime.of throws and
        // the fetch coroutine fails.
        val eventStart = ZonedDateTime.of(data.date ?: timeProvider.getLocalDate(zoneId), java.time.LocalTime.of(data.eventStartHour, data.eventStartMinute), zoneId)
        val eventEnd = ZonedDateTime.of(data.date ?: timeProvider.getLocalDate(zoneId), java.time.LocalTime.of(data.eventEndHour, data.eventEndMinute), zoneId)

        // Short range when the 15-min data reaches the end of the event window.
        val fifteenMinCoversEvent = fifteenMinLastTime != null &&
            !fifteenMinLastTime.date.isBefore(eventEnd)

        return if (fifteenMinCoversEvent) Resolution.ShortRange
        else Resolution.LongRange
    }

    // --- Data slicing ---

    internal fun sliceIntensityByDate(
        intensity: PrecipIntensityData,
        targetDate: java.time.LocalDate?,
        zoneId: ZoneId,
    ): PrecipIntensityData {
        // Without a target date, or with no times, the input is returned unchanged.
        if (targetDate == null) return intensity
        val times = intensity.validTimeLocal
        if (times.isEmpty()) return intensity

        // Each time is converted to the event zone before its calendar date is compared. A time
        // just before midnight in one zone can therefore fall on the next day in another.
        val matchingIndices = times.indices.filter { i ->
            times[i].date.withZoneSameInstant(zoneId).toLocalDate() == targetDate
        }
        // When every time is on the target date, the original object is returned as is.
        if (matchingIndices.size == times.size) return intensity

        // Each precipRate group covers as many times as it has rates. A group is kept when its
        // first time matches, and groups past the end of precipType get no type entry.
        val groupStarts = intensity.precipRate.runningFold(0) { acc, group -> acc + group.size }
        // Example: rate groups of sizes 2, 3 and 1 over six times give groupStarts [0, 2, 5, 6].
        // If times 2 to 5 match, groups 1 and 2 are kept, with times 2–4 and 5 and their rates and
        // types. Group 0 starts at time 0, which does not match, so it is dropped.
        val keptGroups = intensity.precipRate.indices.filter { groupStarts[it] in matchingIndices }
        return PrecipIntensityData(
            validTimeLocal = keptGroups.flatMap { g -> (groupStarts[g] until groupStarts[g + 1]).mapNotNull { times.getOrNull(it) } },
            precipRate = keptGroups.map { intensity.precipRate[it] },
            precipType = keptGroups.mapNotNull { intensity.precipType.getOrNull(it) },
        )
    }

    internal fun sliceFifteenMinByDate(
        fifteenMin: FifteenMinuteForecastViewData?,
        targetDate: java.time.LocalDate?,
        zoneId: ZoneId,
    ): List<DateISO8601?>? {
        // Returns null only when the 15-min data or its time list is missing.
        val times = fifteenMin?.response?.validTimeLocal ?: return null
        // Without a target date, null entries stay in the list. Filtering by date drops them.
        if (targetDate == null) return times
        return times.filter { iso ->
            iso != null && iso.date.withZoneSameInstant(zoneId).toLocalDate() == targetDate
        }
    }

    /**
     * Returns one marker per rate group: the time at which that group begins. Example: group sizes
     * 2, 3 and 1 over times t0 to t5 give [t0, t2, t5]. A running total past the end of the list
     * adds a null marker instead.
     */
    internal fun filterPrecipTimes(times: List<DateISO8601>, precipRate: List<List<Double>>): List<DateISO8601?> {
        if (times.isEmpty() || precipRate.isEmpty()) return emptyList()
        val timeMarkers = mutableListOf<DateISO8601?>(times.first())
        var runningTotal = 0
        for (i in 0 until precipRate.lastIndex) {
            runningTotal += precipRate[i].size
            timeMarkers.add(times.getOrNull(runningTotal))
        }
        return timeMarkers
    }

    // --- Chart data building ---

    internal fun buildChartData(intensity: PrecipIntensityData): ChartData {
        // Null markers become empty labels, so the label count still matches the number of rate
        // groups.
        val xValues = filterPrecipTimes(intensity.validTimeLocal, intensity.precipRate)
            .map { iso -> iso?.toHourLabel() ?: "" }

        return ChartData(
            precipitationIntensity = PrecipData(
                validTimeLocal = xValues,
                precipRate = intensity.precipRate,
                precipType = intensity.precipType,
            ),
        )
    }

    /**
     * Each kept 15-min sample becomes its own one-value rate group and one-value type group. This
     * matches the grouped shape that buildChartData produces from precip-chart data.
     */
    internal fun buildChartDataFromFifteenMin(
        fifteenMin: FifteenMinuteForecastViewData?,
        targetDate: java.time.LocalDate?,
        zoneId: ZoneId,
    ): ChartData {
        val times = fifteenMin?.response?.validTimeLocal ?: return ChartData()
        val rates = fifteenMin.response?.precipRate ?: return ChartData()
        val types = fifteenMin.response?.precipType

        // Filter by date if targetDate is provided
        val indices = if (targetDate == null) {
            times.indices.toList()
        } else {
            times.indices.filter { i ->
                val iso = times[i]
                iso != null && iso.date.withZoneSameInstant(zoneId).toLocalDate() == targetDate
            }
        }

        // No sample on the target date gives an empty ChartData. buildState then treats the
        // short-range case as Hidden.
        if (indices.isEmpty()) return ChartData()

        // A missing rate becomes 0.0 and a missing type becomes "rain", so all three lists keep
        // the same length.
        val precipRate = indices.map { listOf(rates.getOrNull(it) ?: 0.0) }
        val precipType = indices.map { listOf((types?.getOrNull(it) ?: "rain")) }
        val xValues = indices.map { times[it]?.toHourLabel() ?: "" }

        return ChartData(
            precipitationIntensity = PrecipData(
                validTimeLocal = xValues,
                precipRate = precipRate,
                precipType = precipType,
            ),
        )
    }

    // --- Long-range bars ---

    data class LongRangePrecipBar(
        val hour: Int,
        val label: String,
        val precipIntensity: Double,
        val precipType: PrecipType,
        val isInEventWindow: Boolean,
    )

    /**
     * The window is marked before filtering. The filter only drops bars and never changes their
     * isInEventWindow flag.
     */
    private fun processLongRangeBars(bars: List<LongRangePrecipBar>, eventStartHour: Int, eventEndHour: Int): List<LongRangePrecipBar> {
        if (bars.isEmpty()) return bars
        return bars
            .let { markEventWindow(it, eventStartHour, eventEndHour) }
            .let { filterAroundEvent(it, eventStartHour, eventEndHour) }
    }

    /**
     * Builds one bar per usable hourly entry. precipChart is accepted but is not read here.
     */
    internal fun buildLongRangeBars(
        hourlyForecast: HourlyForecastViewData?,
        precipChart: PrecipChartViewData?,
        targetDate: java.time.LocalDate? = null,
        zoneId: ZoneId = timeProvider.zoneId,
        unitSystem: AppState.UnitSystem = AppState.UnitSystem.Metric,
    ): List<LongRangePrecipBar> {
        // Missing times or icon codes give no bars. A missing precipType list makes every bar
        // PRECIP; a missing qpf list gives coded hours the nominal 0.7.
        val response = hourlyForecast?.response ?: return emptyList()
        val times = response.validTimeLocal ?: return emptyList()
        val precipTypes = response.precipType ?: emptyList()
        // Hourly qpf: inches in imperial units, millimetres otherwise
        val qpfValues = response.qpf
        val iconCodes = response.iconCodeExtend ?: return emptyList()

        // Only walk the hours for which every series has a value
        val count = minOf(times.size, minOf(iconCodes.size, qpfValues?.size ?: Int.MAX_VALUE))
            .takeIf { it < Int.MAX_VALUE } ?: times.size

        return (0 until count)
            .asSequence()
            .mapNotNull { i ->
                val iso = times[i] ?: return@mapNotNull null
                val localDate = iso.date.withZoneSameInstant(zoneId).toLocalDate()

                if (targetDate != null && localDate != targetDate) return@mapNotNull null

                val typeStr = precipTypes.getOrNull(i)
                val precipType = if (typeStr != null) {
                    try {
                        // Type names are matched to PrecipType entries ignoring case. An unmatched
                        // name falls back to PRECIP.
                        PrecipType.values().firstOrNull { it.name.equals(typeStr, ignoreCase = true) }
                    } catch (e: Exception) {
                        null
                    } ?: PrecipType.PRECIP
                } else PrecipType.PRECIP

                val hour = iso.date.withZoneSameInstant(zoneId).hour
                val iconCode = iconCodes.getOrNull(i)
                val category = classifyIcon(iconCode)
                // Hours that classifyIcon puts in the NONE category get intensity 0.0 whatever
                // their qpf value.
                val isAffected = category != PrecipCategory.NONE

                val intensity = if (isAffected) {
                    val raw = qpfValues?.getOrNull(i)
                    // A coded hour with missing or zero qpf still gets the nominal 0.7, so it is
                    // not counted as dry by the Hidden check in buildState.
                    if (raw != null && raw != 0.0) {
                        // Convert qpf to inches for bin interpolation
                        val precipInches = when (unitSystem) {
                            // Example: in metric units, 2.54 mm becomes 0.1 inches before it is
                            // passed to the rain or snow bin function.
                            AppState.UnitSystem.Imperial -> raw // already inches
                            else -> raw / 25.4   // convert mm to inches
                        }
                        when (category) {
                            PrecipCategory.RAIN, PrecipCategory.FREEZING_RAIN ->
                                interpolateRainBin(precipInches, true)
                            PrecipCategory.SNOW, PrecipCategory.SLEET ->
                                interpolateSnowBin(precipInches, true)
                            PrecipCategory.NONE -> 0.0
                        }
                    } else {
                        0.7 // nominal for coded condition with no measurement
                    }
                } else 0.0

                // isInEventWindow starts false here and is set only by markEventWindow.
                LongRangePrecipBar(
                    hour = hour,
                    label = iso.toHourLabel(),
                    precipIntensity = intensity,
                    precipType = precipType,
                    isInEventWindow = false,
                )
            }
            .toList()
    }

    /**
     * Both ends are inclusive and only the hour is compared. Example: start 9 and end 11 mark
     * hours 9, 10 and 11, even when the event ends at 11:45.
     */
    internal fun markEventWindow(bars: List<LongRangePrecipBar>, eventStartHour: Int, eventEndHour: Int): List<LongRangePrecipBar> {
        return bars.map { bar ->
            bar.copy(isInEventWindow = bar.hour in eventStartHour..eventEndHour)
        }
    }

    internal fun filterAroundEvent(bars: List<LongRangePrecipBar>, eventStartHour: Int, eventEndHour: Int): List<LongRangePrecipBar> {
        // The upper bound is exclusive. Example: start 9 and end 11 keep hours from -3 until 23,
        // so only hours 0 to 22 survive and hour 23 is dropped.
        val windowStart = eventStartHour - 12
        val windowEnd = eventEndHour + 12
        return bars.filter { it.hour in windowStart until windowEnd }
    }

    // --- Insight ---

    private fun extractInsightText(insights: InsightsViewData?): String? {
        // Picks the first insight whose type resolves to InsightType.Precip, then returns its
        // first non-null long text. An unrecognised type string resolves to the default of the
        // first InsightType entry instead.
        if (insights == null) return null
        return insights.response
            ?.find { insight ->
                val insightType = insight?.insightType
                val types = InsightType.values()
                val type = types.firstOrNull { it.key.lowercase(Locale.ROOT) == insightType?.lowercase(Locale.ROOT) }
                    ?: types.first().default
                type == InsightType.Precip
            }
            ?.insightTextLong?.firstNotNullOfOrNull { it }
    }

    // --- Legend ---

    internal fun computeLegendItems(bars: List<LongRangePrecipBar>): List<LegendItem> {
        // UNKNOWN is left out before counting. Example: bars that are all PRECIP give a single
        // type, so no legend is shown; at least two distinct known types are needed.
        val types = bars.map { it.precipType }.distinct().filter { it != PrecipType.UNKNOWN }
        if (types.size < 2) return emptyList()
        return types.map { type ->
            val label = type.key.replaceFirstChar { it.uppercase() }
            LegendItem(label = label, color = type.toColor())
        }
    }

    // --- Overlay title ---

    internal fun computeOverlayTitle(data: PrecipitationCardViewModelData): String? {
        // Only today's events get a title. An all-day event shows its name at any hour; a timed
        // event shows it only while the current time in the event zone is inside the window.
        if (!data.isToday) return null
        if (data.isAllDay) return data.eventName
        // Reads the current time in the event zone. If the end time is before the start
        // time, the range is empty and no title is shown.
        val zoneId = data.ianaTimeZone?.let { tz ->
            try { ZoneId.of(tz) } catch (e: Exception) { null }
        } ?: timeProvider.zoneId
        val now = java.time.LocalTime.now(zoneId)
        val eventRange = java.time.LocalTime.of(data.eventStartHour, data.eventStartMinute)..
            java.time.LocalTime.of(data.eventEndHour, data.eventEndMinute)
        return if (now in eventRange) data.eventName else null
    }

    // --- Event time ---

    internal fun computeEventTimeInstant(data: PrecipitationCardViewModelData, zoneId: ZoneId): Instant? {
        // Returns null when no date is set. All-day events use midnight in the given zone, and
        // timed events use their start time.
        val date = data.date ?: return null
        val time = if (data.isAllDay) java.time.LocalTime.MIDNIGHT
            else java.time.LocalTime.of(data.eventStartHour, data.eventStartMinute)
        return ZonedDateTime.of(date, time, zoneId).toInstant()
    }

    // --- UI State ---

    sealed class UiState {
        data object Loading : UiState()
        data object Hidden : UiState()
        data class Error(val message: String) : UiState()
        /**
         * Long-range states carry an empty chartData, and short-range states carry no bars. The
         * event hours are null for all-day events.
         */
        data class Success(
            val chartData: ChartData,
            val selectedTab: Int = 0,
            val longRangeBars: List<LongRangePrecipBar> = emptyList(),
            val resolution: Resolution = Resolution.ShortRange,
            val insightText: String? = null,
            val legendItems: List<LegendItem> = emptyList(),
            val overlayTitle: String? = null,
            val eventTimeInstant: Instant? = null,
            val showToggle: Boolean = false,
            val eventStartHour: Int? = null,
            val eventEndHour: Int? = null,
        ) : UiState()
    }

    data class LegendItem(val label: String, val color: Color)

    enum class Resolution { ShortRange, LongRange }

    /**
     * Loading and Error count as valid, Hidden does not, and a Success counts only when
     * hasPrecipData holds. Eager sharing starts this at construction with true.
     */
    override val isValid: StateFlow<Boolean> = _uiState
        .map { state ->
            when (state) {
                is UiState.Success -> state.hasPrecipData()
                UiState.Hidden -> false
                else -> true
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Returns true if this short-range state has any positive precipitation rate.
     * Long-range states always count as having data.
     */
    private fun UiState.Success.hasPrecipData(): Boolean {
        return when (resolution) {
            Resolution.ShortRange -> chartData.precipitationIntensity.precipRate
                .any { rates -> rates.any { it > 0.0 } }
            Resolution.LongRange -> true
        }
    }

    // --- Internal state builder ---

    private fun buildState(
        data: PrecipitationCardViewModelData,
        precipChart: PrecipChartViewData?,
        hourlyForecast: HourlyForecastViewData?,
        fifteenMin: FifteenMinuteForecastViewData?,
        insights: InsightsViewData?,
        unitSystem: AppState.UnitSystem,
    ): UiState {
        // Precip-chart data alone is not enough. With both 15-min and hourly missing, the state is
        // Error even if a chart arrived.
        if (hourlyForecast == null && fifteenMin == null) {
            return UiState.Error("No precipitation data available")
        }

        val targetDate = data.date
        val zoneId = data.ianaTimeZone?.let { tz ->
            try { ZoneId.of(tz) } catch (e: Exception) { null }
        } ?: timeProvider.zoneId

        // Slice both sources to the target date before choosing the resolution
        val chart = precipChart?.response
        val precipIntensityRaw = chart?.dataSource?.precipIntensity
        // The chart intensity is cut to the target date before its last time is taken, so both
        // sources cover the same day.
        val precipIntensity = precipIntensityRaw?.let { sliceIntensityByDate(it, targetDate, zoneId) }
        val fifteenMinTimes = sliceFifteenMinByDate(fifteenMin, targetDate, zoneId)
        val precipChartLastTime = precipIntensity?.validTimeLocal?.lastOrNull()
        val fifteenMinLastTime = fifteenMinTimes?.lastOrNull()
        // This can disagree with the decision made in the fetch. If it comes out LongRange when no
        // hourly request was made, buildLongRangeBars gets null and returns no bars, and the state
        // becomes Hidden.
        val resolution = determineResolution(data, fifteenMinLastTime, precipChartLastTime)

        // Build chart data based on resolution
        val chartData: ChartData
        val longRangeBars: List<LongRangePrecipBar>
        when (resolution) {
            Resolution.ShortRange -> {
                // Sliced precip-chart intensity is preferred. The 15-min samples are used only
                // when no chart data arrived.
                chartData = if (precipIntensity != null) {
                    buildChartData(precipIntensity)
                } else {
                    buildChartDataFromFifteenMin(fifteenMin, targetDate, zoneId)
                }
                longRangeBars = emptyList()
            }
            Resolution.LongRange -> {
                // Bars are built for the target date, marked against the event hours and then
                // limited to the 12 hours on either side.
                longRangeBars = processLongRangeBars(
                    buildLongRangeBars(hourlyForecast, precipChart, targetDate, zoneId, unitSystem),
                    data.eventStartHour,
                    data.eventEndHour,
                )
                // The long-range path draws only bars, so the chart is left empty.
                chartData = ChartData()
            }
        }

        // Hide the card when there is no positive precipitation
        when (resolution) {
            Resolution.ShortRange -> {
                val chartRates = chartData.precipitationIntensity.precipRate
                // Example: 15-min rates all 0.0 for the day, or no samples at all, hide the card.
                if (chartRates.isEmpty() || chartRates.none { rates -> rates.any { v -> v > 0.0 } }) {
                    return UiState.Hidden
                }
            }
            Resolution.LongRange -> {
                // Bars exist but every one has intensity 0.0 when no hour was coded as
                // precipitation, so the card is hidden.
                if (longRangeBars.isEmpty() || longRangeBars.none { it.precipIntensity > 0.0 }) {
                    return UiState.Hidden
                }
            }
        }

        // Insight (today only)
        val insightText = if (data.isToday) extractInsightText(insights) else null

        // Legend
        val legendItems = computeLegendItems(longRangeBars)

        // Overlay title (map view)
        val mapOverlayTitle = if (data.hasMapConfig) computeOverlayTitle(data) else null

        // Event time
        val eventTimeInstant = computeEventTimeInstant(data, zoneId)

        // Keep the selected tab across re-fetches
        val currentTab = (_uiState.value as? UiState.Success)?.selectedTab ?: 0

        // selectedTab carries over from the previous Success, or is 0 otherwise. showToggle
        // requires both a map config and short range.
        return UiState.Success(
            chartData = chartData,
            selectedTab = currentTab,
            longRangeBars = longRangeBars,
            resolution = resolution,
            insightText = insightText,
            legendItems = legendItems,
            overlayTitle = mapOverlayTitle,
            eventTimeInstant = eventTimeInstant,
            showToggle = data.hasMapConfig && resolution == Resolution.ShortRange,
            // Return null for event hours if all-day
            eventStartHour = if (data.isAllDay) null else data.eventStartHour,
            eventEndHour = if (data.isAllDay) null else data.eventEndHour,
        )
    }
}
