package com.weather.corgikit.context

import com.weather.corgikit.context.stores.AppInMemoryStateStore
import com.weather.corgikit.context.stores.AppPersistentStateStore
import com.weather.corgikit.context.stores.LocationStateStore
import com.weather.corgikit.context.stores.MapSettingsStateStore
import com.weather.corgikit.context.stores.PrivacyStateStore
import com.weather.corgikit.context.stores.SubscriptionState
import com.weather.corgikit.context.stores.SubscriptionStateStore
import com.weather.corgikit.context.stores.UpsxStateStore
import com.weather.corgikit.context.stores.toRadarSettings
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.process.MainApplicationValidator
import com.weather.upsx.model.MapSettings
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainAppStateRepository(
    private val inMemoryStateStoreDelegate: AppInMemoryStateStore,
    private val appPersistentStateStore: AppPersistentStateStore,
    private val upsxStateStore: UpsxStateStore,
    private val locationStateStore: LocationStateStore,
    private val privacyStateStore: PrivacyStateStore,
    private val mapSettingsStateStore: MapSettingsStateStore,
    private val logger: Logger,
    private val diagnosticRepo: DiagnosticsRepository,
    private val profiler: Profiler,
    private val subscriptionStateStore: SubscriptionStateStore,
    private val applicationValidator: MainApplicationValidator,
) : AppStateRepository {
    /**
     * Thrown by snapshot when called before initialize has assigned appState.
     */
    class AppStateInitializationError :
        Exception("MainAppStateRepository.initialized must be called first")

    // state flow of app state, assigned during initialization
    private lateinit var appState: MutableStateFlow<AppState>
    /**
     * Not reentrant. It guards the update sequence only; initialize does not take it.
     */
    private val updateMutex = Mutex()
    /**
     * Stays false until initialize completes. A failed initialize leaves it false.
     */
    private val appIsActive = MutableStateFlow(false)

    private suspend fun updateState() {
        val currentAppState = appState
        /**
         * Each store is read with its own first(), giving the value current at that call.
         */
        val copiedInMemoryState = inMemoryStateStoreDelegate.flow().first()
        val copiedPersistedState = appPersistentStateStore.flow().first()
        val copiedLocationState = locationStateStore.flow().first()
        val copiedPrivacyState = privacyStateStore.flow().first()
        val copiedMapSettingsState = mapSettingsStateStore.flow().first()
        val copiedSubscriptionState = subscriptionStateStore.flow().first()
        val copiedUpsxState = upsxStateStore.flow().first()

        val newState =
            createRealAppState(
                copiedInMemoryState,
                copiedPersistedState,
                copiedLocationState,
                copiedPrivacyState,
                copiedMapSettingsState,
                copiedSubscriptionState,
                copiedUpsxState,
            )

        /**
         * This assignment is what flow and awaitActivation observe.
         */
        currentAppState.value = newState
    }

    @Suppress("detekt.LongParameterList")
    private fun createRealAppState(
        copiedInMemoryState: AppState,
        copiedPersistedState: AppPersistedState,
        copiedLocationState: LocationsState,
        copiedPrivacyState: PrivacyState,
        copiedMapSettingsState: MapSettings?,
        copiedSubscriptionState: SubscriptionState,
        copiedUpsxState: UpsxPersistedState,
    ) = with(copiedInMemoryState) {
        // The nested receivers mean an unqualified name comes from the innermost scope that
        // declares it: privacy, then location, then persisted, then in-memory. Fields that must
        // come from in-memory are qualified with copiedInMemoryState.
        with(copiedPersistedState) {
            with(copiedLocationState) {
                with(copiedPrivacyState) {
                    AppState(
                        appId = appId,
                        firstTimeLaunch = isFirstTimeLaunch,
                        onboardingCompleted = isOnboardingCompleted,
                        isLegacyAppUpgrade = isLegacyAppUpgrade,
                        enableLandingPageReset = enableLandingPageReset,
                        consentPages = consentPages,
                        appType = appType,
                        pageKey = pageKey,
                        appVersion = appVersion,
                        appSemVersion = appSemVersion,
                        buildType = buildType,
                        buildNumber = buildNumber,
                        lastBuildNumber = lastBuildNumber,
                        operatingMode = operatingMode,
                        experiment = experiment,
                        adsMode = adsMode,
                        privacyRegime = privacyRegime,
                        geoIpCountry = geoIpCountry,
                        geoIpRegion = geoIpRegion,
                        advertisingConsent = advertisingConsent,
                        locationConsent = locationConsent,
                        saleOfDataConsent = saleOfDataConsent,
                        sensitiveDataConsent = sensitiveDataConsent,
                        advertisingId = advertisingId ?: copiedInMemoryState.advertisingId,
                        notificationConsent = notificationConsent,
                        deviceLanguage = deviceLanguage,
                        deviceLocale = deviceLocale,
                        deviceOSType = deviceOSType,
                        deviceOSVersion = deviceOSVersion,
                        deviceManufacturer = deviceManufacturer,
                        deviceClass = deviceClass,
                        deviceType = deviceType,
                        screenHeight = screenHeight,
                        screenWidth = screenWidth,
                        screenLogicalSize = screenLogicalSize,
                        screenOrientation = screenOrientation,
                        partner = partner,
                        attribution = attribution,
                        launchType = launchType,
                        startupLaunchType = startupLaunchType,
                        totalLaunchCountAllVersions = launchCountAllTime,
                        totalLaunchCountCurrentVersion = launchCountForVersion,
                        firstLaunchDate = dateFirstLaunched,
                        lastLaunchDate = dateLastLaunched,
                        upsxUserId = upsxUserId,
                        isUserConnectedToVpn = copiedInMemoryState.isUserConnectedToVpn,
                        upsxToken = upsxToken,
                        upsxFriendlyName = upsxFriendlyName,
                        upsxUserName = upsxUserName,
                        upsxIsRegistered = upsxIsRegistered,
                        purchaseTokenCookies = purchaseTokenCookies,
                        upsxUnitsPreference = upsxUnitsPreference,
                        srpPercent = srpPercent,
                        shouldShowSRP = shouldShowSRP,
                        currentLocation = currentLocation,
                        viewedLocation = viewedLocation,
                        savedLocations = savedLocations,
                        recentLocations = recentLocations,
                        interests = userContentInterestIds,
                        subscriptions =
                            copiedSubscriptionState.subscriptions.run {
                                // only show list of subscriptions when the state is known
                                if (any { it == "null_state" || it == "initializing" }) {
                                    // One placeholder entry empties the whole list. For example,
                                    // ["premium", "initializing"] gives [], not ["premium"].
                                    persistentListOf()
                                } else {
                                    toImmutableList()
                                }
                            },
                        subscriptionProductIds =
                            copiedSubscriptionState.subscriptionProductIds.run {
                                // only show list of subscription IDs when the state is known
                                if (any { it == "null_state" || it == "initializing" }) {
                                    persistentListOf()
                                } else {
                                    toImmutableList()
                                }
                            },
                        isSubscriptionReady = copiedInMemoryState.isSubscriptionReady,
                        enabledFeatures = enabledFeatures,
                        customizedActivities = customizedActivities,
                        weatherInterests = userWeatherInterestIds,
                        onboardingLocationDenied = isOnboardingLocationDenied,
                        notificationSelections = notificationSelections,
                        onboardingLocationSelections = onboardingLocationSelections,
                        interestSelectedWhileLoggedIn = interestSelectedWhileLoggedIn,
                        uiRefreshId = uiRefreshId,
                        invalidateCacheUUID = invalidateCacheUUID,
                        fcmToken = fcmToken,
                        privacyPurposes = privacyPurposes,
                        isRadarLegendExpanded = isRadarLegendExpanded,
                        isRadarOverlayToggleExpanded = isRadarOverlayToggleExpanded,
                        hasInitializedRadarOverlayToggle = hasInitializedRadarOverlayToggle,
                        hasInitializedRadarLegend = hasInitializedRadarLegend,
                        radarSettings = copiedMapSettingsState?.toRadarSettings(),
                        overrideParams = overrideParams,
                        smartRatingPrompt = smartRatingPrompt,
                        loginDrawerPrompt = loginDrawerPrompt,
                        privacyConsentConflict = privacyConsentConflict,
                        adsState = adsState.copy(
                            isShowingInterstitial = copiedInMemoryState.adsState.isShowingInterstitial,
                            interstitialsShownThisSession = copiedInMemoryState.adsState.interstitialsShownThisSession,
                            bidSdksLoaded = copiedInMemoryState.adsState.bidSdksLoaded,
                        ),
                        tooltips = tooltips,
                        preferredNotificationIds = alwaysShowNotificationIds,
                        travelHubDriverDateDismissed = travelHubDriverDateDismissed,
                        travelFeatureLaunchCount = travelFeatureLaunchCount,
                        dateTimePickerParams = dateTimePickerParams,
                        tripsTrackedIcaoCodes = tripsTrackedIcaoCodes,
                        tripsSelectedDates = tripsSelectedDates,
                        airportsTrackedIcaoCodes = airportsTrackedIcaoCodes,
                        airportsSelectedDates = airportsSelectedDates,
                        travelTripIcaoCodes = copiedInMemoryState.travelTripIcaoCodes,
                        airport = copiedInMemoryState.airport,
                        trip = copiedInMemoryState.trip,
                        selectedLayoverIndex = copiedInMemoryState.selectedLayoverIndex,
                        theme = copiedInMemoryState.theme,
                        filterableCodes = copiedInMemoryState.filterableCodes,
                        activityCreated = copiedInMemoryState.activityCreated,
                        hasEverHadRoutines = hasEverHadRoutines,
                        hasBeenCorrupted = hasBeenCorrupted,
                        ongoingNotificationData = ongoingNotificationData,
                        notifications = notifications,
                        uuids = uuids,
                        forcedInstrumentation = forcedInstrumentation,
                        enableAdDebugMode = copiedInMemoryState.enableAdDebugMode,
                        isGpsSensorOverrideForSduiCoordinatesEnabled =
                            isGpsSensorOverrideForSduiCoordinatesEnabled,
                        is3decimalsAllowedForSduiData = is3decimalsAllowedForSduiData,
                        upsxLocationSubscription = upsxLocationSubscription,
                        upsxSegmentMetrics = copiedInMemoryState.upsxSegmentMetrics,
                        retroMode = retroMode,
                        experimentValues = experimentValues
                    )
                }
            }
        }
    }

    /**
     * Waits for the first true, then returns the state current at that moment. Later changes are
     * not observed.
     */
    override suspend fun awaitActivation(): AppState =
        appIsActive
            .filter { it }
            .map { appState.value }
            .first()

    /**
     * Nothing is emitted before activation. The filter keeps appState from being read while still
     * unassigned.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun <MappedValue> flow(mapper: (AppState) -> MappedValue): Flow<MappedValue> =
        appIsActive
            .filter { it }
            .flatMapLatest {
                // The mapper runs on every state change. distinctUntilChanged then drops mapped
                // results equal to the previous one, so collectors only see real changes in the
                // slice they map.
                appState.map { mapper(it) }
            }
            .distinctUntilChanged()

    override suspend fun initialize(appInfo: AppInfo) {
        StartupBreadcrumbTracker.drop(TAG, "init:start")
        logger.d(TAG, LoggingMetaTags.applicationStates) { "update app state = is initialized" }
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "update app state = is initialized" }
        coroutineScope {
            try {
                profiler.suspendMeasure("initialize application states") {
                    // appState must be assigned before startInternalUpdates, because the stores
                    // receive this repository and may read from it right away.
                    appState = MutableStateFlow(
                        createRealAppState(
                            inMemoryStateStoreDelegate.flow().first(),
                            appPersistentStateStore.flow().first(),
                            locationStateStore.flow().first(),
                            privacyStateStore.flow().first(),
                            mapSettingsStateStore.flow().first(),
                            subscriptionStateStore.flow().first(),
                            upsxStateStore.flow().first(),
                        )
                    )
                    startInternalUpdates()
                    // Set last, so anything released by awaitActivation or flow already finds
                    // appState assigned and the internal updates started.
                    appIsActive.value = true
                }
            } catch (e: Exception) {
                // Only the first 100 characters of the message go into the breadcrumb. A null
                // message shows as "null".
                StartupBreadcrumbTracker.drop(TAG, "init:failed:${e.message?.take(100)}")
                logger.e(TAG, LoggingMetaTags.splashScreenIssue, e) {
                    "exception thrown while initializing appState"
                }
                // Rethrown after logging. appIsActive stays false, so awaitActivation, update and
                // flow collectors keep waiting.
                throw e
            }
        }
    }

    @Throws(AppStateInitializationError::class)
    override fun snapshot(): AppState {
        // Throws if initialize has not yet assigned appState. It does not wait for activation, so
        // it can succeed while the internal updates are still starting.
        if (!::appState.isInitialized) throw AppStateInitializationError()
        return appState.value.run {
            // Diagnostics overrides are applied only to the returned copy. The stored appState is
            // left unchanged.
            overrideWithDiagnostics(
                this@run,
                diagnosticRepo.snapshot()
            )
        }
    }

    @Suppress("detekt.CognitiveComplexMethod")
    override suspend fun update(info: AppStateRepository.Info, mapper: (AppState) -> AppState) {
        // Suspends until initialize has finished, so an update issued during startup waits instead
        // of touching an unassigned appState.
        awaitActivation()
        // Holds one update at a time, so the read-refresh, map, write-back and refresh steps below
        // never interleave with another caller's.
        updateMutex.withLock {
            // Rebuilds appState from the stores before mapping, so the mapper sees the stores'
            // latest values rather than a stale combined state.
            updateState()

            val state = mapper(appState.value)
            logger.d(TAG, LoggingMetaTags.applicationStates) {
                "inspect:${info.caller} update app state =$state"
            }
            // Only these five stores are written. Subscription and UPSX state are read into
            // AppState but never written back from here.
            inMemoryStateStoreDelegate.update(state)
            appPersistentStateStore.update(state)
            locationStateStore.update(state)
            privacyStateStore.update(state)
            mapSettingsStateStore.update(state)

            // Rebuilds again after the writes, so appState holds what the stores actually kept
            // rather than the mapper's raw output.
            updateState()
        }
    }

    /**
     * Each store gets this repository. The order here matches the order of the stores in the
     * constructor.
     */
    private fun startInternalUpdates() {
        inMemoryStateStoreDelegate.startInternalUpdates(this@MainAppStateRepository)
        appPersistentStateStore.startInternalUpdates(this@MainAppStateRepository)
        locationStateStore.startInternalUpdates(this@MainAppStateRepository)
        privacyStateStore.startInternalUpdates(this@MainAppStateRepository)
        mapSettingsStateStore.startInternalUpdates(this@MainAppStateRepository)
        upsxStateStore.startInternalUpdates(this@MainAppStateRepository)
        subscriptionStateStore.startInternalUpdates(this@MainAppStateRepository)
    }

    companion object {
        private const val TAG = "MainAppStateRepositoryV2"
    }
}
