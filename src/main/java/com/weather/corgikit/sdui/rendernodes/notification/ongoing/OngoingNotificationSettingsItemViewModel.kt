/*
 * Backs the ongoing notification settings card by publishing a State holding the toggle state, the
 * chosen location and the list of locations to choose from. start launches one coroutine that
 * first awaits the card setup and then collects location permission, GPS status and saved
 * locations, rebuilding the list and selection on each emission. stop cancels that coroutine and
 * the coroutine started by onToggle. Selecting a location launches action objects that are given
 * this view model, so its internal members are shared with them. Subscription analytics are kept
 * in memory and only logged when flushSubscriptionChangedLogs is called.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState
import com.weather.location.model.FormattedLocation
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OngoingNotificationSettingsItemViewModel(
    internal val notificationUseCase: NotificationUseCase,
    internal val notificationPermissionReader: PermissionLevelReader,
    internal val locationPermissionReader: PermissionLevelReader,
    internal val appStateRepository: AppStateRepository,
    internal val backgroundLocationUseCase: BackgroundLocationUseCase,
    internal val appSnackbar: AppSnackbar,
    private val analyticsLogger: AnalyticsLogger,
    internal val resourceProvider: ResourceProvider,
    internal val gpsEnabler: GPSEnabler,
    internal val logger: Logger,
    internal val ongoingNotificationExecuter: OngoingNotificationExecuter,
) : ViewModel() {

    /**
     * The defaults give a disabled toggle, no selection and an empty list, which is what
     * collectors see until the first location emission updates the state.
     */
    data class State(
        val onGoingToggleState: OnGoingNotificationToggleState =
            OnGoingNotificationToggleState.Disabled,
        val selectedLocation: OngoingNotificationLocation? = null,
        val locations: ImmutableList<OngoingNotificationLocation> = persistentListOf(),
    )

    companion object {
        private const val TAG = "OngoingNotificationSett"
    }

    /**
     * Pending analytics entries: bufferAnalyticsAlertSubscriptionChangedEvent fills this list and
     * flushSubscriptionChangedLogs logs and empties it.
     */
    private val subscriptionChangesLogBuffer = mutableListOf<SubscriptionChangedLogEntry>()

    /**
     * Internal rather than private, so other code in the module can update it, while the UI reads
     * the read-only state below.
     */
    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    private var startupJob: Job by cancelingJob()
    private var setLocationJob: Job by cancelingJob()
    /**
     * Setup and observation run one after the other in the same coroutine, so observation starts
     * only once setup returns. observeNotificationLocations does not return until it is cancelled,
     * so code placed after it would never run.
     */
    fun start() {
        startupJob = viewModelScope.launch {
            setupOngoingNotificationsCard()
            observeNotificationLocations()
        }
    }

    /**
     * Cancelling startupJob also stops the GPS polling, since that flow is collected inside it.
     */
    fun stop() {
        startupJob.cancel()
        setLocationJob.cancel()
    }

    /**
     * Combines the location permission, the GPS status and the saved locations into the card's
     * location list; the selection is read from the stored ongoing notification data.
     */
    private suspend fun observeNotificationLocations() {
        // The GPS flow never completes, so this collect runs until its own Job is cancelled. Each
        // emission of any source rebuilds the whole list.
        combine(
            locationPermissionReader.stream,
            observeGpsStatus(gpsEnabler),
            appStateRepository.flow { it.savedLocations },
            ::permissionLevelWithLocations,
        ).collect { (permissionLevel, gpsDisabled, savedLocations) ->
            val appState = appStateRepository.awaitActivation()
            // Each saved location keeps its place in the list; only the entry flagged isCurrent
            // gets permission and GPS details.
            val formattedLocations = savedLocations.map { savedLocation ->
                val name = savedLocation.formatLocationName(appState)
                val displayName = savedLocation.presentationName(appState)
                if (savedLocation.isCurrent) {
                    createCurrentLocationData(savedLocation.placeId, name, displayName, permissionLevel, gpsDisabled, appState)
                } else {
                    OngoingNotificationLocation.SavedLocation(name, savedLocation.placeId, displayName, savedLocation.type)
                }
            }
            // The list always starts with a current location entry; without one among the saved
            // locations a placeholder with placeId "null" and blank names is put first.
            val locations = if (formattedLocations.firstOrNull() !is OngoingNotificationLocation.CurrentLocation) {
                listOf(createCurrentLocationData("null", "", "", permissionLevel, gpsDisabled, appState)) + formattedLocations
            } else {
                formattedLocations
            }
            locations.forEach { location ->
                logger.d(TAG, LoggingMetaTags.ongoing) { "Location: $location" }
            }

            // The selection comes from the stored ongoing notification data rather than from the
            // rebuilt list, so a stored location still shows as selected even when it is no longer
            // saved.
            val ongoingLocation = appState.ongoingNotificationData.location
            // update applies the change atomically against the latest state, so a toggle state
            // written by another coroutine in the meantime is kept rather than overwritten with a
            // stale value.
            _state.update {
                val toggleState = it.onGoingToggleState
                it.copy(
                    // With no stored ongoing location the toggle is Disabled; an enabled one has its
                    // GPS and permission flag refreshed.
                    onGoingToggleState = when {
                        ongoingLocation == null -> OnGoingNotificationToggleState.Disabled
                        // The flag is read again from the permission reader and GPS, not taken
                        // from the combined values in this emission.
                        toggleState is OnGoingNotificationToggleState.EnabledWithLocation ->
                            toggleState.copy(hasLocationAndGpsPermission = hasGpsAndLocationPermission())
                        else -> toggleState
                    },
                    selectedLocation = ongoingLocation?.let { location ->
                        OngoingNotificationLocation.SavedLocation(
                            location.formatLocationName(appState),
                            location.placeId,
                            location.presentationName(appState),
                        )
                    },
                    locations = locations.toPersistentList(),
                )
            }
        }
    }

    /**
     * Turns a permission level and GPS flag into the icons and text for the current location
     * entry. Example: denied, GPS on and a non-null appState.currentLocation give isBlocked and
     * lostBackgroundAccess true, so the image is current_location_lost, the end icon is
     * ic_settings and the description is the background permission instruction. If currentLocation
     * is null, the end icon is ic_place_add and the description is enableLocationAccess.
     */
    internal fun createCurrentLocationData(
        placeId: String,
        location: String,
        displayName: String,
        permissionLevel: PermissionLevel,
        gpsDisabled: Boolean,
        appState: AppState,
    ): OngoingNotificationLocation.CurrentLocation {
        val isBlocked = permissionLevel.isDenied()
        val lostBackgroundAccess =
            (appState.currentLocation != null) && isBlocked
        val onlyHasForeground = permissionLevel.isOnlyWhileInUse()

        val currentLocationImage = if (isBlocked || gpsDisabled) {
            R.drawable.current_location_lost
        } else {
            R.drawable.ic_place_current_location
        }

        // The settings icon takes priority over the add icon, because lostBackgroundAccess already
        // requires isBlocked.
        val currentLocationEnd =
            if (lostBackgroundAccess || onlyHasForeground) {
                R.drawable.ic_settings
            } else if (isBlocked) {
                R.drawable.ic_place_add
            } else {
                null
            }

        // The branches are checked in order, so GPS off outranks any permission state. Denied with
        // GPS off gives turnOnGpsPrompt. Every branch except the last returns a string key; the
        // last returns the formatted location name itself.
        val description = when {
            // GPS is switched off
            gpsDisabled -> "Alerts:turnOnGpsPrompt"
            !(onlyHasForeground || lostBackgroundAccess) && isBlocked -> {
                "Locations:enableLocationAccess"
            }

            onlyHasForeground || lostBackgroundAccess -> {
                "Locations:ongoingNotificationBackgroundPermissionInstruction"
            }

            else -> {
                location
            }
        }

        return OngoingNotificationLocation.CurrentLocation(
            location,
            placeId,
            displayName,
            isBlocked,
            onlyHasForeground,
            lostBackgroundAccess,
            currentLocationImage,
            currentLocationEnd,
            description,
        )
    }

    /**
     * Falls back to an empty string when no formatted location can be built from the app state.
     */
    internal fun AppState.Location.formatLocationName(appState: AppState) =
        getFormattedLocation(appState)?.context ?: ""

    private fun AppState.Location.getAppStateFormattedLocation(appState: AppState): FormattedLocation? =
        getFormattedLocation(appState)

    /**
     * Only the first tag is looked at, and it wins over isCurrent. Tags ["work", "home"] give the
     * work label, and a current location tagged "home" shows the home label.
     */
    internal fun AppState.Location.presentationName(appState: AppState): String {
        val appStateFormattedLocation = getAppStateFormattedLocation(appState)
        return when (tags.firstOrNull()) {
            "school" -> resourceProvider.string("Notifications:school")
            "home" -> resourceProvider.string("Notifications:home")
            "work" -> resourceProvider.string("Notifications:work")
            "current" -> resourceProvider.string("Notifications:currentLocation")
            else -> if (isCurrent) {
                resourceProvider.string("Notifications:currentLocation")
            } else {
                appStateFormattedLocation?.name ?: ""
            }
        }
    }

    fun bufferAnalyticsAlertSubscriptionChangedEvent(enabled: Boolean, moduleId: String) {
        // a buffered change of the same alert is dropped instead of adding a new entry
        val alert = AlertSubscriptionChangedEvent.Alert.ONGOING_NOTIFICATION

        val entry = SubscriptionChangedLogEntry(
            moduleId = moduleId,
            alert = alert,
            enabled = enabled,
        )

        // The alert is always ONGOING_NOTIFICATION, so the buffer holds at most one entry.
        // Enabling and then disabling before a flush adds and then removes that entry, so nothing
        // is logged. The stored enabled value is not compared before the entry is removed.
        val isFound = subscriptionChangesLogBuffer.any { it.alert.analyticsName == alert.analyticsName }

        if (isFound) {
            subscriptionChangesLogBuffer.removeAll { it.alert.analyticsName == alert.analyticsName }
        } else {
            subscriptionChangesLogBuffer.add(entry)
        }
    }

    /**
     * Entries are logged in the order they were added and then cleared, so a second flush with
     * nothing new buffered logs nothing.
     */
    fun flushSubscriptionChangedLogs() {
        subscriptionChangesLogBuffer.forEach {
            analyticsLogger.logAlertSubscriptionChangedEvent(
                it.moduleId,
                it.alert,
                it.enabled,
            )
        }
        subscriptionChangesLogBuffer.clear()
    }

    fun onLocationSelected(
        activity: ComponentActivity,
        location: OngoingNotificationLocation,
        onNotificationCreated: () -> Unit,
    ) {
        // This coroutine is not kept in a job field, so stop does not cancel it; it ends only with
        // viewModelScope.
        viewModelScope.launch {
            // The action object is built and called at once through its invoke operator, inside
            // the launched coroutine.
            OnLocationSelectedAction(location, this@OngoingNotificationSettingsItemViewModel, activity, onNotificationCreated)()
        }
    }

    @SuppressLint("InlinedApi")
    fun onToggle(callback: (state: State) -> Unit) {
        // Kept in setLocationJob so that stop cancels a toggle still in progress.
        setLocationJob = viewModelScope.launch {
            toggleOngoingNotification(callback)
        }
    }

    /**
     * Sets the current location as the ongoing notification location
     */
    internal fun onCurrentLocationSelected(
        location: OngoingNotificationLocation,
        showSnackBar: (message: String) -> Unit,
        onNotificationCreated: () -> Unit,
    ): Job = viewModelScope.launch {
        // The launched Job is returned to the caller and not stored in a field, so only the caller
        // or the clearing of viewModelScope can cancel it.
        logger.d(TAG, LoggingMetaTags.ongoing) { "ongoingNotification selectedLocation $location" }
        OnCurrentLocationSelectedAction(this@OngoingNotificationSettingsItemViewModel, showSnackBar, onNotificationCreated, location)()
    }

    /**
     * checks GPS and location permission
     */
    internal fun hasGpsAndLocationPermission() =
        locationPermissionReader.isAnyLevelAllowed() && gpsEnabler.isGPSOn()

    /**
     * Polls the GPS state every two seconds and emits true while it is off
     */
    private fun observeGpsStatus(gpsEnabler: GPSEnabler): Flow<Boolean> = flow {
        // The loop ends only when cancelled, which delay checks. distinctUntilChanged passes on
        // only changes from on to off or back, so combine rebuilds the list on those changes and
        // not every two seconds. flowOn moves the polling to the IO dispatcher.
        while (true) {
            emit(!gpsEnabler.isGPSOn())
            delay(2000)
        }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)
}
