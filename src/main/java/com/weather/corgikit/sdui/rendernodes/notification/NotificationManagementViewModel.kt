/*
 * Builds the notification settings screen and applies the user's alert toggles. After new module
 * data arrives, it loads saved locations, the device language and notification definitions,
 * fetches alert subscriptions once, then keeps collecting the subscription flow. Each time, it
 * rebuilds the whole screen model from the current location, saved and profile places, breaking
 * news and top stories, and marketing. The fields savedLocations, allNotifications, deviceLanguage
 * and allAlerts are shared by that rebuild, so they must be filled before it runs. A toggle looks
 * its entry up by alertKey and marks it in progress. It then subscribes or unsubscribes through
 * UpsxLib or the marketing handler and restarts the subscription collector, while analytics
 * entries wait in a buffer until flushSubscriptionChangedLogs.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent.Alert
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.allLocations
import com.weather.corgikit.context.usecases.location.GetLocationAndNotificationPermissionUseCase
import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetAllAlertSubscriptionsUseCase
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertTarget
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Location
import com.weather.upsx.model.allGovernment
import com.weather.upsx.model.allSevere
import com.weather.util.coroutines.cancelingJob
import com.weather.util.getOrThrow
import com.weather.util.location.LatLngFormatter
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The data passed here is handed to SduiViewModel and replaced on each onDataChanged. Its texts
 * (breakingNewsText, topStoriesText, marketingText) serve as both titles and alertKeys for the
 * non-location entries.
 */
