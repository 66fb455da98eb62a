/*
 * Drives a list of significant-weather alert toggles for one location. The caller first puts the
 * alert types and location into state with setAlertTypes and setLocation. fetchAlerts then reads
 * the user's subscriptions and builds one UIAlert per type. updateAlertType subscribes or
 * unsubscribes in a coroutine, flips the toggle in state immediately and records analytics once
 * the call returns. Both actions do nothing while no location is set, and a running job for an
 * alert type is cancelled when that type is toggled again.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.rendernodes.notification.alertName
import com.weather.corgikit.viewmodel.NoSduiData
import com.weather.corgikit.viewmodel.SduiStateViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.service.upsx.model.toAlertLocale
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertTarget
import com.weather.upsx.model.AlertType
import com.weather.util.location.LatLngFormatter
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SignificantWeatherAlertsViewModel(
    data: NoSduiData,
    internal val stringsProvider: RemoteTranslationsProvider,
    internal val upsxLib: UpsxLib,
    private val analyticsLogger: AnalyticsLogger,
    private val appsflyerLogger: AppsflyerLogger,
    internal val logger: Logger,
    internal val appStateRepository: AppStateRepository,
) : SduiStateViewModel<NoSduiData, SignificantWeatherAlertsState>(data) {

    // Running subscribe/unsubscribe jobs, keyed by alert type
    private val jobs by lazy {
        // Holds the latest subscribe or unsubscribe coroutine per alert type; updateAlertType
        // cancels the stored job before replacing it.
        mutableMapOf<String, Job>()
    }

    override fun initialState(): SignificantWeatherAlertsState = SignificantWeatherAlertsState()

    /**
     * SDUI data changes are ignored; all state comes from setAlertTypes and setLocation.
     */
    override fun onDataChanged(data: NoSduiData) = Unit

    fun setAlertTypes(alertTypes: List<AlertType>) = setState {
        it.copy(alertTypes = alertTypes)
    }

    fun setLocation(location: AppState.Location) = setState {
        it.copy(location = location)
    }

    /**
     * Reads location and alert types from the state at call time, so a later setAlertTypes does
     * not change a fetch that is already running. With no location set, nothing is launched.
     */
    fun fetchAlerts() = withState { state ->
        state.location?.let { location ->
            val alertTypes = state.alertTypes
            viewModelScope.launch {
                // A failed lookup is treated as having no subscriptions, so every toggle is built
                // as off.
                val subscriptions = upsxLib.getAllAlertSubscriptions().getOrNull() ?: listOf()
                val formattedOriginalLatLng = LatLngFormatter.format(location.originalLat, location.originalLng)
                val formattedCentroidLatLng = LatLngFormatter.format(location.lat, location.lng)
                logger.d(TAG, listOf("alerts", "all")) {
                    "fetchAlerts - placeId=${location.placeId}, formattedOriginalLatLng='$formattedOriginalLatLng'" +
                        " (from original: ${location.originalLat}, ${location.originalLng}), formattedCentroidLatLng='$formattedCentroidLatLng'" +
                        " (from centroid: ${location.lat}, ${location.lng}), location.originalLatLng='${location.originalLatLng}', location.latLng='${location.latLng}'" +
                        ", totalSubscriptions=${subscriptions.size}"
                }
                // A subscription belongs to this location if its type is among the requested types
                // and either it follows the device while the location is current, or its target
                // latlon equals the formatted original coordinates. The formatted centroid string
                // is only logged, never matched.
                val alertSubscriptionsForLocation = subscriptions.filter { alertSubscription ->
                    alertTypes.contains(alertSubscription.type)
                }.filter { alertSubscription ->
                    (location.isCurrent && alertSubscription.target?.isFollowMe == true) ||
                        alertSubscription.target?.latlon == formattedOriginalLatLng
                }
                logger.d(TAG, listOf("alerts", "all")) {
                    "fetchAlerts - found ${alertSubscriptionsForLocation.size} subscriptions for location." +
                        " Subscription latlons: [${
                            subscriptions.mapNotNull { it.target?.latlon }.distinct().joinToString()
                        }]"
                }
                // Builds exactly one entry per requested type, in the order of alertTypes. If
                // several subscriptions share a type, the first one wins. A type with no match
                // gets an empty alertId and enabled false.
                val uiAlerts = alertTypes.map { alertType ->
                    val alertSubscription = alertSubscriptionsForLocation
                        .firstOrNull { it.type == alertType }
                    val alertId = alertSubscription?.id.orEmpty()
                    UIAlert(
                        alertId = alertId,
                        alertType = alertType,
                        translatedText = stringsProvider.string(alertType.alertName()),
                        enabled = alertSubscription?.id != null
                    )
                }
                setState {
                    it.copy(
                        uiAlerts = uiAlerts
                    )
                }
            }
        }
    }

    /**
     * Does nothing while no location is set; otherwise any pending job for the same alert type is
     * cancelled before a new one starts.
     */
    fun updateAlertType(alert: UIAlert, enable: Boolean) = withState { state ->
        state.location?.let { location ->
            jobs[alert.alertType.toString()]?.cancel()
            val job = viewModelScope.launch {
                if (enable) {
                    logger.d(TAG, listOf("alerts", "all")) {
                        val alertType = alert.alertType
                        val placeId = location.placeId
                        val originalLatLng = location.originalLatLng
                        val originalLat = location.originalLat
                        val originalLng = location.originalLng
                        val latLng = location.latLng
                        val lat = location.lat
                        val lng = location.lng
                        "updateAlertType - subscribing to $alertType, placeId=$placeId, using originalLatLng='$originalLatLng', originalLat=$originalLat, originalLng=$originalLng, centroid latLng='$latLng', lat=$lat, lng=$lng"
                    }
                    // Subscribes with a fixed, non-follow-me target at the original coordinates,
                    // the same form fetchAlerts matches against. The device language is the first
                    // value emitted by the app-state flow.
                    upsxLib.subscribeAlerts(
                        listOf(
                            AlertSubscription(
                                type = alert.alertType,
                                target = AlertTarget(
                                    isFollowMe = false,
                                    latlon = location.originalLatLng
                                ),
                                deviceLocale = appStateRepository.flow { deviceLanguage }.first().toAlertLocale(),
                            )
                        )
                    ).getOrNull()?.firstOrNull()?.alertSubscription?.id?.let { alertId ->
                        // The row keeps the new subscription's id, so turning it off again
                        // unsubscribes this subscription.
                        setState {
                            it.copy(uiAlerts = it.uiAlerts.map { uiAlert ->
                                if (uiAlert.alertType == alert.alertType) uiAlert.copy(alertId = alertId) else uiAlert
                            })
                        }
                    }
                } else {
                    // Unsubscribing uses the row's id: the one fetched with the list, or the one
                    // a subscribe in this session returned.
                    upsxLib.unsubscribeAlerts(
                        listOf(
                            alert.alertId
                        )
                    )
                }
                // Runs only after the subscribe or unsubscribe call returns, so a job cancelled
                // before that point logs nothing.
                logAlertSubscriptionChanged(alert.alertType, enable)
            }
            // Updates the toggle optimistically, before the coroutine finishes. Entries are
            // matched by alert type rather than id, so only the toggled row changes.
            setState {
                it.copy(
                    uiAlerts = it.uiAlerts.map { uiAlert ->
                        if (uiAlert.alertType == alert.alertType) {
                            uiAlert.copy(
                                enabled = enable
                            )
                        } else {
                            uiAlert
                        }
                    }
                )
            }
            // Stored after launch so the next toggle of this type can cancel the job.
            jobs[alert.alertType.toString()] = job
        }
    }

    /**
     * Sends the analytics subscription-change event for every alert kind except government-issued
     * alerts. For enables only, it also sends one Appsflyer activation event.
     */
    private fun logAlertSubscriptionChanged(alertType: AlertType, hasEnabled: Boolean) {
        val alert = AlertSubscriptionChangedEvent.Alert.from(alertType)
        // Government-issued alerts are not logged
        if (alert != AlertSubscriptionChangedEvent.Alert.GOVERNMENT_ISSUED_ALERTS) {
            analyticsLogger.logAlertSubscriptionChangedEvent(data.id, alert, hasEnabled)
        }
        // Disabling an alert never sends the Appsflyer activation event.
        if (hasEnabled) {
            appsflyerLogger.logEvent(AppsflyerEvent.ActivatedSevereWeather)
        }
    }

    companion object {
        private const val TAG: String = "SignificantWeatherAlertsViewModel"
    }
}
