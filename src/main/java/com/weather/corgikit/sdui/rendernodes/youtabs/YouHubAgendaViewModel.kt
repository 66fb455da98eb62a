/*
 * Helpers that size the agenda's date window and decide whether more items remain.
 * cappedAgendaOccurrences picks each routine's first matching dates.
 * agendaOccurrenceFilledWindowDays uses those dates to stretch a base window until enough
 * occurrences fit. agendaEffectiveWindowDays stretches a window from next-occurrence dates alone.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListViewModel.DateSummaryState
import com.weather.corgikit.sdui.rendernodes.routines.data.NoContentAvailableException
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.sdui.rendernodes.routines.routineOccursOn
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripCardDetailsLookup
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * True once any routine with a known next date either starts after windowEnd or repeats with fewer
 * than maxPerSeries allowed dates; routines absent from nextOccurrenceDates are skipped.
 */
fun agendaCanLoadMore(routines: List<Routine>, allowedOccurrences: Map<String, Set<LocalDate>>, nextOccurrenceDates: Map<String, LocalDate>, windowEnd: LocalDate, maxPerSeries: Int): Boolean {
    if (routines.isEmpty()) return false

    for (routine in routines) {
        val nextDate = nextOccurrenceDates[routine.id] ?: continue
        val seriesAllowed = allowedOccurrences[routine.id].orEmpty()
        val nextOutsideWindow = nextDate > windowEnd
        val isRepeating = routine.repeatFrequency != RepeatFrequency.DoesNotRepeat

        if (nextOutsideWindow || (isRepeating && seriesAllowed.size < maxPerSeries)) return true
    }

    return false
}

fun agendaEffectiveWindowDays(requestedWindowDays: Int, today: LocalDate, nextOccurrenceDates: Map<String, LocalDate>, minItems: Int, maxWindowDays: Int): Int {
    if (minItems <= 0) return requestedWindowDays

    // Past dates are dropped, and a date shared by several routines counts once.
    val sortedUpcomingDates = nextOccurrenceDates.values.filterNotNull().filter { !it.isBefore(today) }.distinct().sorted()

    if (sortedUpcomingDates.isEmpty()) return requestedWindowDays

    // Takes the minItems-th date, or the last if fewer exist; e.g. minItems 2 with dates today+1
    // and today+6 gives 7 days, capped at the larger of requested and maxWindowDays.
    val minItemsDate = sortedUpcomingDates[minOf(minItems, sortedUpcomingDates.size) - 1]

    return maxOf(requestedWindowDays, ChronoUnit.DAYS.between(today, minItemsDate).toInt() + 1).coerceAtMost(maxOf(requestedWindowDays, maxWindowDays))
}

fun agendaOccurrenceFilledWindowDays(baseWindowDays: Int, today: LocalDate, routines: List<Routine>, nextOccurrenceDates: Map<String, LocalDate>, minItems: Int, maxWindowDays: Int, maxPerSeries: Int): Int {
    // A base window already at or beyond maxWindowDays is never grown.
    if (minItems <= 0 || routines.isEmpty() || baseWindowDays >= maxWindowDays) return baseWindowDays

    val candidateDates = (0 until maxWindowDays).map { today.plusDays(it.toLong()) }
    val allowedOccurrences = cappedAgendaOccurrences(routines, candidateDates, nextOccurrenceDates, maxPerSeries)
    // Here a date shared by two series counts twice.
    val sortedFirstDates = allowedOccurrences.values.flatten().sorted()

    if (sortedFirstDates.isEmpty()) return baseWindowDays

    val firstMinItemsIndex = minOf(minItems, sortedFirstDates.size) - 1
    val firstMinItemsDate = sortedFirstDates[firstMinItemsIndex]

    return maxOf(baseWindowDays, ChronoUnit.DAYS.between(today, firstMinItemsDate).toInt() + 1).coerceAtMost(maxOf(baseWindowDays, maxWindowDays))
}

