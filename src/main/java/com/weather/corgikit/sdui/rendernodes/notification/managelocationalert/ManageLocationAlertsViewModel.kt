/*
 * Builds the list of alert toggles for one place, picked by the data model's placeId, and
 * subscribes or unsubscribes alerts when a toggle is clicked. fetchNotifications waits for app
 * activation, caches the locations and notification definitions in fields, picks the selected
 * location, then fetches every subscription and publishes the UI state. A toggle click looks up
 * its entry in the current UI state, and the entry's title is tracked in requestsInProgress while
 * a request runs. Subscription changes go into a buffer where an enable and a later disable of the
 * same alert cancel out, and flushSubscriptionChangedLogs sends whatever is left to analytics.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.allLocations
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.rendernodes.notification.AlertsInLocation
import com.weather.corgikit.sdui.rendernodes.notification.AvailableAlertTypeProvider
import com.weather.corgikit.sdui.rendernodes.notification.GlobalLocation
import com.weather.corgikit.sdui.rendernodes.notification.LocalLocation
import com.weather.corgikit.sdui.rendernodes.notification.LocationType
import com.weather.corgikit.sdui.rendernodes.notification.alertName
import com.weather.corgikit.sdui.rendernodes.notification.alwaysShowAlertType
import com.weather.corgikit.sdui.rendernodes.notification.getDescription
import com.weather.corgikit.sdui.rendernodes.notification.getTitle
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.viewmodel.SduiStateViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertTarget
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.allGovernment
import com.weather.upsx.model.allSevere
import com.weather.util.coroutines.cancelingJob
import com.weather.util.location.LatLngFormatter
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.launch

internal class ManageLocationAlertsViewModel(
    internal val logger: Logger,
    internal val upsxLib: UpsxLib,
    private val featuresRepository: FeaturesRepository,
    internal val appStateRepository: AppStateRepository,
    private val availableAlertTypeProvider: AvailableAlertTypeProvider,
    private val remoteTranslationsProvider: RemoteTranslationsProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val appsflyerLogger: AppsflyerLogger,
    data: ManageLocationAlertsDataModel,
) : SduiStateViewModel<ManageLocationAlertsDataModel, ManageLocationAlertsUiState>(data) {
    private var deviceLanguage: String? = null
    private var currentLocation: AppState.Location? = null
    private var savedLocations = emptyList<AppState.Location>()
    private var allNotifications = emptyMap<String, NotificationDefinition>()
    /**
     * Every subscription returned by UPSX, for all places; it is filtered per location only when
     * the UI state is built, and is replaced after each successful fetch.
     */
    internal var allAlerts = emptyList<AlertSubscription>()
    /**
     * Stays null when placeId matches neither the current nor a saved location, and updateUiState
     * then publishes nothing.
     */
    private var selectedLocation: AppState.Location? = null
    /**
     * Set to the coroutine of each fetch and cancelled in onCleanup.
     */
    private var job by cancelingJob()
    /**
     * Pending analytics entries, at most one per analytics name, because a second change for the
     * same name removes the first instead of adding.
     */
    private val subscriptionChangesLogBuffer = mutableListOf<SubscriptionChangedLogEntry>()

    override fun initialState(): ManageLocationAlertsUiState = ManageLocationAlertsUiState()

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * A new data model can point to a different place or location type, so everything is loaded
     * again.
     */
    override fun onDataChanged(data: ManageLocationAlertsDataModel) {
        this.data = data
        fetchNotifications()
    }

    internal fun fetchNotifications() {
        // The order matters: getSelectedLocation reads currentLocation and savedLocations, and
        // getAllAlerts ends in updateUiState, which returns early without selectedLocation.
        job = viewModelScope.launch {
            val appState = appStateRepository.awaitActivation()
            currentLocation = appState.currentLocation
            savedLocations = appState.allLocations()
            deviceLanguage = LocaleProvider.language.lowercase()
            allNotifications = featuresRepository.feature<NotificationsFeature, NotificationsFeature.Config>()
                .getConfigOrDefault { NotificationsFeature.Config() }.notifications
            selectedLocation = getSelectedLocation()
            getAllAlerts()
        }
    }

    // The current location wins when it matches the configured place, otherwise a saved location is used
    private fun getSelectedLocation(): AppState.Location? {
        if (currentLocation?.placeId == data.placeId) {
            return currentLocation
        }
        return savedLocations.find { it.placeId == data.placeId }
    }

    /**
     * If no entry in the current UI state has this alertType, for example before the first state
     * is published, the click is ignored; pendingHour is only passed on when enabling.
     */
    fun onNotificationToggleClick(
        alertType: AlertType?,
        enabled: Boolean,
        pendingHour: Int? = null,
        context: Context,
    ) {
        findNotification(alertType)?.let { notificationAlert ->
            if (enabled) viewModelScope.launch {
                handleSubscription(notificationAlert, true, pendingHour, context)
            } else {
                handleSubscription(notificationAlert, false, context = context)
            }
        }
    }

    private fun handleSubscription(
        alert: AlertsInLocation,
        isChecked: Boolean,
        treeTypeHour: Int? = null,
        context: Context,
    ) {
        if (isChecked) {
            subscribeAlerts(alert, treeTypeHour)
        } else {
            unsubscribeAlerts(alert, context)
        }
    }

    /**
     * Returns the first matching entry; since only one member of the severe and government groups
     * gets an entry, a click must carry that member's type.
     */
    private fun findNotification(alertType: AlertType?): AlertsInLocation? = withState { state ->
        state.alertsInLocation.find { it.alertType == alertType }
    }

    internal fun updateUiState() {
        val selectedLocation = selectedLocation ?: return
        val notificationAlerts = getAlertsInSelectedLocation(
            selectedLocation,
            allNotifications,
            data.locationAlertType ?: LocationType.NON_LOCATION
        )
        setState { it.copy(alertsInLocation = notificationAlerts) }
        logger.d(TAG, LoggingMetaTags.viewModel) { "New UI state=${withState { uiState -> uiState }}" }
    }

    private fun getAlertsInSelectedLocation(
        location: AppState.Location,
        allNotifications: Map<String, NotificationDefinition>,
        dataModelLocationType: LocationType
    ): List<AlertsInLocation> {
        val validAlerts = availableAlertTypeProvider.getValidAlertTypes(
            notificationsMap = allNotifications,
            locationType = dataModelLocationType,
            countryCode = location.countryCode?.lowercase().orEmpty()
        )
        // Only the original coordinates are used to match subscriptions; the centroid string is
        // only logged.
        val formattedOriginalLatLng = LatLngFormatter.format(location.originalLat, location.originalLng)
        val formattedCentroidLatLng = LatLngFormatter.format(location.lat, location.lng)

        logger.d(TAG, listOf("alerts", "all")) { "getAlertsInSelectedLocation - placeId=${location.placeId}, " +
                "formattedOriginalLatLng='$formattedOriginalLatLng' (from original: ${location.originalLat}, ${location.originalLng}), " +
                "formattedCentroidLatLng='$formattedCentroidLatLng' (from centroid: ${location.lat}, ${location.lng}), " +
                "location.originalLatLng='${location.originalLatLng}', location.latLng='${location.latLng}', " +
                "totalAlerts=${allAlerts.size}"
        }
        // A subscription belongs here if it follows the device while this is the current location,
        // or if its latlon text equals the formatted original coordinates exactly.
        val existingAlertsInSelectedLocation = allAlerts.filter { subscription ->
            val target = subscription.target
            (location.isCurrent && target?.isFollowMe == true) || target?.latlon == formattedOriginalLatLng
        }
        logger.d(TAG, listOf("alerts", "all")) { "getAlertsInSelectedLocation - found ${existingAlertsInSelectedLocation.size} " +
                "subscriptions for location. Subscription latlons: [" +
                allAlerts.mapNotNull { it.target?.latlon }.distinct().joinToString() + "]"
        }
        val alerts = mutableListOf<AlertsInLocation>()
        // Types are processed in validAlerts order; for example with [severe A, severe B, POLLEN]
        // only A and POLLEN get entries, and B is skipped because a severe entry already exists.
        validAlerts.forEach { alert ->
            // Government and severe alerts are each shown as a single entry
            if ((alert in allGovernment() && alerts.map { it.alertType }.any { it in allGovernment() }) ||
                (alert in allSevere() && alerts.map { it.alertType }.any { it in allSevere() })) {
                return@forEach
            }
            val title = remoteTranslationsProvider.string(alert.getTitle())
            val description = remoteTranslationsProvider.string(alert.getDescription())
            // For the severe entry, lists the translated names of the severe types subscribed
            // here, one per type, joined by a middle dot; with none subscribed it is an empty
            // string, and other entries get null.
            val subTitle =
                if (alert in allSevere()) {
                    existingAlertsInSelectedLocation.filter { it.type in allSevere() }
                        .distinctBy { it.type }
                        .joinToString(separator = " \u00b7 ") { remoteTranslationsProvider.string(it.type.alertName()) }
                } else {
                    null
                }
            // The severe entry uses any severe subscription found here, while every other entry
            // needs a subscription of its exact type.
            val subscription = if (alert in allSevere()) {
                existingAlertsInSelectedLocation.find { it.type in allSevere() }
            } else {
                existingAlertsInSelectedLocation.find { it.type == alert }
            }
            // The translated title serves as both key and title, and is also the key for
            // requestsInProgress; the toggle is on when a subscription with an id exists or the
            // app state says this type is always shown.
            alerts.add(
                AlertsInLocation(
                    alertKey = title,
                    title = title,
                    subtitle = subTitle,
                    description = description,
                    isEnabled = (subscription?.id != null || appStateRepository.snapshot().alwaysShowAlertType(alert)),
                    placeId = location.placeId,
                    locationWrapper = LocalLocation(location),
                    alertType = alert,
                    alertSubscription = subscription,
                    alertId = subscription?.id,
                    availableAlerts = validAlerts
                )
            )
        }
        return alerts
    }

    /**
     * When the request fails, allAlerts and the UI state are left as they were.
     */
    internal suspend fun getAllAlerts() {
        upsxLib.getAllAlertSubscriptions().getOrNull()?.run {
            allAlerts = this
            updateUiState()
        }
    }

    /**
     * The entry is marked busy before the request; an empty subscription list clears the mark at
     * once, and a failed request clears it without logging or refetching.
     */
    private fun subscribeAlerts(alert: AlertsInLocation, treeTypeHour: Int? = null) {
        setRequestInProgress(alert.title, true)
        val subscription = prepareLocationAlerts(alert)

        if (subscription.isNotEmpty()) {
            viewModelScope.launch {
                if (upsxLib.subscribeAlerts(subscription).isSuccess) {
                    logAlertSubscriptionChanged(subscription, true)
                    getAllAlerts()
                }
                setRequestInProgress(alert.title, false)
            }
        } else {
            setRequestInProgress(alert.title, false)
        }
    }

    /**
     * Reads the current set and writes back a copy, so adding a title twice keeps one flag, and
     * entries with the same title share it.
     */
    internal fun setRequestInProgress(
        alertTitle: String,
        inProgress: Boolean
    ) {
        withState { state ->
            val updatedRequestsInProgress = state.requestsInProgress.toMutableSet()
            if (inProgress) {
                updatedRequestsInProgress.add(alertTitle)
            } else {
                updatedRequestsInProgress.remove(alertTitle)
            }
            setState { it.copy(requestsInProgress = updatedRequestsInProgress) }
        }
    }

    private fun unsubscribeAlerts(
        alert: AlertsInLocation,
        context: Context,
    ) {
        // The change is logged in its own coroutine, so it is buffered whatever the outcome of the
        // removal, even when no location is present to remove from.
        viewModelScope.launch {
            logAlertSubscriptionChanged(prepareLocationAlerts(alert), false)
        }
        // Without a location, no request is made and no busy flag is set.
        alert.locationWrapper?.location?.let { location ->
            setRequestInProgress(alert.title, true)
            viewModelScope.launch {
                unsubscribeAlertsInLocation(alert, location, context)
            }
        }
    }

    private fun prepareLocationAlerts(alert: AlertsInLocation): List<AlertSubscription> {
        // Severe and government types expand to their whole group; any other type yields a list
        // only if it is among the entry's availableAlerts.
        val alerts = when (alert.alertType) {
            in allSevere() -> allSevere()
            in allGovernment() -> allGovernment()
            else -> alert.availableAlerts.filter { item ->
                item == alert.alertType
            }
        }
        // Duplicate keys are dropped; a local location targets its coordinates and
        // current-location flag, a global one has no target, and any other wrapper gives no
        // subscription.
        return alerts
            .distinctBy { it.key }
            .mapNotNull { type ->
                when (val locationWrapper = alert.locationWrapper) {
                    is LocalLocation -> {
                        AlertSubscription(
                            type = type,
                            target = AlertTarget(locationWrapper.isCurrent(), locationWrapper.latLng())
                        )
                    }
                    is GlobalLocation -> {
                        AlertSubscription(
                            type = type,
                            target = null
                        )
                    }
                    else -> null
                }
            }
    }

    /**
     * Government-issued entries are never sent, but the buffer is cleared of them too.
     */
    fun flushSubscriptionChangedLogs() {
        subscriptionChangesLogBuffer
            .filter { it.alert != AlertSubscriptionChangedEvent.Alert.GOVERNMENT_ISSUED_ALERTS }
            .forEach { logEntry ->
                analyticsLogger.logAlertSubscriptionChangedEvent(
                    logEntry.moduleId,
                    logEntry.alert,
                    logEntry.enabled
                )
            }
        subscriptionChangesLogBuffer.clear()
    }

    /**
     * Types map to event categories and are deduplicated, so enabling several severe types gives
     * one entry for the category.
     */
    internal fun logAlertSubscriptionChanged(alertSubscriptions: List<AlertSubscription>, enabled: Boolean) {
        val alerts = alertSubscriptions
            .map { AlertSubscriptionChangedEvent.Alert.from(it.type) }
            .distinct()

        alerts.forEach { alert ->
            val logEntry = SubscriptionChangedLogEntry(
                moduleId = data.id,
                alert = alert,
                enabled = enabled
            )

            // Pairing goes by analytics name, not by the enabled flag: enabling pollen adds an
            // entry, disabling it before a flush removes it, and nothing is logged for pollen.
            val isPairedEvent =
                subscriptionChangesLogBuffer.any { it.alert.analyticsName == alert.analyticsName }

            if (isPairedEvent) {
                subscriptionChangesLogBuffer.removeAll { it.alert.analyticsName == alert.analyticsName }
            } else {
                subscriptionChangesLogBuffer.add(logEntry)
            }
        }

        // AppsFlyer events are sent right away on enable and are neither buffered nor cancelled by
        // a later disable.
        if (enabled) {
            if (alertSubscriptions.any { it.type == AlertType.POLLEN }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedPollen)
            }
            if (alertSubscriptions.any { it.type == AlertType.LIGHTNING }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedLightning)
            }
            if (alertSubscriptions.any { it.type == AlertType.REAL_TIME_RAIN }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedRealTimeRain)
            }
            if (alertSubscriptions.any { it.type in allSevere() }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedSevereWeather)
            }
        }
    }

    companion object {
        internal const val TAG = "ManageLocationAlertsViewModel"
    }
}
