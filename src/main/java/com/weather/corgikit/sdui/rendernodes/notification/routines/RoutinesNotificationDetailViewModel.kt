/*
 * Loads every active routine into a list of rows with its name, location and alert state, then
 * lets the user toggle a routine's notifications or change its timings. The init block fills a
 * StateFlow that moves from Loading to Empty or Success. Later edits replace single rows through
 * updateRoutineInUi, which only acts on Success. A toggle changes the row at once, then runs its
 * repository writes under a per-routine Mutex so two taps on the same routine wait for each other.
 * A master preference splits the behaviour: when it is off only saved timings change, and when it
 * is on subscription calls decide the outcome and failures roll the row back.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.location.formatRoutineLocationForDisplay
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.DefaultFilePreference
import com.weather.util.persistance.preferences.Prefs
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RoutinesNotificationDetailViewModel(
    private val routinesRepository: RoutinesRepository,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val prefs: Prefs = DefaultFilePreference,
) : ViewModel() {

    companion object {
        private const val TAG = "RoutinesNotifDetailVM"
    }

    /**
     * Keyed by routine id, with entries created on demand by onRoutineToggle and never removed, so
     * each routine that was ever toggled keeps its lock for the life of the ViewModel.
     */
    private val toggleMutexes = mutableMapOf<String, Mutex>()

    /**
     * isLoading marks a row whose toggle writes are still running; it is set and cleared only by
     * onRoutineToggle.
     */
    data class RoutineNotificationUiItem(
        val id: String,
        val name: String,
        val locationName: String,
        val isNotificationEnabled: Boolean,
        val alertTimings: Set<NotificationTiming>,
        val isLoading: Boolean = false,
    )

    sealed class UiState {
        data object Loading : UiState()
        data object Empty : UiState()
        // init builds Success only from a non-empty list, and row updates keep the list size, so
        // Success never holds zero rows.
        data class Success(val routines: ImmutableList<RoutineNotificationUiItem>) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // A load failure is logged and treated like having no routines, so the screen shows
            // Empty rather than an error.
            val routinesList = routinesRepository.getAllActiveRoutines().getOrElse { e ->
                reportError("Failed to load active routines", e)
                emptyList()
            }
            if (routinesList.isEmpty()) {
                _uiState.value = UiState.Empty
                return@launch
            }

            // toUiItem suspends and makes repository calls for each routine in turn, so Success is
            // published only after every row is built.
            val uiItems = routinesList.map { routine -> routine.toUiItem() }

            _uiState.value = UiState.Success(uiItems.toImmutableList())
        }
    }

    /**
     * Writes OneHourBefore only when the stored timings are empty or cannot be read; any non-empty
     * stored set, even one holding only None, is left unchanged.
     */
    private suspend fun ensureDefaultTimings(routineId: String) {
        val existingTimings = routinesRepository
            .getNotificationTimings(routineId)
            .getOrElse { emptySet() }
        if (existingTimings.isEmpty()) {
            val defaultTimings = setOf(NotificationTiming.OneHourBefore)
            routinesRepository.saveNotificationTimings(routineId, defaultTimings)
        }
    }

    /**
     * Uses the flag key defined on RoutinesNotificationSummaryViewModel and treats a never-set
     * flag as true.
     */
    private fun isMasterEnabled(): Boolean =
        prefs.getBoolean(
            RoutinesNotificationSummaryViewModel.MASTER_TOGGLE_KEY,
            true,
        )

    private suspend fun Routine.toUiItem(): RoutineNotificationUiItem {
        val timings = routinesRepository
            .getNotificationTimings(id)
            .getOrElse { notificationTimings }
        // When the master toggle is off, the row reflects only whether it has saved timings;
        // otherwise it also requires an active subscription.
        val hasSavedTimings = timings.isNotEmpty() && timings != setOf(NotificationTiming.None)
        val isEnabled = if (!isMasterEnabled()) {
            hasSavedTimings
        } else {
            val isSubscribed = routinesRepository.isNotificationSubscribed(id).getOrElse { false }
            isSubscribed && hasSavedTimings
        }

        return RoutineNotificationUiItem(
            id = id,
            name = eventName,
            locationName = location
                ?.displayName
                ?.let { displayName ->
                    val countryFromGeoIP = appStateRepository.snapshot().geoIPCountry.takeIf { it.isNotBlank() }
                    formatRoutineLocationForDisplay(displayName, countryFromGeoIP, location?.countryCode)
                }
                ?: "",
            isNotificationEnabled = isEnabled,
            alertTimings = timings,
        )
    }

    private fun updateRoutineInUi(
        routineId: String,
        isEnabled: Boolean? = null,
        timings: Set<NotificationTiming>? = null,
        isLoading: Boolean? = null,
    ) {
        // Updates that arrive while the state is Loading or Empty are dropped without effect.
        val currentState = _uiState.value as? UiState.Success ?: return
        // A null argument keeps the row's current value, so callers pass only the fields they
        // change; rows with other ids pass through unchanged.
        _uiState.value = currentState.copy(
            routines = currentState.routines.map {
                if (it.id == routineId) {
                    it.copy(
                        isNotificationEnabled = isEnabled ?: it.isNotificationEnabled,
                        alertTimings = timings ?: it.alertTimings,
                        isLoading = isLoading ?: it.isLoading,
                    )
                } else {
                    it
                }
            }.toImmutableList(),
        )
    }

    fun onAlertTimingsSaved(routineId: String, timings: Set<NotificationTiming>) {
        viewModelScope.launch {
            routinesRepository
                .saveNotificationTimings(routineId, timings)
                .onSuccess {
                    // The row changes only after the save succeeds; on failure it keeps its old
                    // timings and the error appears only in the log.
                    updateRoutineInUi(routineId, timings = timings)
                }
                .onFailure { e ->
                    reportError("Failed to save alert timings for $routineId", e)
                }
        }
    }

    fun onRoutineToggle(
        moduleId: String,
        routineId: String,
        enabled: Boolean,
    ) {
        // Optimistic UI update before acquiring the mutex.
        if (enabled) {
            // Enabling leaves the row's timings as they are until the locked block below decides
            // which timings to show.
            updateRoutineInUi(routineId, isEnabled = true, isLoading = true)
        } else {
            // Clear timings immediately while the write is in flight.
            updateRoutineInUi(routineId, isEnabled = false, timings = emptySet(), isLoading = true)
        }

        viewModelScope.launch {
            // Taking the lock inside the coroutine lets the optimistic update above show at once,
            // while the repository writes for the same routine still run one toggle at a time.
            val mutex = toggleMutexes.getOrPut(routineId) { Mutex() }
            mutex.withLock {
                // With the master toggle off, disabling clears the saved timings without
                // unsubscribing.
                if (!isMasterEnabled()) {
                    // With the master flag off, no subscription call and no analytics event is
                    // made on either branch.
                    if (enabled) {
                        // Master toggle is off: only ensure default timings are recorded,
                        // without subscribing.
                        ensureDefaultTimings(routineId)
                    } else {
                        routinesRepository
                            .saveNotificationTimings(routineId, emptySet())
                            .onFailure { e ->
                                reportError("onRoutineToggle: failed to clear timings for $routineId", e)
                            }
                    }
                } else {
                    if (enabled) {
                        // Recover previous timings; fall back to [OneHourBefore] when none are found.
                        val recoveredTimings = routinesRepository
                            .recoverTimingsForReEnable(routineId)
                        // An empty recovered set falls back to OneHourBefore; for example, nothing
                        // recovered gives {OneHourBefore} to show and persist.
                        val timingsToPersist = recoveredTimings.ifEmpty {
                            setOf(NotificationTiming.OneHourBefore)
                        }

                        // Show the timings before subscribing.
                        updateRoutineInUi(routineId, timings = timingsToPersist)

                        val enableResult = routinesRepository.enableNotificationSubscription(routineId)
                        // Timings are persisted only after the subscription succeeds, so a failed
                        // subscribe leaves the stored timings untouched.
                        if (enableResult.isSuccess) {
                            routinesRepository
                                .saveNotificationTimings(routineId, timingsToPersist)
                                .onFailure { e ->
                                    reportError("onRoutineToggle: failed to persist timings for $routineId", e)
                                }
                            analyticsLogger.logAlertSubscriptionChangedEvent(
                                moduleId,
                                AlertSubscriptionChangedEvent.Alert.ROUTINES,
                                true,
                                routineId,
                            )
                        } else {
                            // Subscription failed — revert to prior disabled state.
                            enableResult.exceptionOrNull()?.let { e ->
                                reportError("onRoutineToggle: subscribe failed for $routineId", e)
                            }
                            // Restores recoveredTimings, which may be empty, not timingsToPersist,
                            // so the default shown a moment earlier is taken away again.
                            updateRoutineInUi(routineId, isEnabled = false, timings = recoveredTimings)
                        }
                    } else {
                        // Read the current timings first so the row can be restored if
                        // unsubscribing fails.
                        val currentTimings = routinesRepository
                            .getNotificationTimings(routineId)
                            .getOrElse { emptySet() }

                        // This path removes only the subscription and leaves the stored timings as
                        // they were, while the row keeps the empty timings set by the optimistic
                        // update unless the call fails.
                        val disableResult = routinesRepository.disableNotificationSubscription(routineId)
                        if (disableResult.isSuccess) {
                            analyticsLogger.logAlertSubscriptionChangedEvent(
                                moduleId,
                                AlertSubscriptionChangedEvent.Alert.ROUTINES,
                                false,
                                routineId,
                            )
                        } else {
                            // Unsubscribe failed — revert to prior enabled state.
                            disableResult.exceptionOrNull()?.let { e ->
                                reportError("onRoutineToggle: unsubscribe failed for $routineId", e)
                            }
                            // Rolls the row back to enabled with the timings read before the
                            // unsubscribe, undoing the cleared timings from the optimistic update.
                            updateRoutineInUi(routineId, isEnabled = true, timings = currentTimings)
                        }
                    }
                }
                // Always clear loading to ensure we don't get stuck in loading state
                updateRoutineInUi(routineId, isLoading = false)
            }
        }
    }

    private fun reportError(
        message: String,
        throwable: Throwable,
    ) {
        val tags = LoggingMetaTags.routines
        // Each logger adapter checks the tag and the routines tags against its own error filter,
        // and only adapters that accept them receive the message and throwable, with duplicate
        // tags removed.
        logger.adapters.forEach { adapter ->
            if (adapter.filter.e(TAG, tags)) {
                adapter.e(TAG, tags.distinct(), throwable, message)
            }
        }
    }
}
