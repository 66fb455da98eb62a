@file:JvmMultifileClass
@file:JvmName("RoutineDetailViewModelKt")

package com.weather.corgikit.sdui.rendernodes.routines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.RoutineActionEvent
import com.weather.corgikit.analytics.util.logRoutineActionEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.RoutineTab
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.logging.w
import com.weather.util.logging.e
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.ZoneId

private const val TAG = "RoutineDetailViewModel"

/**
 * ViewModel for managing the routine detail page state.
 *
 * The ViewModel holds a single state flow that the UI observes.
 *
 * State flow:
 * - [State.Loading] - Initial state when loadRoutine is called
 * - [State.Success] - Routine and summaries loaded successfully
 * - [State.Error] - Failed to load routine
 *
 * @property routinesRepository Repository for routine data operations.
 * @property routineSummaryRepository Repository for fetching routine summaries.
 */
class RoutineDetailViewModel(
    private val routinesRepository: RoutinesRepository,
    internal val routineSummaryRepository: RoutineSummaryRepository,
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    private val _state =
        MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    private var loadJob by cancelingJob()
    private var tabRefreshJob by cancelingJob()

    /**
     * State for the routine detail page.
     * This sealed class represents the complete state that the UI observes.
     */
    sealed class State {
        /**
         * Initial loading state.
         * Displayed while the routine is being fetched.
         */
        data object Loading : State()

        /**
         * Successfully loaded state with routine and summary data.
         * This is the primary state containing all data needed to render the detail page.
         *
         * [summaryByTab] maps tab index to summary data; null means no data available for that tab.
         *
         * @property routine The loaded routine.
         * @property tabs List of tab items for the upcoming dates.
         * @property selectedTabIndex Index of the currently focused tab.
         * @property summaryByTab Map of tab index to summary data; null means no data available.
         */
        data class Success(
            val routine: Routine,
            val tabs: List<RoutineTab> = emptyList(),
            val selectedTabIndex: Int = 0,
            val summaryByTab: Map<Int, RoutineSummaryResponse?> = emptyMap(),
        ) : State() {
            /**
             * Summary data for the currently selected tab.
             * Returns null if no data is available for the selected tab.
             */
            val summary: RoutineSummaryResponse?
                get() = summaryByTab[selectedTabIndex]
        }

        /**
         * Error state when loading fails.
         *
         * @property message Error message describing the failure.
         */
        data class Error(
            val message: String,
        ) : State()
    }

    /**
     * Loads a routine by its ID and the summaries of all its upcoming occurrences.
     *
     * Tabs whose summary could not be loaded are left out.
     *
     * @param routineId The unique identifier of the routine to load.
     * @param initialDate When provided, the tab matching this date is pre-selected.
     *   Defaults to the first tab (index 0) when null or no matching tab is found.
     */
    fun loadRoutine(
        routineId: String,
        initialDate: LocalDate? = null,
    ) {
        // A blank ID sets Error at once and starts no load.
        if (routineId.isBlank()) {
            _state.value = State.Error("Routine not found: routineId is blank")
            return
        }

        logger.d(
            TAG,
            LoggingMetaTags.module,
            "loadRoutine: $routineId initialDate=$initialDate",
        )

        loadJob =
            viewModelScope.launch {
                // Loading is set again here so a reload replaces an earlier Success or Error.
                _state.value = State.Loading

                val result = routinesRepository.getRoutineById(routineId)
                result.onFailure { error ->
                    logger.w(
                        TAG,
                        LoggingMetaTags.module,
                        "Failed to load routine $routineId: ${error.message}",
                    )
                    _state.value =
                        State.Error(
                            error.message ?: "Failed to load routine",
                        )
                    // onFailure is inline, so this return leaves the whole coroutine, not just the
                    // lambda.
                    return@launch
                }

                val routine =
                    result.getOrNull()
                // A successful result with a null routine is treated as not found.
                if (routine == null) {
                    logger.w(
                        TAG,
                        LoggingMetaTags.module,
                        "Routine not found: $routineId",
                    )
                    _state.value =
                        State.Error(
                            "Routine not found: $routineId",
                        )
                    return@launch
                }

                // Calculate upcoming dates
                val upcomingDates =
                    routineSummaryRepository.calculateUpcomingDates(
                        routine = routine,
                        count = 14,
                    )

                val tabs = buildTabs(routine, upcomingDates)
                val initialIndex = initialTabIndex(tabs, initialDate)

                // Show the tabs at once while the summaries are still loading.
                _state.value =
                    State.Success(
                        routine = routine,
                        tabs = tabs,
                        selectedTabIndex = initialIndex,
                    )

                // Fetch all tab summaries concurrently
                val summaryResults =
                    upcomingDates
                        .mapIndexed { index, date ->
                            async {
                                // Each summary failure is kept inside its Result and turned into a
                                // null summary, so one failed date never throws out of awaitAll or
                                // cancels the other fetches.
                                val occurrenceUtc =
                                    routineSummaryRepository.calculateOccurrenceUtcForDate(routine, date)
                                val result =
                                    routineSummaryRepository.getSummaryForDate(routine, occurrenceUtc)
                                Triple(index, result.getOrNull(), result.exceptionOrNull())
                            }
                        }.awaitAll()

                // Keep only the tabs whose summary loaded; summaries are keyed by position among the kept tabs.
                val failedIndices = summaryResults.filter { it.second == null }.map { it.first }.toSet()
                // Summary results come back from awaitAll in date order, and tabs are built one
                // per date, so a tab index also indexes summaryResults. For example, with five
                // dates where dates 1 and 3 fail, the kept indices are [0, 2, 4].
                val keptIndices = tabs.indices.filter { it !in failedIndices }
                val updatedTabs =
                    keptIndices.map { tabIndex ->
                        val hexColor =
                            summaryResults[tabIndex].second?.activityIndex?.let {
                                ActivityImpactLevel.fromActivityIndex(it).hexColor
                            }
                        tabs[tabIndex].copy(riskColor = hexColor)
                    }
                // The map is keyed by position in updatedTabs, not by the original date index.
                // With kept indices [0, 2, 4] it becomes {0→s0, 1→s2, 2→s4}. Every kept tab has a
                // non-null summary, so selectTab finds each one already cached.
                val summaryMap =
                    keptIndices
                        .mapIndexed { position, tabIndex -> position to summaryResults[tabIndex].second }
                        .toMap()

                // Logs use the original date indices, not the positions after failed tabs are
                // removed.
                summaryResults.forEach { (index, summaryData, error) ->
                    if (summaryData != null) {
                        logger.d(
                            TAG,
                            LoggingMetaTags.module,
                            "Tab $index data: temp=${summaryData.temperatureAvg} " +
                                "icon=${summaryData.iconCode} precip=${summaryData.precipChance} " +
                                "activityIndex=${summaryData.activityIndex}",
                        )
                    } else {
                        logger.w(
                            TAG,
                            LoggingMetaTags.module,
                            "Tab $index no data: ${error?.message}",
                        )
                    }
                }

                // The user may have picked another tab while summaries loaded. Dropping tabs
                // shifts positions, so that choice is carried over by date, not by index.
                val currentState = _state.value as? State.Success
                val currentSelectedDate =
                    currentState?.tabs
                        ?.getOrNull(currentState.selectedTabIndex)
                        ?.date
                // If the selected date was dropped, indexOfFirst gives -1 and the code falls back
                // to initialDate, then to 0. When every summary fails, the index is 0 over an
                // empty tab list.
                val mappedIndex =
                    currentSelectedDate?.let { date -> updatedTabs.indexOfFirst { it.date == date }.takeIf { it >= 0 } }
                        ?: initialTabIndex(updatedTabs, initialDate)

                _state.value =
                    State.Success(
                        routine = routine,
                        tabs = updatedTabs,
                        selectedTabIndex = mappedIndex,
                        summaryByTab = summaryMap,
                    )
            }
    }

    fun reset() {
        // Completed jobs take the place of any running load or tab refresh before the state
        // returns to Loading.
        loadJob =
            Job().apply {
                complete()
            }
        tabRefreshJob =
            Job().apply {
                complete()
            }
        _state.value = State.Loading
    }

    /**
     * Selects a tab and updates the currently displayed summary data.
     *
     * - If summary data for the selected tab is already present -> display immediately
     * - Else -> select the tab and fetch asynchronously; update [State.Success.summaryByTab]
     *   and the tab's risk color, treating a failed fetch as no data.
     *
     * @param index Zero-based tab index to select.
     */
    fun selectTab(index: Int) {
        val successState = _state.value as? State.Success ?: return
        // Indices outside the current tabs are ignored, and so is choosing the tab already
        // selected.
        if (index < 0 || index >= successState.tabs.size) return
        if (index == successState.selectedTabIndex) return

        logger.d(TAG, LoggingMetaTags.module, "selectTab: $index")

        // If data already cached, update selection immediately without loading spinner
        if (successState.summaryByTab.containsKey(index)) {
            // containsKey also matches a key whose value is null, so a tab whose refresh failed
            // counts as cached and is not fetched again.
            _state.value = successState.copy(selectedTabIndex = index)
            return
        }

        // Mark selected immediately so the tab indicator moves at once; data fills in async
        _state.value = successState.copy(selectedTabIndex = index)

        val routine = successState.routine
        // A tab with no date keeps its new selection, but nothing is fetched for it.
        val date = successState.tabs[index].date ?: return

        // A new refresh replaces the previous tab refresh job.
        tabRefreshJob =
            viewModelScope.launch {
                val occurrenceUtc =
                    routineSummaryRepository.calculateOccurrenceUtcForDate(routine, date)
                val result =
                    routineSummaryRepository.getSummaryForDate(routine, occurrenceUtc)
                val summaryData = result.getOrNull()
                // The result is applied only if the state is still Success, so a reset or reload
                // that moved to Loading or Error is not overwritten.
                _state.update { state ->
                    // The tab is looked up by date, since a finished load may have removed tabs
                    // and shifted positions.
                    val tabIndex = (state as? State.Success)?.tabs?.indexOfFirst { it.date == date } ?: -1
                    if (state is State.Success && tabIndex >= 0) {
                        // A failed fetch is stored as null, which also clears the tab's color
                        // through updateTabRiskColor.
                        state.copy(
                            tabs = updateTabRiskColor(state.tabs, tabIndex, summaryData?.activityIndex),
                            summaryByTab = state.summaryByTab + (tabIndex to summaryData),
                        )
                    } else {
                        state
                    }
                }
            }
    }

    /**
     * Deletes the routine.
     *
     * @param routineId The ID of the routine to delete.
     * @param onSuccess Callback invoked when deletion succeeds.
     * @param onFailure Callback invoked when deletion fails.
     */
    fun deleteRoutine(
        routineId: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        if (routineId.isBlank()) {
            // A blank ID is reported through onFailure at once, without starting a coroutine.
            onFailure(IllegalArgumentException("Routine ID cannot be blank"))
            return
        }

        // The routine is captured before launching, so analytics can still read it after the state
        // changes. When the page is not in Success, no delete event is logged.
        val currentRoutine = (_state.value as? State.Success)?.routine

        logger.d(TAG, LoggingMetaTags.module, "deleteRoutine: $routineId")
        viewModelScope.launch {
            val result = routinesRepository.deleteRoutine(routineId)
            result.fold(
                onSuccess = {
                    logger.d(
                        TAG,
                        LoggingMetaTags.module,
                        "Routine deleted successfully: $routineId",
                    )
                    currentRoutine?.let {
                        analyticsLogger.logRoutineActionEvent(it, RoutineActionEvent.ActionType.Delete)
                    }
                    onSuccess()
                },
                onFailure = { error ->
                    logger.e(
                        TAG,
                        LoggingMetaTags.module,
                        error,
                        "Failed to delete routine: $routineId",
                    )
                    onFailure(error)
                },
            )
        }
    }

    private fun buildTabs(
        routine: Routine,
        upcomingDates: List<LocalDate>,
    ): List<RoutineTab> {
        // "Today" is judged in the routine's own time zone, so it can differ from the device's
        // date.
        val today = LocalDate.now(routine.routineZoneId())
        return upcomingDates.map { date ->
            val label = if (date == today) "Today" else date.format(TAB_DATE_FORMATTER)
            RoutineTab(
                title = label,
                pageKey = "routines-detail-page",
                date = date,
            )
        }
    }

    private fun initialTabIndex(
        tabs: List<RoutineTab>,
        initialDate: LocalDate?,
    ): Int {
        if (initialDate == null) return 0
        // indexOfFirst returns -1 when no tab matches, and that maps to the first tab.
        return tabs.indexOfFirst { it.date == initialDate }.takeIf { it >= 0 } ?: 0
    }

    private fun Routine.routineZoneId(): ZoneId {
        // If the IANA ID is missing or ZoneId.of rejects it, the device zone is used.
        val iana = location?.ianaTimeZone ?: return ZoneId.systemDefault()
        return try {
            ZoneId.of(iana)
        } catch (_: Exception) {
            ZoneId.systemDefault()
        }
    }

    private fun updateTabRiskColor(
        tabs: List<RoutineTab>,
        index: Int,
        activityIndex: Int?,
    ): List<RoutineTab> {
        // An index outside the tabs returns the list unchanged.
        if (index < 0 || index >= tabs.size) return tabs
        val color =
            activityIndex?.let {
                ActivityImpactLevel.fromActivityIndex(it).hexColor
            }
        // The change is made on a copy so the list held by the previous state is left as it was.
        return tabs.toMutableList().apply { this[index] = this[index].copy(riskColor = color) }
    }
}
