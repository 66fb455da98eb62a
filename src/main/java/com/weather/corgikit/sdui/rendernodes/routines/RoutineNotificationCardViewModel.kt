/*
 * Backs a routine card's live forecast notification switch with a boolean StateFlow and a one-shot
 * event SharedFlow. The state starts from the view model data. While a routine id is set, the
 * state is refreshed from the repository's subscription check each time the observed routine emits
 * a non-null value. A toggle writes the new value at once and asks the repository to enable or
 * disable the subscription in a coroutine. It emits an event on success and restores the prior
 * value on failure, and new data replaces the id and state and restarts the observation.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.logging.w
import com.weather.util.logging.e
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

private const val TAG = "RoutineNotificationCardVM"

/**
 * One-shot results of the live forecast switch that the card turns into snackbars.
 */
sealed interface NotificationCardEvents {
    data object LiveForecastEnabled : NotificationCardEvents
    data object LiveForecastDisabled : NotificationCardEvents
    data object LiveForecastPermissionRequired : NotificationCardEvents
}

class RoutineNotificationCardViewModel(
    data: RoutineNotificationCardViewModelData,
    private val routinesRepository: RoutinesRepository,
    private val logger: Logger,
) : SduiViewModel<RoutineNotificationCardViewModelData>(data) {

    /**
     * Seeded from data so the switch has a value before any repository answer arrives; both the
     * observer and toggles write it.
     */
    private val _liveForecastEnabled = MutableStateFlow(data.liveForecastEnabled)
    val liveForecastEnabled: StateFlow<Boolean> = _liveForecastEnabled.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost rather than shown later; the
     * one-slot buffer lets tryEmit succeed without suspending while a collector is busy, and a
     * second pending event is dropped with tryEmit returning false.
     */
    private val _liveForecastEnabledEvent = MutableSharedFlow<NotificationCardEvents>(replay = 0, extraBufferCapacity = 1)
    val liveForecastEnabledEvent: SharedFlow<NotificationCardEvents> = _liveForecastEnabledEvent.asSharedFlow()

    private var liveForecastJob: Job by cancelingJob()
    private var observeJob: Job by cancelingJob()
    private var currentRoutineId: String? = data.routineId

    init {
        loadSubscriptionState()
    }

    private fun loadSubscriptionState() {
        val routineId = currentRoutineId
        // Null, empty or whitespace-only ids skip observation, so the state stays at whatever data
        // supplied.
        if (routineId.isNullOrBlank()) {
            logger.d(TAG, LoggingMetaTags.routines, "No routineId available, using default state")
            return
        }

        // Re-check the subscription each time the routine emits
        observeJob = routinesRepository.observeRoutineById(routineId)
            .filterNotNull()
            .onEach {
                // The routine's emitted value is ignored; it only triggers a fresh subscription
                // query for the same id.
                val result = routinesRepository.isNotificationSubscribed(routineId)

                // A failed check leaves the current state untouched and is not logged.
                if (result.isSuccess) {
                    val isSubscribed = result.getOrThrow()
                    _liveForecastEnabled.value = isSubscribed
                }
            }.launchIn(viewModelScope)
    }

    fun onLiveForecastToggle(enabled: Boolean) {
        val routineId = currentRoutineId
        if (routineId.isNullOrBlank()) {
            logger.w(TAG, LoggingMetaTags.routines, "Cannot toggle: no routineId")
            return
        }

        // Captured before the optimistic write so a failed request can put it back, e.g. switching
        // off to on sets true and reverts to false if enabling fails.
        val previous = _liveForecastEnabled.value
        // Optimistically update UI
        _liveForecastEnabled.value = enabled

        liveForecastJob = viewModelScope.launch {
            if (enabled) {
                // Enable subscription
                val result = routinesRepository.enableNotificationSubscription(routineId)
                if (result.isSuccess) {
                    logger.d(TAG, LoggingMetaTags.routines, "Successfully enabled live forecast notifications for $routineId")
                    // The snackbar event fires only after the repository confirms, never on the
                    // optimistic write alone.
                    _liveForecastEnabledEvent.tryEmit(NotificationCardEvents.LiveForecastEnabled)
                }
                // On failure: revert UI state
                result.onFailure {
                    logger.e(TAG, LoggingMetaTags.routines, it, "Failed to enable live forecast notifications for $routineId")
                    _liveForecastEnabled.value = previous
                }
            } else {
                // Disable subscription
                val result = routinesRepository.disableNotificationSubscription(routineId)
                if (result.isSuccess) {
                    logger.d(TAG, LoggingMetaTags.routines, "Successfully disabled live forecast notifications for $routineId")
                    _liveForecastEnabledEvent.tryEmit(NotificationCardEvents.LiveForecastDisabled)
                }
                // On failure: revert UI state
                result.onFailure {
                    logger.e(TAG, LoggingMetaTags.routines, it, "Failed to disable live forecast notifications for $routineId")
                    _liveForecastEnabled.value = previous
                }
            }
        }
    }

    /**
     * State is reset from the new data before observation restarts, so the repository check can
     * still override it; a null or blank new id leaves the data value in place with no observer
     * started.
     */
    override fun onDataChanged(data: RoutineNotificationCardViewModelData) {
        this.data = data
        currentRoutineId = data.routineId
        // Reset state from data
        _liveForecastEnabled.value = data.liveForecastEnabled
        // Reload subscription state for new routineId
        loadSubscriptionState()
    }

    override fun onCleanup() {
    }
}
