/*
 * Turns the stream of active routines plus the registration, units-preference and
 * hasEverHadRoutines app-state values into one UiState for a routines driver card. onDataChanged
 * stores the new config, resets the summary bookkeeping and restarts two collections: one that
 * records in app state that the user has had routines, and a combine that computes each UiState.
 * When the first non-empty list is shown, and whenever the shown ID set changes, summaries are
 * fetched in the background, merged into summariesCache and applied to the current Success state.
 * In 24-hour mode a one-minute ticker re-runs the time-window filter, and any result other than a
 * non-empty list becomes Hidden. isValid joins the UI state with the routines feature flag to
 * decide whether the section counts as valid.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * ViewModel for RoutinesDriverSection RenderNode.
 *
 * UI states:
 * - Loading: ViewModel just created, data not yet loaded
 * - NotLoggedIn: User not authenticated (upsxIsRegistered != true)
 * - Empty: User authenticated but has no routines
 * - Success: Displaying routine list
 * - Hidden: Displays no card (displayActivitiesWithin24hrs && (not logged in or no activities within 24hrs))
 * - Error: Failed to load routines
 */
class RoutinesDriverSectionViewModel(
    data: RoutinesDriverSectionViewModelData,
    private val routinesRepository: RoutinesRepository,
    internal val routineSummaryRepository: RoutineSummaryRepository,
    internal val appStateRepository: AppStateRepository,
    private val routineDriverItemMapper: RoutineDriverItemMapper,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val timeProvider: TimeProvider,
    internal val logger: Logger,
) : SduiViewModel<RoutinesDriverSectionViewModelData>(data) {

    /**
     * Registration/auth state for the routines feature.
     */
    data class RegistrationState(
        val isUserRegistered: Boolean,
        val hasEverHadRoutines: Boolean = false
    )

    /**
     * UI state for the RoutinesDriverSection.
     */
    sealed class UiState {
        /**
         * Initial state, and set again by onDataChanged whenever the current state is not Success.
         */
        data object Loading : UiState()
        data class NotLoggedIn(val registrationState: RegistrationState) : UiState()
        data class Empty(
            val registrationState: RegistrationState,
            val isRoutineLimitReached: Boolean
        ) : UiState()
        data class Success(
            val routines: ImmutableList<RoutineDriverItemData>,
            val totalCount: Int,
            val registrationState: RegistrationState,
            val isRoutineLimitReached: Boolean
        ) : UiState()
        /** displayActivitiesWithin24hrs && (not logged in or no activities within 24hrs) */
        data object Hidden : UiState()
        /**
         * Set only by the catch in the observation flow. The catch ends that collection, so the
         * state stays Error until onDataChanged starts a new one.
         */
        data class Error(val message: String) : UiState()
    }

    companion object {
        private const val TAG = "RoutinesDriverSectionVM"

        /**
         * Get or create this ViewModel for the composable.
         */
        @Composable
        fun get(
            id: String,
            displayActivitiesWithin24hrs: Boolean = false
        ): RoutinesDriverSectionViewModel {
            // Only the ID and the 24-hour flag come from the caller; the remaining fields keep the
            // defaults of RoutinesDriverSectionViewModelData, if it has any.
            val data = RoutinesDriverSectionViewModelData(
                id = id,
                displayActivitiesWithin24hrs = displayActivitiesWithin24hrs
            )
            return sduiViewModel<RoutinesDriverSectionViewModel>(data)
        }
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    /** UI state for binding to composables */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** Summary data keyed by routine ID, filled by the summary fetch */
    internal val summariesCache = MutableStateFlow<Map<String, RoutineSummaryResponse>>(emptyMap())

    /** Routine IDs for which a summary fetch has been attempted */
    internal val summaryAttemptedIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Decides which branch builds the first non-empty Success: false means plain items plus a new
     * summary fetch. onDataChanged resets it to false.
     */
    private var summaryFetchStarted = false

    /**
     * IDs of the routines shown when the last summary fetch was launched. They are kept as a set,
     * so a reordering alone never starts another fetch.
     */
    private var summaryFetchRoutineIds: Set<String> = emptySet()

    /**
     * Updated on every combine emission. emitSummariesUpdate uses it in preference to the unit
     * system captured at fetch launch, so a units change during a fetch is respected.
     */
    private var currentUnitSystem: AppState.UnitSystem? = null

    private var observationJob by cancelingJob()

    private var summaryFetchJob by cancelingJob()

    private var hasEverHadRoutinesFlipJob by cancelingJob()

    /**
     * Example: in 24-hour mode only a Success with the flag on is valid, so Loading or Hidden give
     * false. In normal mode Loading, NotLoggedIn, Empty and Success are valid and only Error is
     * not. The value is false until both sources have emitted.
     */
    override val isValid: StateFlow<Boolean> = combine(
        uiState,
        featureFlagsRepository.config.map { it.isRoutinesEnabled }
    ) { uiStateValue, flagEnabled ->
        val withinData = if (this.data.displayActivitiesWithin24hrs) {
            uiStateValue is UiState.Success
        } else {
            uiStateValue !is UiState.Error
        }
        withinData && flagEnabled
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * Whether the section shows the sign-in upsell.
     */
    val isUpsellState: StateFlow<Boolean> = uiState
        .map { it is UiState.NotLoggedIn }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * Rebuilds the items from the routine list captured when the fetch was launched, using the
     * current cache and attempted IDs. totalCount, registrationState and the limit flag are copied
     * from the state that is current at that moment.
     */
    private fun emitSummariesUpdate(
        routines: List<Routine>,
        unitSystem: AppState.UnitSystem
    ) {
        val currentState = _uiState.value
        // If the state has moved to Hidden, Empty, NotLoggedIn, Loading or Error while the fetch
        // ran, the fetched summaries stay in the cache but no state is emitted.
        if (currentState !is UiState.Success) return
        val enrichedItems = routines.map { routine ->
            val summary = summariesCache.value[routine.id]
            // Example: a fetch for A and B where B fails leaves B out of the cache but in the
            // attempted set, so B is marked as failed while A gets its summary. A routine never
            // attempted is not marked.
            val attemptedNoResult = summary == null && routine.id in summaryAttemptedIds.value
            routineDriverItemMapper.toDriverItemData(
                routine = routine,
                summary = summary,
                unitSystem = currentUnitSystem ?: unitSystem,
                hasFetchFailed = attemptedNoResult,
            )
        }.toImmutableList()
        _uiState.value = UiState.Success(
            routines = enrichedItems,
            totalCount = currentState.totalCount,
            registrationState = currentState.registrationState,
            isRoutineLimitReached = currentState.isRoutineLimitReached
        )
    }

    /**
     * Launches the fetch and assigns the job to summaryFetchJob; onCleanup cancels whatever job is
     * stored there.
     */
    private fun fetchAndApplySummaries(
        routines: List<Routine>,
        unitSystem: AppState.UnitSystem
    ) {
        summaryFetchJob = viewModelScope.launch {
            val routineIds = routines.map(Routine::id)
            // A failed summary is ignored and leaves its cache entry unchanged. Fetched entries
            // override older ones with the same routine ID.
            val summaries = routineSummaryRepository.getSummaries(routines)
                .mapNotNull { (id, result) -> result.getOrNull()?.let { id to it } }
            // Map plus: a new entry replaces the one with the same ID, and entries for other IDs
            // stay in the cache.
            summariesCache.value = summariesCache.value + summaries
            // Recorded after the cache update, so the emit below sees each ID either with a
            // summary or as attempted without one.
            summaryAttemptedIds.value = summaryAttemptedIds.value + routineIds
            emitSummariesUpdate(routines, unitSystem)
        }
    }

    /**
     * Keeps routines whose membership time falls in the closed range [now, now + 24 h] and orders
     * them by next occurrence, using the ID to break ties. Example with now = 0: membership
     * 3,600,000 is kept, while -1 and 86,400,001 are dropped.
     */
    private fun filterAndSortWithin24Hours(
        routines: List<Routine>,
        nowMillis: Long
    ): List<Routine> {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        val windowEndMillis = nowMillis + 24 * 60 * 60 * 1000L
        return routines
            .map { routine ->
                Triple(
                    routine,
                    routineDriverItemMapper.calculateMembershipMillis(routine, nowMillis),
                    routineDriverItemMapper.calculateNextOccurrenceMillis(routine, nowMillis)
                )
            }
            .filter { (_, membershipMillis, _) ->
                membershipMillis in nowMillis..windowEndMillis
            }
            .sortedWith(
                compareBy(
                    { (_, _, nextOccurrenceMillis) -> nextOccurrenceMillis },
                    { (routine, _, _) -> routine.id }
                )
            )
            .map { (routine, _, _) -> routine }
    }

    // Emits on a fixed interval so the 24-hour window is re-evaluated
    private fun periodicTickerFlow(): Flow<Long> =
        flow {
            // Never ends by itself; it stops only when the observation collection is cancelled.
            while (true) {
                // The emitted time is ignored downstream. Each tick only forces the 24-hour filter
                // to run again with timeProvider.millis.
                emit(System.currentTimeMillis())
                // One tick per minute, so a routine can enter or leave the window up to about a
                // minute late.
                delay(60_000L)
            }
        }

    /**
     * Call order matters: data is stored first because the combine below and isValid both read
     * this.data.displayActivitiesWithin24hrs.
     */
    override fun onDataChanged(data: RoutinesDriverSectionViewModelData) {
        this.data = data
        logger.d(TAG, LoggingMetaTags.routines) {
            "onDataChanged (displayActivitiesWithin24hrs=${data.displayActivitiesWithin24hrs})"
        }

        // Update isSelected on current items without re-fetching
        val currentState = _uiState.value
        // Keeps the current items on screen but flags each one as loading until the new collection
        // emits a state.
        if (currentState is UiState.Success) {
            _uiState.value = currentState.copy(
                routines = currentState.routines.map { it.copy(isLoading = true) }.toImmutableList()
            )
        } else {
            _uiState.value = UiState.Loading
        }

        // Reset fetch guards so the new config triggers a fresh summary fetch
        summaryFetchStarted = false
        summaryFetchRoutineIds = emptySet()
        // Cleared so that summaries and failure marks from the earlier config are not applied to
        // the new one.
        summariesCache.value = emptyMap()
        summaryAttemptedIds.value = emptySet()

        // distinctUntilChanged makes the app-state write run only when the list goes from empty to
        // non-empty, not on every emission.
        hasEverHadRoutinesFlipJob = routinesRepository.observeAllActiveRoutines()
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
            .onEach { hasRoutines ->
                // Remember once the user has had any routine
                if (hasRoutines) {
                    // Only ever sets the value to true; nothing here sets it back to false.
                    appStateRepository.update(inspectInfo()) { copy(hasEverHadRoutines = true) }
                }
            }
            .catch { e ->
                logger.e(TAG, LoggingMetaTags.routines, e) { "Error in hasEverHadRoutines flip job: ${e.message}" }
            }
            .launchIn(viewModelScope)

        // combine produces nothing until all five sources have emitted once. In normal mode
        // flowOf(0L) emits a single value, so there is no periodic recomputation. The ticker value
        // itself is ignored.
        observationJob = combine(
            routinesRepository.observeAllActiveRoutines(),
            appStateRepository.flow { upsxIsRegistered },
            appStateRepository.flow { upsxUnitsPreference },
            appStateRepository.flow { hasEverHadRoutines },
            if (data.displayActivitiesWithin24hrs) periodicTickerFlow() else flowOf<Long>(0L)
        ) { allRoutines, isRegistered, unitsPreference, hasEverHadRoutines, _ ->
            val unitSystem = AppState.UnitSystem.entries
                .find { it.key.lowercase(Locale.ROOT) == unitsPreference?.lowercase(Locale.ROOT) }
                ?: AppState.UnitSystem.entries.first().default
            // Matches the preference to an entry key, ignoring case. If the preference is null or
            // unknown, it falls back to the default of the first entry.
            currentUnitSystem = unitSystem
            val registrationState = RegistrationState(
                isUserRegistered = isRegistered == true,
                hasEverHadRoutines = hasEverHadRoutines
            )

            // A null registration value counts as not registered.
            if (isRegistered != true) {
                logger.d(TAG, LoggingMetaTags.routines) { "User not logged in (isRegistered=$isRegistered)" }
                if (data.displayActivitiesWithin24hrs) {
                    UiState.Hidden
                } else {
                    UiState.NotLoggedIn(registrationState)
                }
            } else {
                val routines = if (data.displayActivitiesWithin24hrs) {
                    filterAndSortWithin24Hours(allRoutines, timeProvider.millis)
                } else {
                    allRoutines
                }
                // Counted over all active routines before the 24-hour filter and the cap of 10, so
                // it can exceed the number of items shown.
                val totalCount = allRoutines.size
                // Example: 50 or more active routines set the limit flag; 49 do not.
                val isRoutineLimitReached = allRoutines.size >= 50
                logger.d(TAG, LoggingMetaTags.routines) {
                    "Received ${allRoutines.size} routines, ${routines.size} visible after filter"
                }

                // In 24-hour mode an empty result, whether there are no routines or none in the
                // window, hides the card instead of showing the empty state.
                if (routines.isEmpty()) {
                    if (data.displayActivitiesWithin24hrs) {
                        UiState.Hidden
                    } else {
                        UiState.Empty(registrationState, isRoutineLimitReached)
                    }
                } else {
                    // Normal mode shows at most the first 10 routines in repository order. 24-hour
                    // mode shows everything inside the window.
                    val displayedRoutines = if (!data.displayActivitiesWithin24hrs) {
                        routines.take(10)
                    } else {
                        routines
                    }

                    // First non-empty list since the last reset: items have no summary yet, and
                    // the fetch result arrives later through emitSummariesUpdate.
                    if (!summaryFetchStarted) {
                        summaryFetchStarted = true
                        val newIds = displayedRoutines.map(Routine::id).toSet()
                        summaryFetchRoutineIds = newIds
                        val initialItems = displayedRoutines.map { routine ->
                            routineDriverItemMapper.toDriverItemData(routine)
                        }.toImmutableList()
                        fetchAndApplySummaries(displayedRoutines, unitSystem)
                        UiState.Success(
                            routines = initialItems,
                            totalCount = totalCount,
                            registrationState = registrationState,
                            isRoutineLimitReached = isRoutineLimitReached
                        )
                    } else {
                        // Re-fetch summaries when the displayed routines change
                        val newIds = displayedRoutines.map(Routine::id).toSet()
                        // Example: shown IDs {A, B} then {B, A} trigger no fetch. {A, C} fetches
                        // again for both A and C, and A's new result replaces its cached one.
                        if (newIds != summaryFetchRoutineIds) {
                            summaryFetchRoutineIds = newIds
                            fetchAndApplySummaries(displayedRoutines, unitSystem)
                        }

                        // Built from the cache as it is at this emission, so routines whose fetch
                        // is still running get neither a summary nor a failure mark.
                        val items = displayedRoutines.map { routine ->
                            val summary = summariesCache.value[routine.id]
                            val attemptedNoResult = summary == null && routine.id in summaryAttemptedIds.value
                            routineDriverItemMapper.toDriverItemData(
                                routine = routine,
                                summary = summary,
                                unitSystem = unitSystem,
                                hasFetchFailed = attemptedNoResult,
                            )
                        }.toImmutableList()

                        UiState.Success(
                            routines = items,
                            totalCount = totalCount,
                            registrationState = registrationState,
                            isRoutineLimitReached = isRoutineLimitReached
                        )
                    }
                }
            }
        }.onEach { state ->
            _uiState.value = state
        }.catch { e ->
            logger.e(TAG, LoggingMetaTags.routines, e) { "Error loading routines: ${e.message}" }
            // A null exception message falls back to the fixed text.
            _uiState.value = UiState.Error(e.message ?: "Unknown error")
        }.launchIn(viewModelScope)
    }

    /**
     * Returns at once and never sets the UI state itself.
     */
    fun refresh() {
        viewModelScope.launch {
            routinesRepository.refreshFromService()
        }
    }

    /**
     * Stops the ticker, any running summary fetch and both app-state collections.
     */
    override fun onCleanup() {
        observationJob.cancel()
        summaryFetchJob.cancel()
        hasEverHadRoutinesFlipJob.cancel()
    }
}