/**
 * For each routine, keeps the first maxPerSeries dates of windowDates, in list order, on which it
 * occurs; the sequence stops scanning once that many are found, and a repeated routine id keeps
 * the last entry.
 */
fun cappedAgendaOccurrences(routines: List<Routine>, windowDates: List<LocalDate>, nextOccurrenceDates: Map<String, LocalDate>, maxPerSeries: Int): Map<String, Set<LocalDate>> = routines.associate { routine ->
    routine.id to windowDates.asSequence().filter { date ->
        routineOccursOn(date, routine.repeatFrequency, routine.repeatDaysOfWeek, nextOccurrenceDates[routine.id])
    }.take(maxPerSeries).toSet()
}

/**
 * The You hub agenda of one tab: the user's routines, each on the dates it occurs within a date
 * window that grows with [loadMore], merged by date with the legs of the user's trips (see
 * [mergeAgendaGroups]). Deleting a routine or a trip hides it at once and commits the deletion on
 * the server after an undo window; [undoDelete] brings back everything still waiting. A failed
 * deletion shows the item again and is reported through [deleteFailedEvent].
 */
class YouHubAgendaViewModel(
    internal val routinesRepository: RoutinesRepository,
    private val routineSummaryRepository: RoutineSummaryRepository,
    internal val tripRepository: TripRepository,
    internal val appStateRepository: AppStateRepository,
    private val routineDriverItemMapper: RoutineDriverItemMapper,
    private val tripCardDetailsLookup: TravelTripCardDetailsLookup,
    featureProvider: FeatureProvider,
    internal val logger: Logger,
    internal val timeProvider: TimeProvider,
    data: YouHubAgendaViewModelData,
) : SduiViewModel<YouHubAgendaViewModelData>(data) {

    sealed interface UiState {
        /** True only for [Loading]; the page waits for the agenda until this turns false. */
        val isLoading: Boolean get() = this is Loading

        data object Loading : UiState
        data class Error(val message: String) : UiState
        /** The trips could not be loaded; only the Travel tab shows this, with a retry. */
        data object TripsUnavailable : UiState
        data object NotLoggedIn : UiState
        data object Empty : UiState
        data class Success(
            val groups: ImmutableList<AgendaDateGroup>,
            val canLoadMore: Boolean,
        ) : UiState
    }

    /** The routine part of the agenda, before it is merged with the trips. */
    private data class RoutineAgenda(
        val groups: ImmutableList<AgendaDateGroup>,
        val canLoadMore: Boolean,
    )

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** The agenda's items as shown (none unless it loaded); the counts below are read from them. */
    private val shownItems: Flow<List<AgendaItem>?> = uiState.map { state ->
        when (state) {
            is UiState.Success -> state.groups.flatMap { it.items }
            UiState.Empty -> emptyList()
            else -> null
        }
    }

    /** How many events (routines and trips, each counted once) the agenda shows. */
    val agendaEventCount: StateFlow<Int> = shownItems.map { items -> items.orEmpty().distinctBy { it.id }.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /** False while the agenda loads or failed; true once it shows its items (or none). */
    val agendaEventCountKnown: StateFlow<Boolean> = shownItems.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** How many trip cards (planned trips) the agenda shows. */
    val plannedCardCount: StateFlow<Int> = shownItems.map { items -> items.orEmpty().count { it is AgendaItem.Trip } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /** How many cards the agenda shows: one per item of each date. */
    val agendaCardCount: StateFlow<Int> = shownItems.map { items -> items.orEmpty().size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val _pendingDeletionIds = MutableStateFlow<Set<String>>(emptySet())
    /** Routine ids removed from the list while their deletion can still be undone. */
    val pendingDeletionIds: StateFlow<Set<String>> = _pendingDeletionIds.asStateFlow()

    private val tripDeletionStaging = AgendaTripDeletionStaging()
    /** Trip ids hidden from the list: staged deletions and trips already deleted. */
    val pendingTripDeletionIds: StateFlow<Set<String>> = tripDeletionStaging.hiddenTripIds

    private val _deleteFailedEvent = MutableSharedFlow<AgendaDeletionTarget>(extraBufferCapacity = 1)
    val deleteFailedEvent: SharedFlow<AgendaDeletionTarget> = _deleteFailedEvent.asSharedFlow()

    /** Whether trips are part of the agenda at all (the travel revamp flag). */
    internal val travelAgendaEnabled: Flow<Boolean> = featureProvider.isOn(TravelRevampFeatureKey)

    /** Null until the trips have been resolved once; empty when there are none or no trips apply. */
    internal val tripAgendaItems = MutableStateFlow<List<AgendaItem.Trip>?>(null)
    internal val tripsUnavailable = MutableStateFlow(false)
    /** The card details of the last trip load, shown while the next load fetches new ones. */
    internal var lastTripDetails: TripAgendaDetails = TripAgendaDetails.none

    private val windowDays = MutableStateFlow(INITIAL_WINDOW_DAYS)
    /** The window last shown, after it was stretched to fit enough occurrences. */
    private var shownWindowDays = INITIAL_WINDOW_DAYS
    private val routineAgenda = MutableStateFlow<RoutineAgenda?>(null)
    /** The summary of each occurrence fetched so far, by routine and date. */
    private val dateSummaries = MutableStateFlow(emptyMap<Pair<Routine, LocalDate>, DateSummaryState>())
    private val requestedSummaries = mutableSetOf<Pair<Routine, LocalDate>>()

    private var routinesJob: Job by cancelingJob()
    private var tripsJob: Job by cancelingJob()
    private var stateJob: Job by cancelingJob()
    private var routineDeletionJob: Job by cancelingJob()
    private val tripDeletionJobs = mutableMapOf<String, Job>()

    override fun onDataChanged(data: YouHubAgendaViewModelData) {
        this.data = data
        logger.d(TAG, LoggingMetaTags.routines) { "onDataChanged; id=${data.id}, tab=${data.tab}" }
        restartRoutines(data.tab)
        restartTrips(data.tab)
        stateJob = combine(
            routineAgenda,
            tripAgendaItems,
            tripsUnavailable,
            appStateRepository.flow { it.upsxIsRegistered },
            tripDeletionStaging.hiddenTripIds,
        ) { routines, trips, unavailable, registered, hiddenTripIds ->
            uiStateOf(data.tab, routines, trips, unavailable, registered == true, hiddenTripIds)
        }.onEach { _uiState.value = it }
            .launchIn(viewModelScope)
    }

    private fun uiStateOf(
        tab: AgendaTab,
        routines: RoutineAgenda?,
        trips: List<AgendaItem.Trip>?,
        tripsUnavailable: Boolean,
        isRegistered: Boolean,
        hiddenTripIds: Set<String>,
    ): UiState {
        val current = _uiState.value
        if (!isRegistered) return UiState.NotLoggedIn
        // An error of the routine part is kept until the routines load again.
        if (current is UiState.Error && routines == null) return current
        if (tab == AgendaTab.Travel && tripsUnavailable) return UiState.TripsUnavailable
        if (tab.agendaIncludesRoutines && routines == null) return UiState.Loading
        if (tab.agendaWaitsForTrips && trips == null) return UiState.Loading
        val visibleTrips = trips.orEmpty().filter { it.data.tripId !in hiddenTripIds }
        val groups = mergeAgendaGroups(
            routines?.groups ?: emptyList<AgendaDateGroup>().toImmutableList(),
            visibleTrips,
            tab,
        )
        return if (groups.isEmpty()) {
            UiState.Empty
        } else {
            UiState.Success(groups, canLoadMore = tab.agendaIncludesRoutines && routines?.canLoadMore == true)
        }
    }

    private fun restartRoutines(tab: AgendaTab) {
        if (!tab.agendaIncludesRoutines) {
            routinesJob.cancel()
            return
        }
        routinesJob = combine(
            routinesRepository.observeAllActiveRoutines(),
            appStateRepository.flow { it.upsxUnitsPreference },
            windowDays,
            _pendingDeletionIds,
            dateSummaries,
        ) { routines, unitsPreference, days, pendingIds, summaries ->
            routineAgendaOf(routines.filter { it.id !in pendingIds }, unitSystemOf(unitsPreference), days, summaries)
        }.onEach { routineAgenda.value = it }
            .catch { e ->
                logger.e(TAG, LoggingMetaTags.routines, e) { "Error loading routines: ${e.message}" }
                routineAgenda.value = null
                _uiState.value = UiState.Error(e.message ?: "Unknown error")
            }
            .launchIn(viewModelScope)
        viewModelScope.launch { routinesRepository.ensureDataLoaded() }
    }

    private fun routineAgendaOf(
        routines: List<Routine>,
        unitSystem: AppState.UnitSystem,
        days: Int,
        summaries: Map<Pair<Routine, LocalDate>, DateSummaryState>,
    ): RoutineAgenda {
        val today = timeProvider.getLocalDate()
        val nextOccurrenceDates = routines
            .mapNotNull { routine -> routineDriverItemMapper.nextOccurrenceLocalDate(routine)?.let { routine.id to it } }
            .toMap()
        val effectiveDays = agendaOccurrenceFilledWindowDays(
            days, today, routines, nextOccurrenceDates, MIN_ITEMS, MAX_WINDOW_DAYS, MAX_PER_SERIES,
        )
        shownWindowDays = effectiveDays
        val windowDates = (0 until effectiveDays).map { today.plusDays(it.toLong()) }
        val allowedOccurrences = cappedAgendaOccurrences(routines, windowDates, nextOccurrenceDates, MAX_PER_SERIES)
        val groups = windowDates.mapNotNull { date ->
            val items = routines
                .filter { date in allowedOccurrences[it.id].orEmpty() }
                .map { routine ->
                    val summaryState = summaries[routine to date]
                    AgendaItem.Routine(
                        routineDriverItemMapper.toDriverItemDataForDate(
                            routine = routine,
                            summary = (summaryState as? DateSummaryState.Loaded)?.summary,
                            unitSystem = unitSystem,
                            targetDate = date,
                            isBeyondForecastHorizon = date > today.plusDays(FORECAST_HORIZON_DAYS) ||
                                summaryState is DateSummaryState.BeyondHorizon,
                            hasFetchFailed = summaryState is DateSummaryState.NoData,
                        ),
                        startMinuteOfDay = routine.startMinuteOfDay(),
                    )
                }
                .sortedBy { it.startMinuteOfDay }
            if (items.isEmpty()) null else AgendaDateGroup(date, items.toImmutableList<AgendaItem>())
        }
        fetchSummaries(routines.flatMap { routine -> allowedOccurrences[routine.id].orEmpty().map { routine to it } }, today)
        val canLoadMore = effectiveDays < MAX_WINDOW_DAYS && agendaCanLoadMore(
            routines, allowedOccurrences, nextOccurrenceDates, windowDates.last(), MAX_PER_SERIES,
        )
        return RoutineAgenda(groups.toImmutableList(), canLoadMore)
    }

    /**
     * Fetches, one at a time, the summary of each occurrence up to [FORECAST_HORIZON_DAYS] days
     * ahead that was not asked for yet; no content counts as beyond the horizon, another failure
     * as no data.
     */
    private fun fetchSummaries(occurrences: List<Pair<Routine, LocalDate>>, today: LocalDate) {
        val toFetch = occurrences.filter { (_, date) -> date <= today.plusDays(FORECAST_HORIZON_DAYS) }
            .filter { requestedSummaries.add(it) }
        if (toFetch.isEmpty()) return
        viewModelScope.launch {
            for ((routine, date) in toFetch) {
                val result = runCatching { routineSummaryRepository.calculateOccurrenceUtcForDate(routine, date) }
                    .fold({ routineSummaryRepository.getSummaryForDate(routine, it) }, { Result.failure(it) })
                val state = result.fold(
                    onSuccess = { DateSummaryState.Loaded(it) },
                    onFailure = { if (it is NoContentAvailableException) DateSummaryState.BeyondHorizon else DateSummaryState.NoData },
                )
                dateSummaries.update { it + ((routine to date) to state) }
            }
        }
    }

    private fun restartTrips(tab: AgendaTab) {
        if (!tab.agendaIncludesTrips) {
            tripsJob.cancel()
            tripAgendaItems.value = emptyList()
            return
        }
        tripsJob = viewModelScope.launch { observeTrips(tab) }
    }

    /** Card details (risk, times, status, destination cities) of the given trips. */
    internal suspend fun List<Trip>.tripCardDetails(): TripAgendaDetails = tripCardDetailsLookup.forTrips(this)

    /** A failed trip load: the Travel tab offers a retry, the other tabs show no trips. */
    internal fun onTripsFetchFailed() {
        tripsUnavailable.value = true
        tripAgendaItems.value = emptyList()
    }

    /** Loads the trips again after [UiState.TripsUnavailable]. */
    fun retryTrips() {
        tripsUnavailable.value = false
        tripAgendaItems.value = null
        restartTrips(data.tab)
    }

    /** Widens the routine window by another [LOAD_MORE_WINDOW_DAYS] days. */
    fun loadMore() {
        windowDays.value = (maxOf(windowDays.value, shownWindowDays) + LOAD_MORE_WINDOW_DAYS).coerceAtMost(MAX_WINDOW_DAYS)
    }

    /**
     * Deletes a routine. With [removeLocally] it leaves the list at once and the deletion can be
     * undone until it is committed; with [scheduleServerAfterDismiss] the server deletion runs after
     * the undo window, otherwise at once.
     */
    fun deleteRoutine(routineId: String, removeLocally: Boolean, scheduleServerAfterDismiss: Boolean) {
        logger.d(TAG, LoggingMetaTags.routines) { "deleteRoutine; id=$routineId, removeLocally=$removeLocally" }
        routinesRepository.stageDeletion(routineId)
        if (removeLocally) {
            _pendingDeletionIds.value = _pendingDeletionIds.value + routineId
        }
        routineDeletionJob = viewModelScope.launch {
            if (scheduleServerAfterDismiss) delay(UNDO_WINDOW_MS)
            commitRoutineDeletions()
        }
    }

    private fun commitRoutineDeletions() {
        // Every staged id is committed, also those whose own timer was replaced by a later delete.
        val ids = routinesRepository.getStagedDeletionIds()
        if (ids.isEmpty()) return
        viewModelScope.launch(NonCancellable) {
            for (id in ids) {
                routinesRepository.deleteRoutine(id)
                    .onSuccess { routinesRepository.unstageDeletion(id) }
                    .onFailure { error ->
                        logger.e(TAG, LoggingMetaTags.routines, error) { "deleteRoutine failed; id=$id" }
                        routinesRepository.unstageDeletion(id)
                        _deleteFailedEvent.tryEmit(AgendaDeletionTarget.Routine(id))
                    }
                _pendingDeletionIds.value = _pendingDeletionIds.value - id
            }
        }
    }

    /** The user kept the routine in the delete confirmation; nothing was staged. */
    fun onDeleteCancelled() {
        logger.d(TAG, LoggingMetaTags.routines) { "routine delete cancelled" }
    }

    /**
     * Deletes a trip. With [removeOptimistically] it leaves the list at once; with
     * [scheduleServerAfterDismiss] the server deletion runs after the undo window, otherwise at once.
     */
    fun deleteTrip(tripId: String, removeOptimistically: Boolean, scheduleServerAfterDismiss: Boolean) {
        logger.d(TAG, LoggingMetaTags.routines) { "deleteTrip; id=$tripId, removeOptimistically=$removeOptimistically" }
        if (removeOptimistically) tripDeletionStaging.stage(tripId)
        tripDeletionJobs[tripId]?.cancel()
        tripDeletionJobs[tripId] = viewModelScope.launch {
            if (scheduleServerAfterDismiss) delay(UNDO_WINDOW_MS)
            commitTripDeletion(tripId)
        }
    }

    private fun commitTripDeletion(tripId: String) {
        tripDeletionJobs.remove(tripId)
        viewModelScope.launch(NonCancellable) {
            tripRepository.deleteTrip(tripId)
                .onSuccess { tripDeletionStaging.markDeleted(tripId) }
                .onFailure { error ->
                    logger.e(TAG, LoggingMetaTags.routines, error) { "deleteTrip failed; id=$tripId" }
                    tripDeletionStaging.unstage(tripId)
                    _deleteFailedEvent.tryEmit(AgendaDeletionTarget.Trip(tripId))
                }
        }
    }

    /** The user kept the trip in the delete confirmation; nothing was staged. */
    fun onTripDeleteCancelled() {
        logger.d(TAG, LoggingMetaTags.routines) { "trip delete cancelled" }
    }

    /** Brings back every routine and trip whose deletion is still waiting for the undo window. */
    fun undoDelete() {
        routineDeletionJob.cancel()
        val stagedRoutineIds = routinesRepository.getStagedDeletionIds()
        for (id in stagedRoutineIds) routinesRepository.unstageDeletion(id)
        _pendingDeletionIds.value = _pendingDeletionIds.value - stagedRoutineIds
        for ((tripId, job) in tripDeletionJobs.toMap()) {
            job.cancel()
            tripDeletionJobs.remove(tripId)
            tripDeletionStaging.unstage(tripId)
        }
        logger.d(TAG, LoggingMetaTags.routines) { "undoDelete; routines=$stagedRoutineIds" }
    }

    override fun onCleanup() {
        // Deletions still inside the undo window are committed rather than dropped.
        commitRoutineDeletions()
        for (tripId in tripDeletionJobs.keys.toList()) commitTripDeletion(tripId)
        routineDeletionJob.cancel()
        routinesJob.cancel()
        tripsJob.cancel()
        stateJob.cancel()
    }

    private fun unitSystemOf(unitsPreference: String?): AppState.UnitSystem =
        AppState.UnitSystem.values().firstOrNull { it.key.lowercase() == unitsPreference?.lowercase() }
            ?: AppState.UnitSystem.values().first().default

    private fun Routine.startMinuteOfDay(): Int {
        val hour = weatherWindow.startHour ?: return AGENDA_ALL_DAY_SORT_KEY
        return hour * MINUTES_PER_HOUR + (weatherWindow.startMinute ?: 0)
    }

    companion object {
        private const val TAG = "YouHubAgendaVM"

        /** How long a deletion can be undone before it is committed. */
        private const val UNDO_WINDOW_MS = 4000L
        private const val INITIAL_WINDOW_DAYS = 7
        private const val LOAD_MORE_WINDOW_DAYS = 7
        private const val MAX_WINDOW_DAYS = 60
        /** The window grows until at least this many occurrences fit. */
        private const val MIN_ITEMS = 5
        /** At most this many dates of one repeating routine are listed. */
        private const val MAX_PER_SERIES = 7
        /** Days after today that still get forecast summaries. */
        private const val FORECAST_HORIZON_DAYS = 14L
        private const val MINUTES_PER_HOUR = 60

        /** The view model shared by every module of [tab] with this [id]. */
        @Composable
        fun get(id: String, tab: AgendaTab): YouHubAgendaViewModel =
            sduiViewModel(YouHubAgendaViewModelData(id, tab))
    }
}
