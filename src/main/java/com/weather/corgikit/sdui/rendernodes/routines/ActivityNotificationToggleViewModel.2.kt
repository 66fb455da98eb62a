/*
 * Backs a per-routine notification toggle by exposing its enabled state, chosen alert timings and
 * a display string for those timings as state flows. Loading first reads the stored timings, then
 * the subscription flag, then keeps watching the routine for later timing changes. Toggling
 * updates the UI at once and puts back the earlier values if the permission check, the repository
 * call or an unexpected error fails. When notifications are switched on, the app-wide master
 * toggle is switched on too. Each background task is held in its own job property, and all four
 * are cancelled on cleanup.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryViewModel
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.DefaultFilePreference
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

private const val TAG = "ActivityNotificationToggleVM"

class ActivityNotificationToggleViewModel(
    data: ActivityNotificationToggleViewModelData,
    private val routinesRepository: RoutinesRepository,
    private val notificationUseCase: NotificationUseCaseInterface,
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val prefs: Prefs = DefaultFilePreference,
) : SduiViewModel<ActivityNotificationToggleViewModelData>(data) {

    /**
     * Starts from the value in the data, and is replaced after loading by the combined
     * subscription-and-timings result.
     */
    private val _isEnabled = MutableStateFlow(data.isEnabled)
    val isEnabled: StateFlow<Boolean> = _isEnabled.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _alertTimingText = MutableStateFlow<String?>(null)
    val alertTimingText: StateFlow<String?> = _alertTimingText.asStateFlow()

    private val _selectedTimings = MutableStateFlow<Set<NotificationTiming>>(emptySet())
    val selectedTimings: StateFlow<Set<NotificationTiming>> = _selectedTimings.asStateFlow()

    /**
     * Stays null until setNotificationsTexts is called, and until then timing text is built from
     * the fixed English fallback strings.
     */
    private var notificationsTexts: RoutinesNotificationsTexts? = null

    private var toggleJob: Job by cancelingJob()
    private var loadJob: Job by cancelingJob()
    private var observeJob: Job by cancelingJob()
    private var updateJob: Job by cancelingJob()

    /**
     * Null means the routine is still being created, so timing reads and writes use the
     * "pending_create" key and toggling is refused.
     */
    private var currentRoutineId: String? = data.routineId

    /**
     * Reloads every time, even when the routine id has not changed, unlike setRoutineId.
     */
    override fun onDataChanged(data: ActivityNotificationToggleViewModelData) {
        this.data = data
        currentRoutineId = data.routineId
        loadSubscriptionState()
    }

    /**
     * Reloads only when the id really changes, so repeated calls with the same id start no new
     * load.
     */
    fun setRoutineId(routineId: String?) {
        if (routineId != currentRoutineId) {
            currentRoutineId = routineId
            loadSubscriptionState()
        }
    }

    /**
     * Rebuilds the text for timings that are already loaded so that the new texts take effect;
     * with an empty set the current text is left as it is.
     */
    fun setNotificationsTexts(texts: RoutinesNotificationsTexts) {
        notificationsTexts = texts
        val timings = _selectedTimings.value
        if (timings.isNotEmpty()) {
            updateAlertTimingText(timings)
        }
    }

    override fun onCleanup() {
        toggleJob.cancel()
        loadJob.cancel()
        observeJob.cancel()
        updateJob.cancel()
    }

    private fun loadSubscriptionState() {
        // Timings are read even in the create flow, under the "pending_create" key.
        val routineId = currentRoutineId ?: "pending_create"
        loadJob = viewModelScope.launch {
            // Load timings (works for both real and pending_create)
            val timingsResult = routinesRepository.getNotificationTimings(routineId)
            timingsResult.onSuccess { timings ->
                logger.d(TAG, LoggingMetaTags.routines) { "Loaded notification timings for $routineId: $timings" }
                _selectedTimings.value = timings
                updateAlertTimingText(timings)
            }.onFailure { exception ->
                logger.e(TAG, LoggingMetaTags.routines, exception) {
                    "Failed to load notification timings for $routineId"
                }
            }

            // Real routine: load subscription state and observe for changes
            val loadedRoutineId = currentRoutineId ?: run {
                logger.d(TAG, LoggingMetaTags.routines) {
                    "No routineId available (create flow), using prefs-only mode"
                }
                // In the create flow the subscription state is never loaded and no observation
                // starts, so isEnabled keeps its previous value.
                return@launch
            }
            val result = routinesRepository.isNotificationSubscribed(loadedRoutineId)
            result.onSuccess { isSubscribedInPrefs ->
                val storedTimings = _selectedTimings.value
                // Reads the timings set by the step above, so that step must finish first. For
                // example, subscribed=true with stored {None} gives effective=false and the toggle
                // shows off. If the timings read failed, the earlier value is used, which is empty
                // on first load.
                val hasValidTimings = storedTimings.isNotEmpty() &&
                        storedTimings != setOf(NotificationTiming.None)
                val effectiveState = isSubscribedInPrefs && hasValidTimings
                logger.d(TAG, LoggingMetaTags.routines) { "Loaded subscription state for $loadedRoutineId: subscribed=$isSubscribedInPrefs, activeTimings=$hasValidTimings, effective=$effectiveState" }
                _isEnabled.value = effectiveState
            }.onFailure { exception ->
                logger.e(TAG, LoggingMetaTags.routines, exception) {
                    "Failed to load subscription state for $loadedRoutineId"
                }
            }
            // Observation starts even when the subscription read failed.
            observeRoutine(loadedRoutineId)
        }
    }

    private fun observeRoutine(routineId: String) {
        observeJob = routinesRepository.observeRoutineById(routineId)
            .filterNotNull()
            .onEach { routine ->
                val storedTimingResult = routinesRepository.getNotificationTimings(routineId)
                // The stored timings take priority, and the routine's own notificationTimings are
                // used only when that read fails.
                val timings = storedTimingResult.getOrElse { routine.notificationTimings }
                _selectedTimings.value = timings
                updateAlertTimingText(timings)
            }
            .launchIn(viewModelScope)
    }

    private fun formatTimingsDisplayFallback(timings: Set<NotificationTiming>): String {
        // None is removed first, so {None, OneHourBefore} gives "1 hour before" and {None} alone
        // gives "No alert".
        val filteredTimings = timings.filterNot { it == NotificationTiming.None }.toSet()
        return if (filteredTimings.isEmpty()) {
            "No alert"
        } else {
            filteredTimings.joinToString(", ") { timing ->
                when (timing) {
                    NotificationTiming.None -> "No alert"
                    NotificationTiming.FifteenMinutesBefore -> "15 minutes before"
                    NotificationTiming.OneHourBefore -> "1 hour before"
                    NotificationTiming.ThreeHoursBefore -> "3 hours before"
                    NotificationTiming.SixHoursBefore -> "6 hours before"
                    NotificationTiming.TwelveHoursBefore -> "12 hours before"
                    NotificationTiming.OneDayBefore -> "1 day before"
                }
            }
        }
    }

    /**
     * Uses the supplied texts when they are present, and otherwise the fixed English strings.
     */
    private fun updateAlertTimingText(timings: Set<NotificationTiming>) {
        val texts = notificationsTexts
        _alertTimingText.value = if (texts != null) {
            RoutinesAlertFormatUtils.formatTimingsDisplay(timings, texts)
        } else {
            formatTimingsDisplayFallback(timings)
        }
    }

    /**
     * A blank id is refused as well as null, so toggling does nothing in the create flow.
     */
    fun onToggle(enabled: Boolean) {
        val routineId = currentRoutineId
        if (routineId.isNullOrBlank()) {
            logger.w(TAG, LoggingMetaTags.routines) { "Cannot toggle: no routineId" }
            return
        }

        toggleJob = viewModelScope.launch {
            val previousState = _isEnabled.value

            // The earlier value is saved just above so that every failure path below can put it
            // back.
            _isEnabled.value = enabled // Optimistic update

            try {
                if (enabled) {
                    val permissionStatus = notificationUseCase()
                    // A null permission status counts as not granted, and the toggle returns to
                    // its earlier state.
                    if (permissionStatus?.isAllowed() != true) {
                        logger.i(TAG, LoggingMetaTags.routines) {
                            "Cannot enable notifications: permission not granted"
                        }
                        _isEnabled.value = previousState
                        return@launch
                    }

                    val savedTimings = routinesRepository.recoverTimingsForReEnable(routineId)
                    // If nothing is recovered, re-enabling falls back to a single
                    // 15-minutes-before alert.
                    val timingsToEnable = savedTimings.ifEmpty { setOf(NotificationTiming.FifteenMinutesBefore) }

                    // Subscribes first and saves the timings to prefs only after that succeeds. A
                    // prefs failure is only logged, and the UI still shows timingsToEnable.
                    val result = routinesRepository.enableNotificationSubscription(routineId)
                    result.onSuccess {
                        val prefsResult =
                            routinesRepository.saveNotificationTimingsPrefsOnly(routineId, timingsToEnable)
                        prefsResult.onFailure { exception ->
                            logger.e(TAG, LoggingMetaTags.routines, exception) {
                                "saveNotificationTimingsPrefsOnly failed for $routineId — stale emptySet may persist in prefs"
                            }
                        }

                        _selectedTimings.value = timingsToEnable
                        logger.d(TAG, LoggingMetaTags.routines) { "Successfully enabled notifications for $routineId" }
                        analyticsLogger.logAlertSubscriptionChangedEvent(
                            data.id,
                            AlertSubscriptionChangedEvent.Alert.ROUTINES,
                            true,
                            routineId
                        )
                        updateAlertTimingText(timingsToEnable)
                        // Runs only after a successful subscribe, so a routine alert is never left
                        // under a master toggle that is off.
                        enableMasterNotificationToggleIfNeeded()
                    }.onFailure { exception ->
                        logger.e(TAG, LoggingMetaTags.routines, exception) {
                            "Failed to enable notifications for $routineId"
                        }
                        _isEnabled.value = previousState
                    }
                } else {
                    // Saved before clearing, because the text and timings are blanked right away
                    // and must be restored if the disable fails.
                    val timingsBeforeDisable = _selectedTimings.value

                    _alertTimingText.value = null
                    _selectedTimings.value = emptySet()

                    val result = routinesRepository.disableNotificationSubscription(routineId)
                    result.onSuccess {
                        logger.d(TAG, LoggingMetaTags.routines) { "Successfully disabled notifications for $routineId" }
                        analyticsLogger.logAlertSubscriptionChangedEvent(
                            data.id,
                            AlertSubscriptionChangedEvent.Alert.ROUTINES,
                            false,
                            routineId
                        )
                    }.onFailure { exception ->
                        logger.e(TAG, LoggingMetaTags.routines, exception) {
                            "Failed to disable notifications for $routineId"
                        }
                        // Restores all three pieces of state, so a failed disable looks as though
                        // nothing happened.
                        _isEnabled.value = previousState
                        _selectedTimings.value = timingsBeforeDisable
                        updateAlertTimingText(timingsBeforeDisable)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation still stops the coroutine and is not handled as an
                // error below.
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.routines, e) { "Unexpected error during toggle for $routineId" }
                // Only isEnabled is restored here; the timings and text keep whatever values they
                // had when the error was thrown.
                _isEnabled.value = previousState
            }
        }
    }

    /**
     * Saves under "pending_create" when there is no routine id. The UI state changes only after a
     * successful save, and isEnabled is never touched.
     */
    fun onAlertTimingsChanged(timings: Set<NotificationTiming>) {
        val routineId = currentRoutineId ?: "pending_create"
        updateJob = viewModelScope.launch {
            val result = routinesRepository.saveNotificationTimings(routineId, timings)
            result.onSuccess {
                logger.d(TAG, LoggingMetaTags.routines) { "Updated timings for $routineId: $timings" }
                _selectedTimings.value = timings
                updateAlertTimingText(timings)
            }.onFailure { exception ->
                logger.e(TAG, LoggingMetaTags.routines, exception) {
                    "Failed to update timings for $routineId"
                }
            }
        }
    }

    /**
     * Turns the app-level master notification toggle on if it is currently off.
     */
    private fun enableMasterNotificationToggleIfNeeded() {
        // Defaults to true when the key is missing, so a key that was never written counts as on
        // and is not written.
        val isMasterEnabled = prefs.getBoolean(RoutinesNotificationSummaryViewModel.MASTER_TOGGLE_KEY, true)
        if (!isMasterEnabled) {
            prefs.edit { putBoolean(RoutinesNotificationSummaryViewModel.MASTER_TOGGLE_KEY, true) }
        }
    }
}
