/*
 * Drives a summary card for routine notifications. It observes active routines from the
 * repository, caches them, and publishes Hidden or Visible state, where Visible holds the joined
 * event names and the master toggle read from prefs. Toggling the master switch runs a coroutine
 * that checks notification permission when turning on, then subscribes or unsubscribes through the
 * repository. Only when that succeeds does it persist the toggle, log one analytics event per
 * cached routine and update the state. The cached list is shared by the observer and the toggle
 * path, so a toggle acts on the latest emission.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.DefaultFilePreference
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RoutinesNotificationSummaryViewModel(
    private val routinesRepository: RoutinesRepository,
    private val notificationUseCase: NotificationUseCaseInterface,
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val prefs: Prefs = DefaultFilePreference,
) : ViewModel() {

    /**
     * Hidden covers both an empty routine list and a failed observation; Visible carries the
     * master flag, a loading flag and the display string of names.
     */
    sealed class UiState {
        data object Hidden : UiState()
        data class Visible(
            val isMasterEnabled: Boolean,
            val isLoading: Boolean = false,
            val routineNames: String,
        ) : UiState()
    }

    private var observationJob: Job by cancelingJob()
    private var toggleJob: Job by cancelingJob()

    /**
     * Stays empty until the first emission. A toggle before then subscribes nothing and logs no
     * analytics, yet a successful result still persists the flag.
     */
    private var cachedRoutines: List<Routine> = emptyList()

    private val _uiState = MutableStateFlow<UiState>(UiState.Hidden)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        observeRoutines()
    }

    private fun observeRoutines() {
        observationJob = routinesRepository.observeAllActiveRoutines()
            .onEach { routines ->
                cachedRoutines = routines
                logger.d(TAG, LoggingMetaTags.routines) { "Notification summary: ${routines.size} routines" }
                if (routines.isEmpty()) {
                    _uiState.value = UiState.Hidden
                } else {
                    // Routines with event names "Walk" and "Run" give "Walk · Run".
                    val names = routines.joinToString(SEPARATOR) { it.eventName }
                    // Defaults to true when never saved. It is reread on each emission, so a value
                    // saved by onMasterToggle also shows after later updates.
                    val masterEnabled = prefs.getBoolean(MASTER_TOGGLE_KEY, defaultValue = true)
                    _uiState.value = UiState.Visible(masterEnabled, isLoading = false, routineNames = names)
                }
            }
            .catch { e ->
                logger.e(TAG, LoggingMetaTags.routines, e) { "Error observing routines: ${e.message}" }
                // After catch the flow completes, so the card stays Hidden and observation is not
                // restarted.
                _uiState.value = UiState.Hidden
            }
            .launchIn(viewModelScope)
    }

    fun onMasterToggle(moduleId: String, enabled: Boolean) {
        toggleJob = viewModelScope.launch {
            val current = _uiState.value
            if (current is UiState.Visible) {
                // Loading is only shown on a visible card; a Hidden state is left untouched.
                _uiState.value = current.copy(isLoading = true)
            }

            try {
                // Gate on device notification permission when turning ON
                if (enabled) {
                    val permission = notificationUseCase.invoke()
                    // A null permission result counts as not allowed. The early return leaves
                    // isMasterEnabled unchanged, and the finally block clears the loading flag.
                    if (permission?.isAllowed() != true) {
                        logger.i(TAG, LoggingMetaTags.routines) {
                            "Cannot enable routines notifications: permission not granted"
                        }
                        return@launch
                    }
                }

                // Turning on subscribes routines one at a time, while turning off uses a single
                // disable-all call.
                val result = if (enabled) subscribeEnabledRoutines() else unsubscribeAllRoutines()

                if (result.isSuccess) {
                    prefs.edit { putBoolean(MASTER_TOGGLE_KEY, enabled) }

                    cachedRoutines.forEach { routine ->
                        analyticsLogger.logAlertSubscriptionChangedEvent(
                            moduleId,
                            AlertSubscriptionChangedEvent.Alert.ROUTINES,
                            enabled,
                            routine.id,
                        )
                    }

                    // If the state became Hidden during the call, it is kept as is rather than
                    // replaced.
                    _uiState.value = (_uiState.value as? UiState.Visible)
                        ?.copy(isMasterEnabled = enabled, isLoading = false)
                        ?: _uiState.value
                } else {
                    // On failure neither prefs nor isMasterEnabled change, so the switch keeps its
                    // previous value.
                    logger.e(TAG, LoggingMetaTags.routines) {
                        "onMasterToggle: API call failed, not updating state"
                    }
                }
            } finally {
                (_uiState.value as? UiState.Visible)
                    ?.takeIf { it.isLoading }
                    ?.let { _uiState.value = it.copy(isLoading = false) }
            }
        }
    }

    private suspend fun subscribeEnabledRoutines(): Result<Unit> {
        // Holds only the most recent failure; earlier ones are just logged. Any single failure
        // makes the whole result a failure, even though other routines may already be subscribed.
        var lastFailure: Throwable? = null
        // Routines with no notification timings are skipped and never subscribed.
        cachedRoutines
            .filter { it.notificationTimings.isNotEmpty() }
            .forEach { routine ->
                routinesRepository.enableNotificationSubscription(routine.id)
                    .onFailure { failureThrowable ->
                        lastFailure = failureThrowable
                        logger.e(TAG, LoggingMetaTags.routines, failureThrowable) {
                            "Failed to subscribe routine ${routine.id}: ${failureThrowable.message}"
                        }
                    }
            }
        return lastFailure?.let { Result.failure(it) } ?: Result.success(Unit)
    }

    private suspend fun unsubscribeAllRoutines(): Result<Unit> =
        routinesRepository.disableAllNotificationSubscriptions().onFailure { throwable ->
            logger.e(TAG, LoggingMetaTags.routines, throwable) {
                "Failed to unsubscribe all routines: ${throwable.message}"
            }
        }

    companion object {
        private const val TAG = "RoutinesNotifSummaryVM"
        private const val SEPARATOR = " · "
        /**
         * The master toggle is persisted under this key, which is read on each routine emission
         * and written after a successful toggle.
         */
        val MASTER_TOGGLE_KEY: Prefs.Key = object : Prefs.Key {
            override val value = "routines_master_notification_enabled"
        }
    }
}
