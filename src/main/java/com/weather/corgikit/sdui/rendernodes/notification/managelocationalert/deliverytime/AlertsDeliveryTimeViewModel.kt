/*
 * Lets the user choose when an alert type is delivered for a location: either a specific hour or
 * the always-show mode that drives an ongoing notification. onDataChanged turns the model's
 * timings into state and preselects the current choice. updateDeliveryTimeOfAlert applies a new
 * choice on the IO dispatcher. It updates app state, the alert subscription through UpsxLib and
 * the ongoing notification, then sets shouldClose, after which data changes no longer overwrite
 * the state. The companion builds the subscription update, whose schedule depends on the schedule
 * group of the alert type.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.corgikit.notifications.ongoing.removeOngoingNotification
import com.weather.corgikit.sdui.rendernodes.notification.addAlwaysShowForType
import com.weather.corgikit.sdui.rendernodes.notification.alwaysShowAlertType
import com.weather.corgikit.sdui.rendernodes.notification.formattedTimeInAmPm
import com.weather.corgikit.sdui.rendernodes.notification.removeAlwaysShowForType
import com.weather.corgikit.sdui.rendernodes.notification.selectedTime
import com.weather.corgikit.viewmodel.SduiStateViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.service.upsx.model.toAlertLocale
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.allHiddenSchedule
import com.weather.upsx.model.allSchedule
import com.weather.util.logging.Logger
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AlertsDeliveryTimeViewModel(
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository,
    private val ongoingNotificationExecuter: OngoingNotificationExecuter,
    data: AlertsDeliveryModel,
) : SduiStateViewModel<AlertsDeliveryModel, AlertDesDeliveryState>(data) {

    /**
     * The value from either branch is only logged at debug level, and shouldClose is set whatever
     * it holds.
     */
    fun updateDeliveryTimeOfAlert(
        time: Time,
        context: Context,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The selection is stored before any remote call, so the state shows the chosen time
            // while the work is still running.
            setState { it.copy(selectedDeliveryTime = time) }
            val result =
                if (time.key == ALWAYS_SHOW_INDEX) {
                    // Always-show records the type in app state and removes the existing
                    // subscription, sending an empty id when there is no subscription data. It
                    // then restarts ongoing notifications.
                    appStateRepository.update(inspectInfo()) {
                        copy(alwaysShowNotificationIds = addAlwaysShowForType(data.alertType))
                    }

                    // we first unsubscribe to the exiting alert subscription
                    with(data) {
                        upsxLib.unsubscribeAlerts(listOf(alertSubscriptionData?.id ?: ""))
                    }

                    // we restart showing always show ongoing notifications
                    ongoingNotificationExecuter.execute()
                    Result.success(Unit)
                } else {
                    // Any key other than ALWAYS_SHOW_INDEX is used as an hour. The type leaves
                    // always-show and the ongoing notification is cancelled. The existing
                    // subscription then gets the new hour, or onSubscribe is called when there is
                    // no subscription data.
                    appStateRepository.update(inspectInfo()) {
                        copy(alwaysShowNotificationIds = removeAlwaysShowForType(data.alertType))
                    }
                    // we cancel any always show ongoing notifications
                    removeOngoingNotification(context)

                    with(data) {
                        alertSubscriptionData?.let {
                            upsxLib.updateAlertSubscription(
                                getAlertSubscriptionUpdate(
                                    alertType = alertType,
                                    alertSubscriptionData = it,
                                    selectedTimeInHour = time.key,
                                    location = location,
                                ).copy(
                                    deviceLocale = appStateRepository.flow { state -> state.deviceLanguage }.first().toAlertLocale(),
                                ),
                            )
                        } ?: onSubscribe(alertType, time.key)
                    }
                }
            val tags = LoggingMetaTags.viewModel
            // The message is built only when at least one adapter accepts debug output for this
            // tag.
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                val message = "alert subscription update result = $result"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }
            // Set only after the work finishes, which makes onDataChanged stop resetting the
            // selection.
            setState { it.copy(shouldClose = true) }
        }
    }

    override fun initialState(): AlertDesDeliveryState {
        return AlertDesDeliveryState()
    }

    override fun onCleanup() {}

    override fun onDataChanged(data: AlertsDeliveryModel) {
        // After a choice has been applied, incoming data is ignored so the chosen time is not
        // replaced.
        if (withState { it.shouldClose }) return

        val timings = data.timings().toMutableList()

        // The preselection is made in order. First comes the timing whose key equals the
        // subscription's first scheduled hour. Next comes the always-show entry, if app state
        // marks this type as always-show. Last comes the timing matching selectedTime of the
        // subscription, or null when none matches. For example, schedule hours [7] select key 7
        // even if always-show is set.
        setState {
            it.copy(
                selectedDeliveryTime =
                    timings.firstOrNull { time ->
                        data.alertSubscriptionData?.schedule?.hours?.firstOrNull()?.let { it == time.key } ?: false
                    } ?: if (appStateRepository.snapshot().alwaysShowAlertType(data.alertType))
                        timings.firstOrNull { time -> time.key == ALWAYS_SHOW_INDEX }
                    else
                        timings.firstOrNull { time ->
                            data.alertSubscriptionData?.let { time.key == it.selectedTime() } == true
                        },
                timings = timings,
            )
        }
    }

    companion object {
        const val TAG = "AlertsDeliveryTimeViewModel"
        /**
         * Sentinel key of the always-show option in timings.
         */
        const val ALWAYS_SHOW_INDEX = -1

        /**
         * For types in allSchedule, only the hours are replaced. For types in allHiddenSchedule,
         * the schedule also covers days 0..6 in the device's default time zone. Other types keep
         * their schedule. For example, choosing 8 for a hidden-schedule type gives days [0..6] and
         * hours [8]. A null id becomes an empty string, and a null location counts as not current.
         */
        fun getAlertSubscriptionUpdate(
            alertType: AlertType,
            alertSubscriptionData: AlertSubscription,
            selectedTimeInHour: Int,
            location: AppState.Location?,
        ): AlertSubscriptionUpdate {
            val schedule =
                if (alertType in allSchedule()) {
                    alertSubscriptionData.schedule.copy(hours = listOf(selectedTimeInHour))
                } else if (alertType in allHiddenSchedule()) {
                    alertSubscriptionData.schedule.copy(
                        days = (0..6).toList(),
                        hours = listOf(selectedTimeInHour),
                        timeZone = TimeZone.getDefault(),
                    )
                } else {
                    alertSubscriptionData.schedule
                }
            return AlertSubscriptionUpdate(
                alertSubscriptionData.id ?: "",
                alertSubscriptionData.units,
                alertSubscriptionData.deviceLocale,
                location?.isCurrent == true,
                schedule,
            )
        }
    }
}

/**
 * The delivery times offered: the always-show option first when the model offers it, then every
 * hour of the day with its AM/PM label.
 */
private fun AlertsDeliveryModel.timings(): List<Time> =
    buildList {
        if (showAlwaysShowOption) {
            add(Time(AlertsDeliveryTimeViewModel.ALWAYS_SHOW_INDEX, alwaysShowText))
        }
        (0..23).forEach { hour -> add(Time(hour, formattedTimeInAmPm(hour))) }
    }