class NotificationManagementViewModel(
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    private val featuresRepository: FeaturesRepository,
    private val appStateRepository: AppStateRepository,
    private val availableAlertTypeProvider: AvailableAlertTypeProvider,
    private val getAllAlertSubscriptionsUseCase: GetAllAlertSubscriptionsUseCase,
    private val marketingPushNotificationHandler: MarketingPushNotificationHandler,
    private val remoteTranslationsProvider: RemoteTranslationsProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val appsflyerLogger: AppsflyerLogger,
    private val getLocationUseCase: GetLocationUseCase,
    private val getLocationAndNotificationPermission: GetLocationAndNotificationPermissionUseCase,
    private val notificationUseCase: NotificationUseCase,
    data: NotificationManagementViewModelData,
) : SduiViewModel<NotificationManagementViewModelData>(data) {

    /**
     * Holds the full screen model. Each rebuild replaces it, but requestsInProgress and
     * showLocationCoplanarCard are copied from the current value, so in-flight markers and a
     * hidden card survive rebuilds.
     */
    private val _state = MutableStateFlow(ManageNotificationUiState())
    val state: StateFlow<ManageNotificationUiState> = _state.asStateFlow()

    /**
     * What the module shows: Loading until the first state is built, Error when the first alert
     * fetch fails before that, then Success with each new state.
     */
    sealed interface UIState {
        data object Loading : UIState
        data object Error : UIState
        data class Success(val data: ManageNotificationUiState) : UIState
    }

    /**
     * Starts as Loading. The launch failure path uses compareAndSet, so Error can only replace
     * Loading, never a Success that is already shown.
     */
    private val _uiState = MutableStateFlow<UIState>(UIState.Loading)
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    /**
     * Filled by the onDataChanged coroutine and read by updateUiState and mapLocation; until then
     * they hold these empty defaults.
     */
    private var deviceLanguage: String = ""
    private var savedLocations: List<AppState.Location> = emptyList()
    private var allNotifications: Map<String, NotificationDefinition> = emptyMap()
    /**
     * Replaced wholesale by the one-shot fetch and by each emission of the subscription flow;
     * mapLocation matches against it by coordinate.
     */
    private var allAlerts: List<AlertSubscription> = emptyList()
    private var job by cancelingJob()
    /**
     * Cancelled before each relaunch in getAllAlerts, so only one collector of
     * allAlertSubscriptionsFlow runs at a time.
     */
    private var alertsJob: Job? = null

    /**
     * Toggles run on Dispatchers.Default while flushes come from the caller's thread, so every
     * read and write locks on this list itself.
     */
    private val subscriptionChangesLogBuffer = mutableListOf<SubscriptionChangedLogEntry>()

    /**
     * The order inside the coroutine matters. Saved locations and notification definitions must be
     * in place before the first updateUiState, or mapLocation would find no alert types and no
     * places.
     */
    override fun onDataChanged(data: NotificationManagementViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            // Suspends until app state is activated. Current-location entries are dropped because
            // updateUiState resolves the current location itself.
            savedLocations = appStateRepository.awaitActivation()
                .allLocations()
                .filterNot { it.isCurrent }

            deviceLanguage = LocaleProvider.language.lowercase()
            // Features are keyed by class. If NotificationsFeature is missing or of another result
            // type, the safe cast gives null and the definitions become an empty map; a present
            // result without config falls back to a default Config.
            @Suppress("UNCHECKED_CAST")
            allNotifications = (
                featuresRepository.features.filterNotNull().first()[NotificationsFeature::class.java]
                    as? FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>
                )?.getConfigOrDefault { NotificationsFeature.Config() }?.notifications.orEmpty()

            // The one-shot fetch runs first so that a failure can switch the module to Error; the
            // flow collector that follows keeps the state current afterward.
            getAllAlertsOnLunch()
            getAllAlerts()
        }
    }

    /**
     * collectLatest cancels a rebuild still running when a newer list arrives, so only the newest
     * list finishes and publishes. Subscribe and unsubscribe call this again to restart the
     * collector.
     */
    private fun getAllAlerts() {
        alertsJob?.cancel()
        alertsJob = viewModelScope.launch {
            upsxLib.allAlertSubscriptionsFlow
                .collectLatest { alerts ->
                    allAlerts = alerts
                    updateUiState()
                }
        }
    }

    private suspend fun getAllAlertsOnLunch() {
        getAllAlertSubscriptionsUseCase.getAllAlertSubscriptions()
            .onSuccess { result ->
                allAlerts = result
                updateUiState()
            }
            .onFailure { e ->
                logger.e(TAG, LoggingMetaTags.viewModel) { "Failed to fetch alert subscriptions on launch: $e" }
                // Only logs and flags Error; the collector started next can still publish a
                // Success later.
                _uiState.compareAndSet(UIState.Loading, UIState.Error)
            }
    }

    /**
     * Suspends on location, profile and marketing lookups, then publishes a complete new model;
     * nothing from the previous model is reused except the two copied flags.
     */
    private suspend fun updateUiState() {
        val newState = buildMap {
            val currentLocation = getLocationAndNotificationPermission(true).getOrNull()
            // With a resolved current location, its entry is keyed by placeId. Otherwise a
            // disabled placeholder keyed by "" with a null placeId stands in.
            if (currentLocation != null) {
                put(
                    currentLocation.placeId,
                    mapLocation(currentLocation, allNotifications, LocationType.CURRENT_LOCATION),
                )
            } else {
                // Placeholder entry while the current location is unavailable
                put(
                    "",
                    AlertsInLocation(
                        title = "Notifications:currentLocation",
                        alertKey = "Notifications:currentLocation",
                        description = null,
                        isEnabled = false,
                        icon = CURRENT_LOCATION_ICON,
                        placeId = null,
                    ),
                )
            }

            // Saved places whose placeId is already a key are skipped, so a saved place equal to
            // the current location appears once, as the current location.
            putAll(
                savedLocations
                    .filterNot { containsKey(it.placeId) }
                    .associate {
                        it.placeId to mapLocation(it, allNotifications, LocationType.SAVED_LOCATION)
                    },
            )

            // Only the first value of the user type flow is used. Profile places are merged only
            // for registered users, and a failed preferences call adds nothing.
            val profileResult = upsxLib.userTypeFlow.first()

            if (profileResult == CurrentUserType.Registered) {
                upsxLib.getPreferences(userType = CurrentUserType.Unregistered).onSuccess { result ->
                    val profileLocations = result?.locations
                        ?.mapNotNull { loc ->
                            val savedLocation = appStateRepository.awaitActivation()
                                .allLocations().find { it.placeId == loc.placeId }
                            // A place known to app state is reused, with a nickname only when the
                            // profile name differs from the formatted name. For example, a profile
                            // name "Cabin" over a formatted "Springfield" sets nickname "Cabin",
                            // while equal names set null.
                            if (savedLocation != null) {
                                savedLocation.copy(
                                    nickname = if (loc.name != savedLocation
                                            .getFormattedLocation(null)?.name
                                    ) loc.name else null,
                                )
                            } else {
                                // Unknown places are looked up by placeId; a failed lookup maps to
                                // null and mapNotNull drops the place.
                                val locationResult =
                                    getLocationUseCase(SearchType.PlaceId(loc.placeId), loc.type)
                                if (locationResult.isSuccess) {
                                    locationResult.getOrThrow().toAppStateLocation(
                                        loc.name,
                                        geoIPCountry = appStateRepository.snapshot().geoIPCountry,
                                    )
                                } else {
                                    null
                                }
                            }
                        }
                        ?.filterNot { containsKey(it.placeId) }
                        ?.associate {
                            it.placeId to mapLocation(
                                it,
                                allNotifications,
                                LocationType.SAVED_LOCATION,
                            )
                        } ?: emptyMap()
                    // Only profile places with at least one subscribed alert type are written into
                    // the map being built.
                    profileLocations
                        .filter { it.value.subscribedAlerts.isNotEmpty() }
                        .forEach { (id, location) -> this[id] = location }
                }
            }
        }.toMutableMap()

        val availableTopStoriesAlerts = buildMap {
            // Lowercases the language again and tests it with contains, so trending entries appear
            // only for languages whose code contains "en" or "de".
            if (deviceLanguage.lowercase().run {
                    contains(ENGLISH_PREFIX) || contains(GERMAN_PREFIX)
                }
            ) {
                // This block is for breaking news
                val validAlertTypes =
                    availableAlertTypeProvider.getValidAlertTypes(
                        notificationsMap = allNotifications,
                        locationType = LocationType.NON_LOCATION,
                        countryCode = LocaleProvider.country.lowercase(),
                    )
                // Breaking news uses NON_LOCATION types for the device country and is added only
                // when at least one type is valid. It counts as enabled when some subscription
                // targets the formatted 0,0 coordinate with one of those types.
                if (validAlertTypes.isNotEmpty()) {
                    val subscribedAlerts =
                        allAlerts.filter { it.target?.latlon == LatLngFormatter.format(0.0, 0.0) }
                    val enabledAlerts = validAlertTypes.filter { type ->
                        subscribedAlerts.any { it.type == type }
                    }
                    // The key and alertKey are the caller's breakingNewsText, so that text must
                    // differ from every other alertKey, or findNotification may return another
                    // entry.
                    put(
                        data.breakingNewsText,
                        AlertsInLocation(
                            title = data.breakingNewsText,
                            alertKey = data.breakingNewsText,
                            description = data.breakingNewsDescriptionText,
                            isEnabled = enabledAlerts.isNotEmpty(),
                            availableAlerts = validAlertTypes,
                            locationWrapper = GlobalLocation(),
                        ),
                    )
                }

                // top stories alert
                val type = MarketingAlertType.TOP_STORIES
                // Top stories availability reads the default JVM locale country, not
                // LocaleProvider.country as breaking news does.
                val locationCountry = Locale.getDefault().country.lowercase()
                if (type.isAvailable(locationCountry)) {
                    val topStoriesAlertStatus =
                        marketingPushNotificationHandler.marketingAlertSubscriptionStatus(type)
                    put(
                        data.topStoriesText,
                        AlertsInLocation(
                            title = data.topStoriesText,
                            alertKey = data.topStoriesText,
                            description = data.topStoriesDescriptionText,
                            isEnabled = topStoriesAlertStatus,
                            marketingAlertType = MarketingAlertType.TOP_STORIES,
                        ),
                    )
                }
            }
        }

        // The marketing entry is always present; its on or off state comes only from the marketing
        // handler, not from UpsxLib subscriptions.
        val defaultAlertsStatus =
            marketingPushNotificationHandler.marketingAlertSubscriptionStatus(MarketingAlertType.MARKETING)

        val defaultAlerts = mutableMapOf(
            data.marketingText to AlertsInLocation(
                title = data.marketingText,
                alertKey = data.marketingText,
                description = data.marketingDescriptionText,
                isEnabled = defaultAlertsStatus,
                marketingAlertType = MarketingAlertType.MARKETING,
            ),
        )

        // Assembles the three sections the screen shows; findNotification searches them in this
        // same order.
        val newUiState = ManageNotificationUiState(
            myPlaces = newState,
            trendingTopics = availableTopStoriesAlerts.toMutableMap(),
            otherUpdates = defaultAlerts,
            requestsInProgress = _state.value.requestsInProgress,
            showLocationCoplanarCard = _state.value.showLocationCoplanarCard,
        )

        logger.d(TAG, LoggingMetaTags.viewModel) { "New UI state=$newUiState" }
        publish(newUiState)
    }

    /**
     * Builds one place entry. Available types come from the definitions for the place's country,
     * with "" when the country is unknown. Subscribed types are the available ones that have a
     * subscription at the same formatted lat/lng, kept in the available order.
     */
    private fun mapLocation(
        location: AppState.Location,
        allNotifications: Map<String, NotificationDefinition>,
        locationType: LocationType,
    ): AlertsInLocation {
        val availableAlertTypes =
            availableAlertTypeProvider.getValidAlertTypes(
                notificationsMap = allNotifications,
                locationType = locationType,
                countryCode = location.countryCode?.lowercase() ?: "",
            )
        val enabledAlerts = allAlerts.filter {
            it.target?.latlon == LatLngFormatter.format(location.lat, location.lng)
        }
        val enabledAlertTypes = availableAlertTypes.filter { type ->
            enabledAlerts.any { it.type == type }
        }
        // Formats with the geo-IP region from the app state snapshot; a null result leaves both
        // title and context empty or null.
        val formattedLocation = location.getFormattedLocation(appStateRepository.snapshot().geoIpRegion)
        var context = formattedLocation?.context
        // Only the first tag decides the title and icon, matched to PreferenceLocationTag ignoring
        // case. A location with no tags gets "" and falls through to the else branch.
        val iconTag = location.tags.firstOrNull()?.lowercase() ?: ""
        // Home, work and school use the custom context as the description, not the regular one;
        // the current tag and current locations use the current-location title and icon.
        val (title, icon) = when (iconTag) {
            Location.PreferenceLocationTag.HOME -> {
                context = formattedLocation?.customContext
                "Notifications:home" to FAVORITE_LOCATION_ICON
            }

            Location.PreferenceLocationTag.WORK -> {
                context = formattedLocation?.customContext
                "Notifications:work" to FAVORITE_LOCATION_ICON
            }

            Location.PreferenceLocationTag.SCHOOL -> {
                context = formattedLocation?.customContext
                "Notifications:school" to FAVORITE_LOCATION_ICON
            }

            Location.PreferenceLocationTag.CURRENT -> {
                "Notifications:currentLocation" to CURRENT_LOCATION_ICON
            }

            else -> {
                if (location.isCurrent) {
                    "Notifications:currentLocation" to CURRENT_LOCATION_ICON
                } else {
                    formattedLocation?.name.orEmpty() to FAVORITE_LOCATION_ICON
                }
            }
        }

        // intersect keeps the order of allGovernment(), so this is the first government type in
        // that list that the place subscribes to, or null when there is none.
        val governmentIssuedAlert =
            allGovernment().intersect(enabledAlertTypes.toSet())
                .firstOrNull()
        val lightningAlert =
            allSevere().intersect(enabledAlertTypes.toSet())
                .firstOrNull()

        // The subtitle keeps all ordinary subscribed types but at most one government and one
        // severe type. For example, subscribed [RAIN, G1, G2, S1], with G1 listed before G2 in
        // allGovernment(), gives "Rain · G1 · S1" in translated titles.
        val stormSubtitle = enabledAlertTypes.toMutableList()
            .apply {
                removeIf { type ->
                    (allGovernment() + allSevere()).contains(type) &&
                            type != governmentIssuedAlert && type != lightningAlert
                }
            }
            .joinToString(separator = " · ") { type ->
                remoteTranslationsProvider.string(type.getTitle())
            }

        // alertKey equals the title, so two places with the same title share a key, and
        // findNotification returns the first one. locationTag is forced to CURRENT for the
        // current-location entry; otherwise it is the lowercased first tag, or "".
        return AlertsInLocation(
            alertKey = title,
            title = title,
            subtitle = stormSubtitle,
            description = context,
            isEnabled = enabledAlertTypes.isNotEmpty(),
            icon = icon,
            availableAlerts = availableAlertTypes,
            subscribedAlerts = enabledAlertTypes,
            locationWrapper = LocalLocation(location),
            locationTag = if (locationType == LocationType.CURRENT_LOCATION) Location.PreferenceLocationTag.CURRENT else iconTag,
            placeId = location.placeId,
        )
    }

    /**
     * The isCurrent flag reaches prepareNotificationAlerts, where it becomes isFollowMe on each
     * target.
     */
    private suspend fun handleSubscription(
        notification: AlertsInLocation,
        enabled: Boolean,
        isCurrent: Boolean,
    ) {
        if (enabled) {
            subscribeAlerts(notification, isCurrent)
        } else {
            unsubscribeAlerts(notification, isCurrent)
        }
    }

    /**
     * Entries with a locationWrapper go through UpsxLib. A failed call changes nothing here; the
     * caller still clears the in-progress flag.
     */
    private suspend fun subscribeAlerts(
        notification: AlertsInLocation,
        isCurrent: Boolean,
    ) {
        val location = notification.locationWrapper
        if (location != null) {
            val alertSubscriptions = prepareNotificationAlerts(notification, isCurrent)
            // An empty list means nothing to subscribe, so the method returns before any call, log
            // or refresh.
            if (alertSubscriptions.isEmpty()) {
                return
            }
            val result = upsxLib.subscribeAlerts(alertSubscriptions)
            if (result.isSuccess) {
                // On success, mirrors the change to the marketing handler by translated alert
                // name, buffers analytics, and restarts the collector so the screen reflects the
                // new subscriptions.
                marketingPushNotificationHandler.bulkSubscribe(
                    alertSubscriptions.map { remoteTranslationsProvider.string(it.type.alertName()) },
                )
                logAlertSubscriptionChanged(alertSubscriptions, true)
                getAllAlerts()
            }
        } else {
            // Entries without a locationWrapper are Braze-only toggles. Without a marketingAlertType
            // the toggle does nothing.
            notification.marketingAlertType?.let {
                marketingPushNotificationHandler.subscribe(it.value)
                logBrazeAlertSubscriptionChanged(it, true)
                // Marketing toggles do not touch UpsxLib, so the screen is rebuilt directly to
                // show the new handler status.
                updateUiState()
            }
        }
    }

    /**
     * Unsubscribing removes what UpsxLib has for this coordinate, based on a freshly requested
     * subscription list, instead of building a list of types.
     */
    private suspend fun unsubscribeAlerts(
        notification: AlertsInLocation,
        isCurrent: Boolean,
    ) {
        val location = notification.locationWrapper
        if (location != null) {
            val alertSubscriptions = getAllAlertSubscriptionsUseCase.getAllAlertSubscriptions()
            upsxLib.unsubscribeAlertsForLocation(
                locationCoordinate = location.coordinate(),
                alertsSubsResult = alertSubscriptions,
            ).let { result ->
                if (result.isSuccess) {
                    // The cached list still holds the removed subscriptions; the next read fetches
                    // it anew.
                    getAllAlertSubscriptionsUseCase.clear()
                    // Sends the entry's available types to the marketing handler, while the
                    // analytics log uses the expanded list from prepareNotificationAlerts, which
                    // may also hold every severe and government type.
                    marketingPushNotificationHandler.bulkUnsubscribe(
                        notification.availableAlerts.map {
                            remoteTranslationsProvider.string(it.alertName())
                        },
                    )
                    logAlertSubscriptionChanged(prepareNotificationAlerts(notification, isCurrent), false)
                    getAllAlerts()
                }
            }
        } else {
            notification.marketingAlertType?.let {
                marketingPushNotificationHandler.unsubscribe(it.value)
                logBrazeAlertSubscriptionChanged(it, false)
                updateUiState()
            }
        }
    }

    /**
     * Reads the state at call time and returns the first entry whose alertKey matches, searching
     * places, then trending, then other updates. With no match the toggle does nothing.
     */
    private fun findNotification(toggleConfig: ToggleConfig): AlertsInLocation? {
        val currentState = state.value
        return listOf(
            currentState.myPlaces,
            currentState.trendingTopics,
            currentState.otherUpdates,
        )
            .asSequence()
            .flatMap { it.values.asSequence() }
            .find { it.alertKey == toggleConfig.alertKey }
    }

    /**
     * Keeps both flows in step: the raw model and the Success wrapper the module renders.
     */
    private fun publish(newState: ManageNotificationUiState) {
        _state.update { newState }
        _uiState.value = UIState.Success(newState)
    }

    /**
     * Opens this app's page in the system settings, where location access is granted.
     */
    fun onCoplanarSettingsClicked(activity: ComponentActivity) {
        // The "package" URI with this app's package name targets this app's details page.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
        )
    }

    /**
     * Hides the location coplanar card.
     */
    fun onCoplanarHideClicked() {
        // Only the flag changes; later rebuilds copy it from the current state, so the card stays
        // hidden.
        publish(state.value.copy(showLocationCoplanarCard = false))
    }

    /**
     * Cancels the setup coroutine launched by onDataChanged.
     */
    override fun onCleanup() {
        job.cancel()
    }

    private suspend fun getNotificationPermission(): Boolean {
        // Only ALLOWED counts as granted; any other result blocks turning alerts on.
        return notificationUseCase.invoke() == NotificationUseCase.PermissionResult.ALLOWED
    }

    private fun setRequestInProgress(alertKey: String, inProgress: Boolean) {
        // updateAndGet applies the change atomically against concurrent toggles. Set semantics
        // make adding a present key or removing an absent one a no-op.
        val newState = _state.updateAndGet { current ->
            val updated = current.requestsInProgress.toMutableSet()
            if (inProgress) {
                updated += alertKey
            } else {
                updated -= alertKey
            }
            current.copy(requestsInProgress = updated)
        }
        // Publishes Success even while no state has been built, showing the current model with the
        // changed marker.
        _uiState.value = UIState.Success(newState)
    }

    /**
     * Expands the entry's available types. Any severe type pulls in every severe type, and any
     * government type pulls in every government type, with duplicates removed by key. For example,
     * [RAIN, S1] with severe types [S1, S2] gives [RAIN, S1, S2].
     */
    private fun prepareNotificationAlerts(
        notification: AlertsInLocation,
        isCurrent: Boolean,
    ): List<AlertSubscription> = notification.availableAlerts.toMutableList().also {
        if (notification.availableAlerts.any { it in allSevere() }) {
            it.addAll(allSevere())
        }
        if (notification.availableAlerts.any { it in allGovernment() }) {
            it.addAll(allGovernment())
        }
    }
        .distinctBy { it.key }
        .mapNotNull { alert ->
            val target =
                when (val wrapper = notification.locationWrapper) {
                    is GlobalLocation -> null
                    is LocalLocation -> AlertTarget(
                        isFollowMe = isCurrent,
                        latlon = wrapper.latLng(),
                    )

                    else -> return@mapNotNull null
                }
            AlertSubscription(type = alert, target = target)
        }

    /**
     * needsCurrentLocation becomes isFollowMe on local targets. Permission is checked only when
     * turning on, so turning off always proceeds.
     */
    fun onNotificationToggleClick(
        toggleConfig: ToggleConfig,
        enabled: Boolean,
        needsCurrentLocation: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // Without notification permission the click is dropped silently: no in-progress marker
            // and no state change.
            if (enabled && !getNotificationPermission()) {
                return@launch
            }
            // The entry is marked in progress around the request so the screen can show it as
            // busy; the marker is removed once handleSubscription returns.
            findNotification(toggleConfig)?.let { notification ->
                setRequestInProgress(alertKey = notification.alertKey, inProgress = true)
                handleSubscription(notification, enabled, needsCurrentLocation)
                setRequestInProgress(alertKey = notification.alertKey, inProgress = false)
            }
        }
    }

    /**
     * Alert types are mapped to analytics alerts and deduplicated, so several types sharing one
     * analytics alert give one entry.
     */
    private fun logAlertSubscriptionChanged(
        locationAlerts: List<AlertSubscription>,
        enabled: Boolean,
    ) {
        locationAlerts
            .map { Alert.from(it.type) }
            .distinct()
            .forEach { alert ->
                val entry = SubscriptionChangedLogEntry(
                    moduleId = data.id,
                    alert = alert,
                    enabled = enabled,
                )
                // A buffered entry for the same alert cancels out with this change:
                // drop it instead of adding a new one.
                synchronized(subscriptionChangesLogBuffer) {
                    // An entry already buffered under the same analytics name is removed, whatever
                    // its enabled value, and the new change is not added. For example, on then off
                    // before a flush logs nothing, while on, off, on logs a single on.
                    if (subscriptionChangesLogBuffer.any { it.alert.analyticsName == alert.analyticsName }) {
                        subscriptionChangesLogBuffer.removeAll { it.alert.analyticsName == alert.analyticsName }
                    } else {
                        subscriptionChangesLogBuffer.add(entry)
                    }
                }
            }
        // AppsFlyer events are sent at once, not buffered, and only for enables; a list with both
        // pollen and a severe type sends two events.
        if (enabled) {
            if (locationAlerts.any { it.type == AlertType.POLLEN }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedPollen)
            }
            if (locationAlerts.any { it.type == AlertType.LIGHTNING }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedLightning)
            }
            if (locationAlerts.any { it.type == AlertType.REAL_TIME_RAIN }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedRealTimeRain)
            }
            if (locationAlerts.any { it.type in allSevere() }) {
                appsflyerLogger.logEvent(AppsflyerEvent.ActivatedSevereWeather)
            }
        }
    }

    /**
     * Buffers a subscription change log entry; entries are emitted on [flushSubscriptionChangedLogs].
     * When a subscription changes from Off to On to Off, it will not log a message for Off to On to Off,
     * only log messages for Off to On or On to Off.
     */
    private fun logBrazeAlertSubscriptionChanged(
        alertType: MarketingAlertType,
        enabled: Boolean,
    ) {
        // Marketing types without an analytics alert are not logged.
        val alert = Alert.from(alertType) ?: return
        val entry = SubscriptionChangedLogEntry(
            moduleId = data.id,
            alert = alert,
            enabled = enabled,
        )
        // A buffered entry for the same alert cancels out with this change:
        // drop it instead of adding a new one.
        synchronized(subscriptionChangesLogBuffer) {
            if (subscriptionChangesLogBuffer.any { it.alert.analyticsName == alert.analyticsName }) {
                subscriptionChangesLogBuffer.removeAll { it.alert.analyticsName == alert.analyticsName }
            } else {
                subscriptionChangesLogBuffer.add(entry)
            }
        }
    }

    /**
     * Flushes buffered subscription change entries, emitting Off to On or On to Off.
     */
    fun flushSubscriptionChangedLogs() {
        synchronized(subscriptionChangesLogBuffer) {
            // Government-issued alerts are never emitted, yet clear() below also discards their
            // buffered entries.
            subscriptionChangesLogBuffer
                .filterNot { it.alert == Alert.GOVERNMENT_ISSUED_ALERTS }
                .forEach {
                    analyticsLogger.logAlertSubscriptionChangedEvent(
                        moduleId = it.moduleId,
                        alert = it.alert,
                        enabled = it.enabled,
                    )
                }
            subscriptionChangesLogBuffer.clear()
        }
    }

    /**
     * The icon names are the values given to AlertsInLocation.icon. The two language codes are
     * matched with contains, not as prefixes.
     */
    companion object {
        private const val CURRENT_LOCATION_ICON = "place_current"
        private const val FAVORITE_LOCATION_ICON = "place_saved"
        private const val TAG = "NotificationManagementViewModel"

        private const val ENGLISH_PREFIX = "en"
        private const val GERMAN_PREFIX = "de"
    }
}
