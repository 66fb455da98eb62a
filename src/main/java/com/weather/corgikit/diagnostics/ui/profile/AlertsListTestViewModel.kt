/*
 * Drives a diagnostics screen that exercises alert subscriptions through UpsxLib: it lists
 * subscriptions, creates a fixed sample set, reschedules two of them, and deletes alerts by id or
 * by location. Each action runs in viewModelScope as its own Job, and starting an action cancels
 * the previous run of that same action, so repeated taps leave at most one request in flight per
 * action. All outcomes go into one MutableStateFlow: write actions set submitState and error, and
 * fetches set alertsList, or submitState and error on failure. updateSchedules relies on an
 * earlier successful generateSampleData, because only that method stores the server-assigned ids
 * it needs.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.toUPSxLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSchedule
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.AlertTarget
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.Location
import com.weather.util.logging.Logger
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AlertsListTestViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger,
) : ViewModel() {

    companion object {
        private const val TAG = "AlertsListViewModel"

        /**
         * Fixed test locations. Only their coordinates are read below: formatted to two decimals
         * as alert targets, and passed raw to the location-wide delete.
         */
        private val NYC_LOCATION = Location(
            coordinate = Coordinate(40.66, -73.99),
            name = "NYC",
            placeId = "96f2f84af9a5f5d452eb0574d4e4d8a840c71b05e22264ebdc0056433a642c84",
            position = 1,
            userTag = "current",
        )
        private val MUMBAI_LOCATION = Location(
            coordinate = Coordinate(19.08, 72.88),
            name = "Mumbai",
            placeId = "b4a4461bf7dda2caba2c626bd09b3771a3bdfe8366f2c0cf5fe1bdd08bfbe8b7",
            position = 2,
            userTag = "school",
        )
    }

    class Factory(
        private val upsxLib: UpsxLib,
        private val logger: Logger,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.getConstructor(
                UpsxLib::class.java,
                Logger::class.java
            ).newInstance(upsxLib, logger)
        }
    }

    /**
     * The mutable backing flow stays private, so only this class changes state and the UI sees the
     * read-only view.
     */
    private val _state = MutableStateFlow(AlertsListTestUiState())
    val state: StateFlow<AlertsListTestUiState> = _state

    /**
     * Declared as var and built without an id. generateSampleData replaces it with a copy that
     * carries the created subscription's id, and updateSchedules reads that id.
     */
    private var scheduledNycAlert = AlertSubscription(
        type = AlertType.FLUX,
        target = AlertTarget(isFollowMe = false, latlon = NYC_LOCATION.coordinate.format2decimals()),
        schedule = AlertSchedule(
            isActive = true,
            hours = listOf(1, 2, 3),
            days = listOf(2, 4, 6),
            timeZone = TimeZone.getTimeZone("America/New_York")
        )
    )

    private var scheduleMumbaiAlert = AlertSubscription(
        type = AlertType.FLUX,
        target = AlertTarget(isFollowMe = false, latlon = MUMBAI_LOCATION.coordinate.format2decimals()),
        schedule = AlertSchedule(
            isActive = true,
            hours = listOf(4, 5, 6),
            days = listOf(8),
            timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        )
    )

    // --- Job Management ---
    private var deleteAlertJob: Job? = null
    private var deleteAllForLocationJob: Job? = null
    private var deleteAllForNycJob: Job? = null
    private var generateDataJob: Job? = null
    private var getAlertsJob: Job? = null
    private var updateSchedulesJob: Job? = null

    /**
     * Loads the list on creation, so the screen opens already populated.
     */
    init {
        getAlertsList()
    }

    /**
     * Returns the screen to NOT_SUBMITTED once a result has been shown, so the next action starts
     * from a clean state.
     */
    fun clearSubmitState() {
        _state.update { it.copy(submitState = SubmitState.NOT_SUBMITTED) }
    }

    fun cancel() {
        generateDataJob?.cancel()
        updateSchedulesJob?.cancel()
        deleteAlertJob?.cancel()
        deleteAllForLocationJob?.cancel()
        deleteAllForNycJob?.cancel()
        _state.update { it.copy(submitState = SubmitState.CANCELED) }
    }

    /**
     * Generates sample data, populates local IDs, and sets the submit state.
     */
    fun generateSampleData() {
        // Cancels any earlier run so that only the newest request can write the result.
        generateDataJob?.cancel()
        generateDataJob = viewModelScope.launch {
            val alertsToCreate = listOf(
                AlertSubscription(
                    type = AlertType.REAL_TIME_RAIN,
                    target = AlertTarget(
                        isFollowMe = false,
                        latlon = NYC_LOCATION.coordinate.format2decimals()
                    )
                          ),
                scheduledNycAlert,
                AlertSubscription(
                    type = AlertType.DENSE_FOG,
                    target = AlertTarget(
                        isFollowMe = false,
                        latlon = NYC_LOCATION.coordinate.format2decimals()
                    )
                ),
                scheduleMumbaiAlert
            )

            val result = upsxLib.subscribeAlerts(alertsToCreate)
            logger.d(TAG, LoggingMetaTags.upsx) { "generate sample data result=$result" }

            // There are three outcomes: the whole call failed, some items came back with success
            // false, or every item succeeded. Only the last one stores ids.
            if (result.isFailure) {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_ERROR, submitError = result.exceptionOrNull()) }
            } else {
                // On a successful Result the value is present, so checkNotNull only turns the
                // nullable getOrNull back into a non-null list.
                val createdAlerts = checkNotNull(result.getOrNull())
                val failures = createdAlerts.filterNot { it.success }
                if (failures.isEmpty()) {
                    // Success: store the IDs of the created scheduled alerts locally
                    val dataRegular = createdAlerts.find { it.alertSubscription.target?.latlon == NYC_LOCATION.coordinate.format2decimals() &&
                            it.alertSubscription.type == AlertType.FLUX }?.alertSubscription?.id
                    val dataMumbai = createdAlerts.find { it.alertSubscription.target?.latlon == MUMBAI_LOCATION.coordinate.format2decimals() &&
                            it.alertSubscription.type == AlertType.FLUX }?.alertSubscription?.id

                    scheduledNycAlert = scheduledNycAlert.copy(id = dataRegular)
                    scheduleMumbaiAlert = scheduleMumbaiAlert.copy(id = dataMumbai)
                    _state.update { it.copy(submitState = SubmitState.SUBMITTED_SUCCESS) }
                } else {
                    // Report the results that failed.
                    _state.update {
                        // The error message embeds the list of failed results, so the screen shows
                        // which items were rejected.
                        it.copy(
                            submitState = SubmitState.SUBMITTED_ERROR,
                            submitError = Exception("Partial failure: $failures")
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds update payloads for the two scheduled alerts and sends them. If generateSampleData
     * has not stored an id, an error state is reported before any request is made.
     */
    fun updateSchedules() {
        // Use the stored IDs from the local alert objects to construct the update payloads.
        updateSchedulesJob?.cancel()
        updateSchedulesJob = viewModelScope.launch {
            val nycId = scheduledNycAlert.id
            val mumbaiId = scheduleMumbaiAlert.id
            if (nycId == null || mumbaiId == null) {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_ERROR, submitError = IllegalStateException("Sample data has not been generated")) }
                return@launch
            }
            // Keeps units, locale, follow-me flag and time zone from the stored alert and replaces
            // only the hours and days.
            val updatePayload1 = AlertSubscriptionUpdate(
                id = nycId,
                units = scheduledNycAlert.units,
                deviceLocale = scheduledNycAlert.deviceLocale,
                // Preserve the original followMe status.
                isFollowMe = scheduledNycAlert.target?.isFollowMe == true,
                schedule = AlertSchedule(
                    isActive = true,
                    hours = listOf(6,5,4),
                    days = listOf(23,21,19),
                    timeZone = scheduledNycAlert.schedule.timeZone
                )
            )

            val updatePayload2 = AlertSubscriptionUpdate(
                id = mumbaiId,
                units = scheduleMumbaiAlert.units,
                deviceLocale = scheduleMumbaiAlert.deviceLocale,
                // Preserve the original followMe status.
                isFollowMe = scheduleMumbaiAlert.target?.isFollowMe == true,
                schedule = AlertSchedule(
                    isActive = true,
                    hours = listOf(0,2,4),
                    days = listOf(15,13,11),
                    timeZone = scheduleMumbaiAlert.schedule.timeZone
                )
            )

            // The two updates run one after the other, and the second is sent even if the first
            // failed.
            val res1 = upsxLib.updateAlertSubscription(updatePayload1)
            val res2 = upsxLib.updateAlertSubscription(updatePayload2)

            if (res1.isSuccess && res2.isSuccess){
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_SUCCESS) }
            }else{
                _state.update {
                    // The first update's exception takes priority. When both fail, only res1's
                    // error is reported.
                    it.copy(submitState = SubmitState.SUBMITTED_ERROR, submitError = res1.exceptionOrNull() ?: res2.exceptionOrNull())
                }
            }
        }
    }

    fun updateAlert(alertId: String) {
    }

    fun deleteAllForNyc() {
        deleteAllForNycJob?.cancel()
        deleteAllForNycJob = viewModelScope.launch {
            // Passes the raw NYC coordinate rather than the two-decimal string used as the alert
            // target.
            val result = upsxLib.unsubscribeAlertsForLocation(NYC_LOCATION.coordinate)
            logger.d(TAG, LoggingMetaTags.upsx) { "deleteAllForNyc:: result=$result" }
            if (result.isFailure) {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_ERROR, submitError = result.exceptionOrNull()) }
            } else {
                // The list is not reloaded here. getAlertsList must be called to see the
                // deletions.
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_SUCCESS) }
            }
        }
    }

    fun deleteAllForLocation(appStateLocation: AppState.Location) {
        // Converts the app-state location, but only its coordinate is used for the delete.
        val location = appStateLocation.toUPSxLocation(1)
        deleteAllForLocationJob?.cancel()
        deleteAllForLocationJob = viewModelScope.launch {
            val result = upsxLib.unsubscribeAlertsForLocation(location.coordinate)
            logger.d(TAG, LoggingMetaTags.upsx) { "deleteAllForLocation:: result=$result" }
            if (result.isFailure) {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_ERROR, submitError = result.exceptionOrNull()) }
            } else {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_SUCCESS) }
            }
        }
    }

    fun deleteAlert(alertId: String) {
        deleteAlertJob?.cancel()
        deleteAlertJob = viewModelScope.launch {
            // A failure sets the error state. A success sets no submitState and instead refreshes
            // the list, so the removal shows up as the row disappearing.
            val result = upsxLib.unsubscribeAlerts(listOf(alertId))
            if (result.isFailure) {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_ERROR, submitError = result.exceptionOrNull()) }
            } else {
                getAlertsList()
            }
        }
    }

    fun getAlertsList() {
        // Cancelling the previous fetch means that only the latest call updates alerts, even
        // when calls overlap.
        getAlertsJob?.cancel()
        getAlertsJob = viewModelScope.launch {
            val result = upsxLib.getAllAlertSubscriptions()
            logger.d(TAG, LoggingMetaTags.upsx) { "getAlertsList:: alerts=$result" }

            if (result.isFailure) {
                _state.update { it.copy(submitState = SubmitState.SUBMITTED_ERROR, submitError = result.exceptionOrNull()) }
            } else {
                _state.update { it.copy(alerts = result.getOrNull() ?: emptyList()) }
            }
        }
    }
}
