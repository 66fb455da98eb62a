/*
 * Keeps the alert-subscription list state in a StateFlow and runs fetch and delete calls against
 * UpsxLib in viewModelScope. Construction starts a fetch at once. Each kind of operation keeps its
 * own Job and cancels the previous one of that kind before launching, so only the latest request
 * of each kind writes state. A failure from any call sets submitState to SUBMITTED_ERROR and puts
 * the exception in submitError; clearSubmitState resets it to NOT_SUBMITTED.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.toUPSxLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AlertsListViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger,
) : ViewModel() {

    /**
     * All writes go through update, so coroutines finishing at the same time each apply their copy
     * atomically.
     */
    private val _state = MutableStateFlow(AlertsListTestUiState())
    val state: StateFlow<AlertsListTestUiState> = _state

    private var getAlertsJob : Job? = null
    private var deleteAlertJob : Job? = null
    private var deleteAllForLocationJob : Job? = null

    init {
        getAlertsList()
    }

    fun cancel() {
        // Running deletes are cancelled, so a late result cannot overwrite the canceled state.
        deleteAlertJob?.cancel()
        deleteAllForLocationJob?.cancel()
        _state.update { it.copy(submitState = SubmitState.CANCELED) }
    }

    fun clearSubmitState() {
        _state.update { it.copy(submitState = SubmitState.NOT_SUBMITTED) }
    }

    fun deleteAlert(alertId: String) {
        // A second call stops the first coroutine, so only the most recent delete request updates
        // state.
        deleteAlertJob?.cancel()
        deleteAlertJob = viewModelScope.launch {
            val alertDeleteResult = upsxLib.unsubscribeAlerts(listOf(alertId))
            if (alertDeleteResult.isFailure) {
                _state.update {
                    it.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = alertDeleteResult.exceptionOrNull(),
                    )
                }
            } else {
                // Success sets no submitState; it only reloads the list so the removed alert drops
                // out.
                getAlertsList()
            }
        }
    }

    fun deleteAllForLocation(appStateLocation: AppState.Location) {
        // Converted before launching, so the conversion runs on the caller's thread.
        val location = appStateLocation.toUPSxLocation()
        deleteAllForLocationJob?.cancel()
        deleteAllForLocationJob = viewModelScope.launch {
            val deleteAllForLocationResult =
                upsxLib.unsubscribeAlertsForLocation(location.coordinate)
            logger.d(TAG, LoggingMetaTags.upsx) { "deleteAllForLocation:: result=$deleteAllForLocationResult" }
            if (deleteAllForLocationResult.isFailure) {
                _state.update {
                    it.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = deleteAllForLocationResult.exceptionOrNull(),
                    )
                }
            } else {
                // Unlike deleteAlert, success here sets SUBMITTED_SUCCESS and does not reload the
                // list.
                _state.update {
                    it.copy(
                        submitState = SubmitState.SUBMITTED_SUCCESS,
                    )
                }
            }
        }
    }

    fun getAlertsList() {
        getAlertsJob?.cancel()
        getAlertsJob = viewModelScope.launch {
            val alerts = upsxLib.getAllAlertSubscriptions()
            logger.d(TAG, LoggingMetaTags.upsx) { "getAlertsList:: alerts=$alerts" }
            if (alerts.isFailure) {
                _state.update {
                    it.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = alerts.exceptionOrNull(),
                    )
                }
            } else {
                // A failed fetch leaves the previous alerts in place, while a successful null
                // result becomes an empty list.
                _state.update {
                    it.copy(
                        alerts = alerts.getOrNull() ?: listOf(),
                    )
                }
            }
        }
    }

    class Factory(
        private val upsxLib: UpsxLib,
        private val logger: Logger,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Reflection needs a public (UpsxLib, Logger) constructor on modelClass; any other
            // class throws at getConstructor, and the unchecked cast relies on the caller asking
            // for this view model.
            return modelClass.getConstructor(
                UpsxLib::class.java,
                Logger::class.java
            ).newInstance(upsxLib, logger)
        }
    }

    companion object {
        private const val TAG = "AlertsListViewModel"
    }
}
