/*
 * Backs the latest-notifications list. Each data change deletes expired alerts, then loads alerts
 * with their location names, drops routine alerts whose routine is gone or expired, and adds a
 * relative-time subtitle and a radar flag to each. The result and a screen mode go into `_state`.
 * The mode is recomputed when the subscription flag changes and after a permission request.
 * Cleanup clears the subscription use case, marks every alert as seen and cancels the three jobs.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.R
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.sdui.rendernodes.notification.usecase.toLatLng
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.usecase.AlertSubscriptionUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.DeleteExpiredNotificationAlertsUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationsAlertsWithLocationNameUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkAllNotificationsAlertsAsSeenUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkNotificationAlertAsSeenUseCase
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.permissions.PermissionLevelReader
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.ui.Plural
import com.weather.util.ui.ResourceProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationLatestViewModel(
    private val markNotificationAlertAsSeenUseCase: MarkNotificationAlertAsSeenUseCase,
    private val alertSubscriptionUseCase: AlertSubscriptionUseCase,
    private val markAllNotificationsAlertsAsSeenUseCase: MarkAllNotificationsAlertsAsSeenUseCase,
    private val deleteExpiredNotificationAlertsUseCase: DeleteExpiredNotificationAlertsUseCase,
    private val getNotificationsAlertsWithLocationNameUseCase: GetNotificationsAlertsWithLocationNameUseCase,
    private val appResourceProvider: ResourceProvider,
    private val featuresRepository: FeaturesRepository,
    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase,
    private val routinesRepository: RoutinesRepository,
    private val timeProvider: TimeProvider,
    private val notificationPermissionReader: PermissionLevelReader,
    private val notificationUseCase: NotificationUseCase,
    data: NotificationLatestViewModelData,
) : SduiViewModel<NotificationLatestViewModelData>(data) {

    private val _state = MutableStateFlow(NotificationLatestUiState())
    val state: StateFlow<NotificationLatestUiState> = _state.asStateFlow()

    /**
     * These three jobs are reassigned on every `onDataChanged` and cancelled in `onCleanup`.
     */
    private var job: Job by cancelingJob()
    private var loadAlertsJob: Job by cancelingJob()
    private var hasSubscriptionsJob: Job by cancelingJob()
    /**
     * Starts as false and is set only in `onDataChanged`, so until that lookup finishes, an empty
     * list with full permission shows the notifications-off variant.
     */
    private val _hasSubscriptions = MutableStateFlow(false)

    /**
     * Elapsed time is now minus the alert's creation millis, reported in the largest unit under
     * its limit. For example, 90 seconds gives 90 seconds, then 1 minute, so the minutes string is
     * used with 1. Anything from 24 hours up still uses the hours string, so 50 hours reads as 50
     * hours. A creation time in the future gives a negative count and takes the seconds branch.
     */
    private fun formatAlertLocationAndTime(alertTime: Long, locationName: String): String {
        val elapsedMillis = timeProvider.millis - Date(alertTime).time
        val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
        val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
        val elapsedHours = TimeUnit.MILLISECONDS.toHours(elapsedMillis)

        return when {
            elapsedSeconds < 60 -> appResourceProvider.string(
                Plural(elapsedSeconds, "Notifications:alertReceivedTimeInSeconds"),
                mapOf("label" to locationName, "elapsedTime" to elapsedSeconds)
            )

            elapsedMinutes < 60 -> appResourceProvider.string(
                Plural(elapsedMinutes, "Notifications:alertReceivedTimeInMinutes"),
                mapOf("label" to locationName, "elapsedTime" to elapsedMinutes)
            )

            elapsedHours < 24 -> appResourceProvider.string(
                Plural(elapsedHours, "Notifications:alertReceivedTimeInHours"),
                mapOf("label" to locationName, "elapsedTime" to elapsedHours)
            )

            else -> appResourceProvider.string(
                Plural(elapsedHours, "Notifications:alertReceivedTimeInHours"),
                mapOf("label" to locationName, "elapsedTime" to elapsedHours)
            )
        }
    }

    /**
     * Only precipitation RTR and lightning alerts are flagged as having a radar image.
     */
    private fun isRadarImageAvailable(productType: AlertType) : Boolean {
        return (productType == AlertType.PRECIPITATIONRTR
                || productType == AlertType.LIGHTNING)
    }

    private suspend fun loadNotificationAlerts() {
        var alerts = getNotificationsAlertsWithLocationNameUseCase()
        // Drop routine alerts whose routine is missing or has permanently expired
        if (routinesRepository.ensureDataLoaded().isSuccess) {
            // The filter runs only if the routine data loaded. If loading fails, every routine
            // alert is kept unfiltered.
            alerts = alerts.filter { alert ->
                if (alert.productType == AlertType.ROUTINE) {
                    val routine = alert.routineId?.let { routinesRepository.getRoutineById(it).getOrNull() }
                    // Comparing to false keeps the alert only when a routine was found and is
                    // known not to be expired. A missing id, a failed lookup or an expired routine
                    // yields null or true, which removes it.
                    routine?.hasPermanentlyExpired(timeProvider.millis) == false
                } else {
                    true
                }
            }
        }
        // The subtitle comes from `latestAlertSubtitle`. It gets the product type, the location
        // name and a formatter that builds the relative-time text from this alert's creation time.
        updateUiState(
            alerts.map { alert ->
                alert.copy(
                    formattedCreatedTime = latestAlertSubtitle(alert.productType, alert.locationName) { locationName ->
                        formatAlertLocationAndTime(alert.created, locationName)
                    },
                    hasRadarImage = isRadarImageAvailable(alert.productType)
                )
            }
        )
    }

    /**
     * Runs on `viewModelScope` from `onCleanup`, so it depends on that scope still accepting work
     * at that point.
     */
    private fun markAllNotificationsAlertsAsSeen() {
        viewModelScope.launch {
            markAllNotificationsAlertsAsSeenUseCase()
        }
    }

    private fun updateNotificationAlertsState(updatedAlerts: List<NotificationAlert>) {
        _state.update {
            it.copy(notificationAlerts = updatedAlerts)
        }
    }

    /**
     * The screen mode is picked in this order. Any alerts give `HasNotification`, whatever the
     * permission. An empty list without always-on permission gives the prompt. Otherwise the
     * subscription flag picks the bell with all-clear texts, or the empty bell with
     * notifications-off texts.
     */
    private fun updateUiState(notificationAlerts: List<NotificationAlert>) {
        val notificationState = if (notificationAlerts.isEmpty()) {
            if (!notificationPermissionReader.isAllowAllTheTime) {
                NotificationState.PermissionPrompt
            } else {
                if (_hasSubscriptions.value) {
                    NotificationState.EmptyNotification(
                        R.drawable.ic_notification_bell,
                        data.allClearText,
                        data.noNotificationsText,
                        data.manageNotificationsText
                    )
                } else {
                    NotificationState.EmptyNotification(
                        R.drawable.ic_notification_bell_empty,
                        data.expectingSomethingText,
                        data.notificationsOffText,
                        data.manageNotificationsText
                    )
                }
            }
        } else {
            NotificationState.HasNotification
        }
        _state.update {
            it.copy(
                notificationAlerts = notificationAlerts,
                notificationState = notificationState
            )
        }
    }

    /**
     * `index` must point into the current `notificationAlerts` list, or the assignment throws
     * inside the coroutine. The UI is updated to seen before the use case persists it.
     */
    fun markNotificationAlerts(notificationAlert: NotificationAlert, index: Int) {
        viewModelScope.launch {
            val currentAlerts = _state.value.notificationAlerts.toMutableList()
            // The passed alert, not the stored element, is copied with `isSeen`, so the caller's
            // version replaces whatever sat at that index.
            currentAlerts[index] = notificationAlert.copy(isSeen = true)
            updateNotificationAlertsState(currentAlerts)
            markNotificationAlertAsSeenUseCase(currentAlerts[index])
        }
    }

    override fun onCleanup() {
        alertSubscriptionUseCase.clear()
        markAllNotificationsAlertsAsSeen()
        job.cancel()
        loadAlertsJob.cancel()
        hasSubscriptionsJob.cancel()
    }

    /**
     * After the use case returns, the mode is recomputed from the current alerts, so an empty list
     * can move from the permission prompt to an empty state.
     */
    fun requestNotificationPermission() {
        viewModelScope.launch {
            notificationUseCase()
            updateUiState(_state.value.notificationAlerts)
        }
    }

    fun updateLocation(latLngLocation: String) {
        viewModelScope.launch {
            val (lat, lng) = latLngLocation.toLatLng()
            if (lat != null && lng != null) {
                updateViewedLocationUseCase(SearchType.Coordinates(lat, lng))
            }
        }
    }

    /**
     * Deleting expired alerts comes before loading, so they never reach the list.
     */
    override fun onDataChanged(data: NotificationLatestViewModelData) {
        this.data = data
        loadAlertsJob = viewModelScope.launch {
            deleteExpiredNotificationAlertsUseCase()
            loadNotificationAlerts()
        }
        // `drop(1)` skips the value `StateFlow` replays on collection, so only later changes
        // recompute the mode. A `StateFlow` emits only when the value differs, so setting the same
        // flag again does nothing.
        hasSubscriptionsJob = _hasSubscriptions.drop(1).onEach {
            updateUiState(_state.value.notificationAlerts)
        }.launchIn(viewModelScope)
        // The feature set is applied to the state before the subscription lookup. The flag
        // assignment then triggers the collector above.
        job = viewModelScope.launch {
            val notifications = featuresRepository.feature<NotificationsFeature, NotificationsFeature.Config>()
                .getConfigOrDefault { NotificationsFeature.Config() }.notifications
            _state.update { state -> state.copy(notifications = notifications) }
            _hasSubscriptions.value = alertSubscriptionUseCase.hasAlertSubscriptions()
        }
    }
}

/**
 * The subtitle of a latest alert: the relative-time text that [format] builds around the alert's
 * location name (empty when the alert has none). Every product type gets the same form.
 */
private fun latestAlertSubtitle(
    productType: AlertType,
    locationName: String?,
    format: (locationName: String) -> String,
): String = format(locationName.orEmpty())
