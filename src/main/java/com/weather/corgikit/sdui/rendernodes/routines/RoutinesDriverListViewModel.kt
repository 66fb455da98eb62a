/*
 * Drives a server-driven routines list by combining the active routines, the registration flag and
 * the units preference into a single UiState, and lists separately the routines that fall on a
 * user-selected date. onDataChanged clears every summary cache and restarts both coroutine chains:
 * the observation chain that builds the main list, and a per-date collector that recomputes the
 * selected-date list whenever the date, the per-date cache, the shared PerDateContext or the state
 * changes. Per-date summaries are fetched by a sequential drain coroutine, one routine at a time,
 * into a cache keyed by routine id and date. Deletions are staged first and committed after an
 * undo window or on cleanup.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.NoContentAvailableException
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.Instant
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Call onDataChanged to start observing; until then uiState stays Loading.
 */
class RoutinesDriverListViewModel(
    data: RoutinesDriverListViewModelData,
    internal val routinesRepository: RoutinesRepository,
    internal val routineSummaryRepository: RoutineSummaryRepository,
    private val appStateRepository: AppStateRepository,
    private val routineDriverItemMapper: RoutineDriverItemMapper,
    internal val analyticsLogger: AnalyticsLogger,
    internal val logger: Logger,
    private val timeProvider: TimeProvider = TimeProvider
) : SduiViewModel<RoutinesDriverListViewModelData>(data) {

    /**
     * Success is the only state that carries list items, and recomputeSelectedDate fills its
     * selected-date list only while Success is current.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Success(
            val routines: ImmutableList<RoutineDriverItemData>,
            val registrationState: RegistrationState,
            val isRoutineLimitReached: Boolean,
            val routinesForSelectedDate: ImmutableList<RoutineDriverItemData>? = null
        ) : UiState()
        data class Empty(
            val registrationState: RegistrationState,
            val isRoutineLimitReached: Boolean,
        ) : UiState()
        data class NotLoggedIn(
            val registrationState: RegistrationState
        ) : UiState()
        data class Error(val message: String) : UiState()
    }

    /**
     * isUserRegistered is true only when the stored registration flag is exactly true, so a
     * missing flag counts as not registered.
     */
    data class RegistrationState(
        val isUserRegistered: Boolean,
    )

    /**
     * Snapshot of the last logged-in, non-empty routine list and its display settings; the
     * per-date code reads it instead of uiState.
     */
    data class PerDateContext(
        val routines: List<Routine>,
        val registrationState: RegistrationState,
        val isRoutineLimitReached: Boolean,
        val unitSystem: AppState.UnitSystem,
    )

    /**
     * Null when the user is logged out or has no routines; the collector then clears the
     * selected-date list, and a running drain loop exits on its next pass.
     */
    private val perDateContextFlow = MutableStateFlow<PerDateContext?>(null)
    private var observationJob: Job by cancelingJob()
    private var summaryFetchJob: Job by cancelingJob()
    private var pendingDeletionJob: Job by cancelingJob()
    private var dateSummaryFetchJob: Job by cancelingJob()
    /**
     * Its one spare buffer slot lets a non-suspending tryEmit succeed while a collector is still
     * busy with the previous event.
     */
    internal val _deleteFailedEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val deleteFailedEvent: SharedFlow<Unit> = _deleteFailedEvent.asSharedFlow()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // summaries by routine id, and the ids whose summary fetch was attempted
    internal val summariesCache = MutableStateFlow(emptyMap<String, RoutineSummaryResponse>())
    internal val summaryAttemptedIds = MutableStateFlow(emptySet<String>())
    /**
     * Picks the first-load branch in restartObservation; it is set on the first non-empty list and
     * reset by onDataChanged.
     */
    private var summaryFetchStarted = false

    private val selectedDateFlow = MutableStateFlow<LocalDate?>(null)
    private val selectedDateLabelFlow = MutableStateFlow<String?>(null)
    val selectedDateLabel: StateFlow<String?> = selectedDateLabelFlow.asStateFlow()
    // cache key: "${routineId}|${date}"
    private val dateSummariesCache = MutableStateFlow(emptyMap<String, DateSummaryState>())
    private var activeDrainDate: LocalDate? = null // which date's sequential drain job is active (null = none)
    private var perDateCollectorJob: Job by cancelingJob()

    // valid unless the routines failed to load
    override val isValid: StateFlow<Boolean> = uiState
        .map { state ->
            return@map when (state) {
                is UiState.Error -> false
                is UiState.Loading -> true
                is UiState.Empty -> true
                is UiState.NotLoggedIn -> true
                is UiState.Success -> true
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            initialValue = true
        )

    /**
     * Repeating the same date is ignored; null clears both the date and its label.
     */
    fun onSelectedDateChanged(date: LocalDate?) {
        if (selectedDateFlow.value == date) return
        selectedDateFlow.value = date
        selectedDateLabelFlow.value = date?.let { routineDriverItemMapper.formatDateShort(it) }
    }

    /**
     * The combine emits again whenever any of the three sources changes, so the whole state is
     * rebuilt from the latest routines every time.
     */
    private fun restartObservation() {
        observationJob = combine(
            routinesRepository.observeAllActiveRoutines(),
            appStateRepository.flow { it.upsxIsRegistered },
            appStateRepository.flow { it.upsxUnitsPreference },
        ) { routines, registered, upsxUnitsPreference ->
            val registrationState = RegistrationState(isUserRegistered = registered == true)
            if (registered != true) {
                logger.d(TAG, LoggingMetaTags.routines) {
                    "User not logged in, showing NotLoggedIn state"
                }
                perDateContextFlow.value = null
                UiState.NotLoggedIn(registrationState)
            } else {
                // The limit is 50: with 50 routines the flag is true, with 49 it is false.
                val isRoutineLimitReached = routines.size >= 50
                logger.d(TAG, LoggingMetaTags.routines) {
                    "Received ${routines.size} routines"
                }
                // Matches the preference to a unit-system key case-insensitively, and falls back
                // to the default of the first entry when the preference is null or unknown.
                val unitSystem = AppState.UnitSystem.values().firstOrNull {
                    it.key.lowercase() == upsxUnitsPreference?.lowercase()
                } ?: AppState.UnitSystem.values().first().default

                // perDateContextFlow is written before the state is returned, so the per-date
                // collector sees the new routines as the Success state arrives.
                if (routines.isEmpty()) {
                    perDateContextFlow.value = null
                    UiState.Empty(registrationState, isRoutineLimitReached)
                } else {
                    perDateContextFlow.value = PerDateContext(
                        routines = routines,
                        registrationState = registrationState,
                        isRoutineLimitReached = isRoutineLimitReached,
                        unitSystem = unitSystem,
                    )

                    // fetch summaries for all routines after the initial list load
                    if (!summaryFetchStarted) {
                        summaryFetchStarted = true
                        // The first list shows the routines without summaries, because the summary
                        // caches are empty at this point.
                        val initialItems = routines.map { routine ->
                            routineDriverItemMapper.toDriverItemData(routine)
                        }
                        fetchAndApplySummaries(
                            routines = routines,
                            registrationState = registrationState,
                            isRoutineLimitReached = isRoutineLimitReached,
                            unitSystem = unitSystem
                        )
                        // routinesForSelectedDate is always null here; the per-date collector
                        // fills it in after this state is set.
                        UiState.Success(
                            routines = initialItems.toImmutableList(),
                            registrationState = registrationState,
                            isRoutineLimitReached = isRoutineLimitReached,
                            routinesForSelectedDate = null
                        )
                    } else {
                        // summaries already fetched: build the list from the cache
                        val items = routines.map { routine ->
                            val summary = summariesCache.value[routine.id]
                            // An item counts as failed only when its summary is missing and its id
                            // is in summaryAttemptedIds; ids never attempted still show as
                            // pending.
                            val attempted = summary == null && routine.id in summaryAttemptedIds.value
                            routineDriverItemMapper.toDriverItemData(routine, summary, unitSystem, hasFetchFailed = attempted)
                        }
                        UiState.Success(
                            routines = items.toImmutableList(),
                            registrationState = registrationState,
                            isRoutineLimitReached = isRoutineLimitReached,
                            routinesForSelectedDate = null
                        )
                    }
                }
            }
        }.onEach { uiState ->
            _uiState.value = uiState
        }.catch { e ->
            logger.e(TAG, LoggingMetaTags.routines, e) {
                "Error loading routines: ${e.message}"
            }
            // After catch the combined flow has completed, so the state stays Error until
            // restartObservation runs again.
            _uiState.value = UiState.Error(e.message ?: "Unknown error")
        }.launchIn(viewModelScope)
    }

    /**
     * Since _uiState is both a source here and written by recomputeSelectedDate, each write feeds
     * back in, and the loop stops once a write equals the current value, which StateFlow does not
     * emit again.
     */
    private fun startPerDateCollector() {
        perDateCollectorJob = combine(
            selectedDateFlow,
            dateSummariesCache,
            perDateContextFlow,
            _uiState
        ) { selectedDate, dateSummaries, perDateCtx, currentState ->
            // recompute on every emission of any source
            recomputeSelectedDate(selectedDate, dateSummaries, perDateCtx, currentState)
        }.launchIn(viewModelScope)
    }

    private fun recomputeSelectedDate(
        selectedDate: LocalDate?,
        dateSummaries: Map<String, DateSummaryState>,
        perDateCtx: PerDateContext?,
        currentState: UiState
    ) {
        // Outside Success there are no items to filter, so the date selection is ignored until the
        // list loads.
        if (currentState !is UiState.Success) return
        if (selectedDate == null || perDateCtx == null) {
            if (currentState.routinesForSelectedDate != null) {
                _uiState.value = currentState.copy(routinesForSelectedDate = null)
            }
            return
        }

        // Starts or continues fetching before building the items, so routines still missing a
        // summary show with a null summary until the cache update triggers another recompute.
        ensureDateSummariesFetched(selectedDate, perDateCtx)

        val matchingRoutines = perDateCtx.routines.filter { routine ->
            routineOccursOnSelectedDate(routine, selectedDate)
        }

        val selectedDateItems = matchingRoutines.map { routine ->
            val summaryState = dateSummaries[dateCacheKey(routine.id, selectedDate)]
            // A missing cache entry (not fetched yet, or its occurrence could not be calculated)
            // leaves every flag false; BeyondHorizon and NoData set their own flags.
            val loadedSummary = (summaryState as? DateSummaryState.Loaded)?.summary
            routineDriverItemMapper.toDriverItemDataForDate(
                routine = routine,
                summary = loadedSummary,
                unitSystem = perDateCtx.unitSystem,
                targetDate = selectedDate,
                isBeyondForecastHorizon = summaryState is DateSummaryState.BeyondHorizon,
                hasFetchFailed = summaryState is DateSummaryState.NoData,
            )
        }

        _uiState.value = currentState.copy(
            routinesForSelectedDate = selectedDateItems.toImmutableList()
        )
    }

    // fetches per-date summaries one routine at a time until none are left uncached
    private fun ensureDateSummariesFetched(selectedDate: LocalDate, perDateCtx: PerDateContext) {
        // With the horizon at 14 days, if today is day D then day D+14 is still fetched and day
        // D+15 is marked beyond the horizon without any request.
        val today = todayInZone()
        val beyondForecastHorizon = selectedDate > today.plusDays(FORECAST_HORIZON_DAYS)

        val allUncached = uncachedMatchingRoutines(selectedDate, perDateCtx.routines)
        // Returns at once when every matching routine already has an entry for this date, so
        // repeated recomputes do not relaunch the drain.
        if (allUncached.isEmpty()) return

        if (beyondForecastHorizon) {
            // mark all remaining items as beyond the forecast horizon
            dateSummariesCache.update { currentMap ->
                currentMap + allUncached.associate { routine ->
                    dateCacheKey(routine.id, selectedDate) to DateSummaryState.BeyondHorizon
                }
            }
        } else if (activeDrainDate != selectedDate || !dateSummaryFetchJob.isActive) {
            // No active drain for this date -> start one from scratch
            activeDrainDate = selectedDate
            // The drain starts when the date differs from the one being drained or the previous
            // drain has finished; while a drain for this date is running, calls return without
            // change.
            dateSummaryFetchJob = viewModelScope.launch {
                // Keys tried during this drain; a routine whose occurrence calculation threw gets
                // no cache entry, so without this set the loop would pick it again forever.
                val attemptedThisDrain = mutableSetOf<String>()
                while (true) {
                    // Reads the context on every pass, so routines added since the drain began are
                    // fetched too, and clearing the context stops the loop.
                    val ctx = perDateContextFlow.value ?: break
                    val nextRoutine = uncachedMatchingRoutines(selectedDate, ctx.routines)
                        .firstOrNull { dateCacheKey(it.id, selectedDate) !in attemptedThisDrain }
                        ?: break

                    val key = dateCacheKey(nextRoutine.id, selectedDate)
                    attemptedThisDrain += key

                    val utc = try {
                        routineSummaryRepository.calculateOccurrenceUtcForDate(nextRoutine, selectedDate)
                    } catch (e: Exception) {
                        logger.e(TAG, LoggingMetaTags.routines, e) {
                            "Cannot calculate occurrence for routine ${nextRoutine.id} on $selectedDate: ${e.message}"
                        }
                        // Skips the routine without writing a cache entry, so it shows with no
                        // summary and no failure flag.
                        continue
                    }

                    val result = routineSummaryRepository.getSummaryForDate(nextRoutine, utc)
                    // Each outcome writes exactly one cache entry, which re-triggers the per-date
                    // collector: success gives Loaded, NoContentAvailableException gives
                    // BeyondHorizon, any other failure gives NoData.
                    result.fold(
                        onSuccess = { resp ->
                            dateSummariesCache.update { it + (key to DateSummaryState.Loaded(resp)) }
                        },
                        onFailure = { err ->
                            if (err is NoContentAvailableException) {
                                // no content for this date: treat it like beyond the horizon
                                dateSummariesCache.update { it + (key to DateSummaryState.BeyondHorizon) }
                            } else {
                                logger.e(TAG, LoggingMetaTags.routines, err) {
                                    "Failed to fetch per-date summary for routine ${nextRoutine.id} on $selectedDate: ${err.message}"
                                }
                                dateSummariesCache.update { it + (key to DateSummaryState.NoData) }
                            }
                        }
                    )
                }
            }
        }

    }

    /**
     * The next occurrence computed by the mapper is passed in with the repeat frequency and
     * weekdays to decide if the routine falls on the date.
     */
    private fun routineOccursOnSelectedDate(routine: Routine, selectedDate: LocalDate): Boolean {
        return routineOccursOn(
            selectedDate,
            routine.repeatFrequency,
            routine.repeatDaysOfWeek,
            routineDriverItemMapper.nextOccurrenceLocalDate(routine)
        )
    }

    /**
     * Reads the cache value at call time, so the drain loop sees the entries it wrote on earlier
     * passes.
     */
    private fun uncachedMatchingRoutines(selectedDate: LocalDate, routines: List<Routine>): List<Routine> {
        return routines
            .filter { routineOccursOnSelectedDate(it, selectedDate) }
            .filter { dateCacheKey(it.id, selectedDate) !in dateSummariesCache.value }
    }

    /**
     * Takes the current millis in the time provider's zone, so "today" follows that zone rather
     * than UTC.
     */
    private fun todayInZone(): LocalDate =
        Instant.ofEpochMilli(timeProvider.millis).atZone(timeProvider.zoneId).toLocalDate()

    /**
     * For routine id r1 the key is r1, then a bar, then the date in ISO form; ids are reused
     * across dates, so the date is part of the key.
     */
    private fun dateCacheKey(routineId: String, date: LocalDate): String = "$routineId|$date"

    private fun fetchAndApplySummaries(
        routines: List<Routine>,
        registrationState: RegistrationState,
        isRoutineLimitReached: Boolean,
        unitSystem: AppState.UnitSystem
    ) {
        summaryFetchJob = viewModelScope.launch {
            emitSummariesUpdate(routines, registrationState, isRoutineLimitReached, unitSystem)
        }
    }

    /**
     * Does nothing unless the state is already Success, and builds items only from summariesCache
     * and summaryAttemptedIds; it resets routinesForSelectedDate to null for the per-date
     * collector to fill again.
     */
    internal fun emitSummariesUpdate(
        routines: List<Routine>,
        registrationState: RegistrationState,
        isRoutineLimitReached: Boolean,
        unitSystem: AppState.UnitSystem
    ) {
        val current = _uiState.value
        if (current !is UiState.Success) return
        val updatedItems = routines.map { routine ->
            val summary = summariesCache.value[routine.id]
            val attempted = summary == null && routine.id in summaryAttemptedIds.value
            routineDriverItemMapper.toDriverItemData(routine, summary, unitSystem, hasFetchFailed = attempted)
        }
        _uiState.value = UiState.Success(
            routines = updatedItems.toImmutableList(),
            registrationState = registrationState,
            isRoutineLimitReached = isRoutineLimitReached,
            routinesForSelectedDate = null
        )
    }

    /**
     * Staging happens at once so the item can leave the list; the commit then waits UNDO_WINDOW_MS
     * (4000 ms) in pendingDeletionJob.
     */
    fun deleteRoutine(routineId: String) {
        routinesRepository.stageDeletion(routineId)
        // commit after the undo window unless the deletion is undone first
        pendingDeletionJob = viewModelScope.launch {
            delay(UNDO_WINDOW_MS)
            logger.d(TAG, LoggingMetaTags.routines) {
                "Committing pending deletions"
            }
            commitPendingDeletions()
        }
    }

    fun undoDeleteRoutine() {
        // Undo restores every staged id, not only the last one deleted, and cancels the commit
        // timer first.
        val stagedIds = routinesRepository.getStagedDeletionIds()
        if (stagedIds.isNotEmpty()) {
            pendingDeletionJob.cancel()
            logger.d(TAG, LoggingMetaTags.routines) {
                "Undo delete for ${stagedIds.size} routines: $stagedIds"
            }
            for (id in stagedIds) {
                routinesRepository.unstageDeletion(id)
            }
        }
    }

    private fun commitPendingDeletions() {
        // The ids are captured before the launch, so an unstage that happens later does not change
        // what this commit deletes.
        val idsToCommit = routinesRepository.getStagedDeletionIds()
        // NonCancellable replaces the scope's job for this coroutine, so cancelling
        // viewModelScope, as on cleanup, does not stop the commit.
        viewModelScope.launch(NonCancellable) {
            commitPendingDeletions(idsToCommit)
        }
    }

    override fun onCleanup() {
        // Commits before cancelling the timer, so deletions staged within the undo window are
        // still committed when the view model goes away.
        commitPendingDeletions()
        pendingDeletionJob.cancel()
        observationJob.cancel()
        summaryFetchJob.cancel()
        dateSummaryFetchJob.cancel()
        perDateCollectorJob.cancel()
    }

    override fun onDataChanged(data: RoutinesDriverListViewModelData) {
        this.data = data
        logger.d(TAG, LoggingMetaTags.routines) {
            "onDataChanged"
        }
        // keep the current items, flagged until their summaries are fetched again
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            // Keeps the current items visible but marks each as loading, so the list does not
            // flash back to a loading screen.
            _uiState.value = currentState.copy(
                routines = currentState.routines.map { it.copy(isLoading = true) }.toImmutableList()
            )
        } else {
            _uiState.value = UiState.Loading
        }
        // allow the summaries to be fetched again
        summaryFetchStarted = false
        summariesCache.value = emptyMap()
        summaryAttemptedIds.value = emptySet()
        dateSummariesCache.value = emptyMap()
        // restart the observer chain and the per-date collector
        restartObservation()
        startPerDateCollector()
    }

    fun refresh() {
        // Only asks the repository to refresh; the state does not change here.
        viewModelScope.launch {
            routinesRepository.refreshFromService()
        }
    }

    /**
     * Per-routine, per-date fetch result; NoContentAvailableException is stored as BeyondHorizon,
     * and other failures as NoData.
     */
    sealed class DateSummaryState {
        data class Loaded(val summary: RoutineSummaryResponse) : DateSummaryState()
        data object BeyondHorizon : DateSummaryState()
        data object NoData : DateSummaryState()
    }

    companion object {
        private const val TAG = "RoutinesDriverListVM"

        // how long a staged deletion can be undone before it is committed
        private const val UNDO_WINDOW_MS = 4000L
        private const val BATCH_SIZE = 5
        private const val BATCH_DELAY_MS = 100L
        private const val FORECAST_HORIZON_DAYS = 14L

        /**
         * Composable accessor that returns the view model for the given node id.
         */
        @Composable
        fun get(id: String): RoutinesDriverListViewModel =
            sduiViewModel(RoutinesDriverListViewModelData(id))
    }
}
