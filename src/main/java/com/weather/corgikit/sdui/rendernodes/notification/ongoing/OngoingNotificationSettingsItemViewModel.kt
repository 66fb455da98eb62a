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
    private val locationPermissionReader: PermissionLevelReader,
    internal val appStateRepository: AppStateRepository,
    private val backgroundLocationUseCase: BackgroundLocationUseCase,
    private val appSnackbar: AppSnackbar,
    private val analyticsLogger: AnalyticsLogger,
    private val resourceProvider: ResourceProvider,
    private val gpsEnabler: GPSEnabler,
    private val logger: Logger,
    internal val ongoingNotificationExecuter: OngoingNotificationExecuter,
) : ViewModel() {

    /**
     * The defaults (Disabled, no selection, empty list) hold until the collector's first emission.
     */
    data class State(
        val onGoingToggleState: OnGoingNotificationToggleState =
            OnGoingNotificationToggleState.Disabled,
        val selectedLocation: OngoingNotificationLocation? = null,
        val locations: ImmutableList<OngoingNotificationLocation> = persistentListOf(),
    )

    companion object {
        /**
         * The tag is kept to 23 characters, the limit android.util.Log enforces on older Android
         * releases.
         */
        private const val TAG = "OngoingNotificationSett"
    }

    private val subscriptionChangesLogBuffer = mutableListOf<SubscriptionChangedLogEntry>()

    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    private var startupJob: Job by cancelingJob()
    private var setLocationJob: Job by cancelingJob()
    fun start() {
        startupJob = viewModelScope.launch {
            setupOngoingNotificationsCard()
        }
    }

    fun stop() {
        startupJob.cancel()
        setLocationJob.cancel()
    }

    /**
     * Combines the notification data, the app state and the GPS status into the card's [State]
     */
    fun setupOngoingNotificationsCard(): Job = viewModelScope.launch {
        // The GPS flow never completes, so this collect runs until its own Job is cancelled. Each
        // emission of any source rebuilds the whole State.
        combine(
            notificationUseCase.notificationDataFlow(),
            appStateRepository.appState,
            observeGpsStatus(gpsEnabler),
            ::Triple,
        ).collect { (data, appState, gpsDisabled) ->
            val hasGpsAndPermissions = hasGpsAndLocationPermission()
            val selectedLocationId = data.ongoingProactiveNotificationsLocationID

            val isOngoingNotificationEnabled = hasGpsAndPermissions &&
                notificationPermissionReader.isAnyLevelAllowed() &&
                selectedLocationId != null

            val locations: List<OngoingNotificationLocation> =
                data.relativeLocations.mapNotNull { appLocation ->
                    // Locations that are not formatted yet are skipped
                    if (appLocation.getAppStateFormattedLocation(appState) == null) {
                        return@mapNotNull null
                    }
                    OngoingNotificationLocation.Home(
                        placeId = appLocation.placeId,
                        title = appLocation.formatLocationName(appState),
                        location = appLocation,
                        hasLocationLevel = locationPermissionReader.isAnyLevelAllowed(),
                        isSelectable = hasGpsAndPermissions,
                    )
                }

            val currentLocation = appState.currentLocation
            val locationChoice = createCurrentLocationData(
                currentLocation?.placeId.orEmpty(),
                currentLocation?.formatLocationName(appState).orEmpty(),
                currentLocation?.presentationName(appState)
                    ?: resourceProvider.string("Notifications:currentLocation"),
                locationPermissionReader.currentPermissionLevel(),
                gpsDisabled,
                appState,
            )

            _state.update {
                it.copy(
                    selectedLocation = locationChoice,
                    onGoingToggleState = if (isOngoingNotificationEnabled && selectedLocationId != null) {
                        OnGoingNotificationToggleState.Enabled(selectedLocationId)
                    } else {
                        OnGoingNotificationToggleState.Disabled
                    },
                    locations = locations.toPersistentList(),
                )
            }
        }
    }

    private fun createCurrentLocationData(
        placeId: String,
        location: String,
        displayName: String,
        permissionLevel: PermissionLevel,
        gpsDisabled: Boolean,
        appState: AppState,
    ): OngoingNotificationLocation.CurrentLocation {
        val isBlocked = permissionLevel.isDenied()
        // A current location exists but permission is now denied. Denied with no current location
        // counts only as blocked.
        val lostBackgroundAccess =
            (appState.currentLocation != null) && isBlocked
        val onlyHasForeground = permissionLevel.isOnlyWhileInUse()

        val currentLocationImage = if (isBlocked || gpsDisabled) {
            R.drawable.current_location_lost
        } else {
            R.drawable.ic_place_current_location
        }

        // With access lost or only while-in-use access, the end icon is settings. Denied with no
        // current location shows the add icon instead.
        val currentLocationEnd =
            if (lostBackgroundAccess || onlyHasForeground) {
                R.drawable.ic_settings
            } else if (isBlocked) {
                R.drawable.ic_place_add
            } else {
                null
            }

        // Branch order sets priority: GPS off wins over every permission case. The first three
        // branches yield string keys; the last yields the formatted context text. For example,
        // with denied permission, a known current location and GPS on, the result is
        // current_location_lost, ic_settings and the background instruction key.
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
     * This yields an empty string when the location has no formatted form yet.
     */
    internal fun AppState.Location.formatLocationName(appState: AppState) =
        getFormattedLocation(appState)?.context ?: ""

    private fun AppState.Location.getAppStateFormattedLocation(appState: AppState): FormattedLocation? =
        getFormattedLocation(appState)

    internal fun AppState.Location.presentationName(appState: AppState): String {
        val appStateFormattedLocation = getAppStateFormattedLocation(appState)
        // Only the first tag is checked, so a location tagged ["work", "home"] shows the work
        // label.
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

        // The alert is always ONGOING_NOTIFICATION, so the buffer holds zero or one entry.
        // Enabling and then disabling before a flush empties it, and nothing is logged for that
        // pair.
        val isFound = subscriptionChangesLogBuffer.any { it.alert.analyticsName == alert.analyticsName }

        if (isFound) {
            subscriptionChangesLogBuffer.removeAll { it.alert.analyticsName == alert.analyticsName }
        } else {
            subscriptionChangesLogBuffer.add(entry)
        }
    }

    fun flushSubscriptionChangedLogs() {
        // Entries are logged in insertion order, and the buffer is emptied so the next flush
        // starts fresh.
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
        viewModelScope.launch {
            when (location) {
                is OngoingNotificationLocation.Home -> {
                    logger.d(TAG, "OngoingNotificationLocation.Home Selected $location")
                    backgroundLocationUseCase.updateBackgroundLocation(location.location)
                }

                is OngoingNotificationLocation.CurrentLocation -> {
                    logger.d(TAG, "OngoingNotificationLocation.CurrentLocation Selected $location")

                    backgroundLocationUseCase.checkAndRequestCurrentLocation(
                        activity = activity,
                        onLocationSelected = {
                            logger.d(
                                TAG,
                                "onCurrentLocationSelected $location",
                            )
                            onCurrentLocationSelected(location, {}, onNotificationCreated)
                        },
                    )
                }
            }
        }
    }

    @SuppressLint("InlinedApi")
    fun onToggle(callback: (state: State) -> Unit) {
        setLocationJob = viewModelScope.launch {
            if (state.value.onGoingToggleState is OnGoingNotificationToggleState.Disabled) {
                val hasGpsAndPermissions = hasGpsAndLocationPermission()
                // If GPS or permission is missing and locations exist, enabling stops here. An
                // empty list also ends at the Home lookup, so enabling needs both GPS/permission
                // and a Home entry.
                if (!hasGpsAndPermissions && state.value.locations.isNotEmpty()) {
                    val err =
                        IllegalStateException("hasGpsAndPermissions - ${state.value.onGoingToggleState} state.value.locations - ${state.value.locations}")
                    logger.e(
                        TAG,
                        err.message.orEmpty(),
                        err,
                    )
                    return@launch
                }

                // Every listed location is wrapped as Home, so this picks the first formatted
                // relative location.
                val home = state.value.locations
                    .filterIsInstance<OngoingNotificationLocation.Home>()
                    .firstOrNull()
                    ?: run {
                        val error =
                            IllegalStateException("No Home location $state")
                        logger.e(
                            TAG,
                            error.message.orEmpty(),
                            error,
                        )
                        return@launch
                    }

                logger.d(
                    TAG,
                    "Default Ongoing Notification location ${state.value.selectedLocation}",
                )

                // This work is not awaited, so the callback below receives the state from before
                // it. The new toggle state arrives later through the collector.
                viewModelScope.launch(Dispatchers.IO) {
                    backgroundLocationUseCase.updateBackgroundLocation(home.location)
                    notificationUseCase.setDefaultOngoingNotification()
                    locationPermissionReader.checkPermission()
                    notificationPermissionReader.checkPermission()
                }
            } else {
                logger.d(
                    TAG,
                    "Disable Ongoing Notification location ${state.value.selectedLocation} $state",
                )
                ongoingNotificationExecuter.disableNotification()
            }
            // This is reached only when neither early return above was taken.
            callback(state.value)
        }
    }

    /**
     * Sets the current location as the ongoing notification location
     */
    private fun onCurrentLocationSelected(
        location: OngoingNotificationLocation,
        showSnackBar: (message: String) -> Unit,
        onNotificationCreated: () -> Unit,
    ): Job = viewModelScope.launch {
        logger.d(TAG, "ongoingNotification selectedLocation $location")
        // Returning here skips onNotificationCreated, so the caller is notified only after a
        // notification is set.
        if (!gpsEnabler.isGPSOn()) {
            showSnackBar(resourceProvider.string("Alerts:turnOnGpsPrompt"))
            return@launch
        }

        // first() takes the current snapshot. With no current location, only the default
        // notification is set.
        val currentLocation = appStateRepository.appState.first().currentLocation
        if (currentLocation != null) {
            backgroundLocationUseCase.updateBackgroundLocation(currentLocation)
        }
        notificationUseCase.setDefaultOngoingNotification()
        onNotificationCreated()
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
        while (true) {
            // The value is inverted, so true means GPS is off. distinctUntilChanged keeps repeated
            // polls from re-triggering combine.
            emit(!gpsEnabler.isGPSOn())
            delay(2000)
        }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)
}
