/*
 * Keeps one AppState built from seven separate state stores and serves it to the app as flows,
 * snapshots and serialized updates. initialize asks each store for its starting state, merges the
 * results with createRealAppState into the appState flow, starts each store's own update loop, and
 * only then sets appIsActive; awaitActivation, flow and update all wait on that flag. Each update
 * re-reads every store, applies the caller's mapper, writes the result back to the stores and
 * rebuilds appState from them, all under one mutex. Readers never get appState raw: flow and
 * snapshot both pass it through overrideWithDiagnostics, and flow also runs the application
 * validator on each emission.
 */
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
import com.weather.corgikit.diagnostics.store.Diagnostics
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each store is handed this repository in initialize and startInternalUpdates, so stores can call
 * back into it. appState should therefore be treated as a merged copy of the stores' state, not as
 * the place where data is kept.
 */
class MainAppStateRepository(
    internal val inMemoryStateStoreDelegate: AppInMemoryStateStore,
    internal val appPersistentStateStore: AppPersistentStateStore,
    internal val upsxStateStore: UpsxStateStore,
    internal val locationStateStore: LocationStateStore,
    internal val privacyStateStore: PrivacyStateStore,
    internal val mapSettingsStateStore: MapSettingsStateStore,
    internal val logger: Logger,
    private val diagnosticRepo: DiagnosticsRepository,
    internal val profiler: Profiler,
    internal val subscriptionStateStore: SubscriptionStateStore,
    private val applicationValidator: MainApplicationValidator,
) : AppStateRepository {
    /**
     * snapshot throws this when it is called before initialize has assigned appState, including
     * after an initialize that failed before that assignment.
     */
    class AppStateInitializationError :
        Exception("MainAppStateRepository.initialized must be called first")

    // state flow of app state, assigned during initialization
    internal lateinit var appState: MutableStateFlow<AppState>
    /**
     * Serializes update, so the read, map and write-back of one call is never interleaved with
     * another update's.
     */
    private val updateMutex = Mutex()
    /**
     * Stays false until initialize finishes successfully. Because it only goes from false to true
     * here, every waiter filtering for true suspends forever if initialization throws.
     */
    internal val appIsActive = MutableStateFlow(false)

    /**
     * Rebuilds appState from the stores' current values. It is only reached through update, after
     * awaitActivation, so the lateinit appState is already assigned when it is read.
     */
    private suspend fun updateState() {
        val currentAppState = appState
        /**
         * Each first() takes the store flow's current value one store at a time. The seven reads
         * are not taken atomically, so a store that changes between reads is merged with the
         * others' older values.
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
         * Replacing the whole value lets collectors of appState see one emission per rebuild, and
         * the distinctUntilChanged in flow then drops rebuilds that mapped to the same value.
         */
        currentAppState.value = newState
    }

    /**
     * Merges the per-store states into one AppState. Inside the nested with blocks, an unqualified
     * name resolves to the innermost receiver that has it: privacy, then locations, then
     * persisted, then the in-memory state. That is why values that must come from memory are
     * written as copiedInMemoryState explicitly.
     */
    @Suppress("detekt.LongParameterList", "UNUSED_PARAMETER")
    internal fun createRealAppState(
        inMemoryState: AppState,
        persistedState: AppPersistedState,
        locationsState: LocationsState,
        privacyStateStore: PrivacyState,
        mapSettingsState: MapSettings?,
        subscriptionState: SubscriptionState,
        upsxState: UpsxPersistedState,
    ): AppState = with(inMemoryState) {
        val copiedInMemoryState = inMemoryState
        val copiedPersistedState = persistedState
        val copiedLocationState = locationsState
        val copiedPrivacyState = privacyStateStore
        val copiedSubscriptionState = subscriptionState
        // A null map setting gives null radarSettings, because the safe call skips
        // toRadarSettings.
        val radarSettings = mapSettingsState?.toRadarSettings()
        // The order of these with blocks decides which store wins when more than one state type
        // has a property of the same name, so reordering them can silently change field sources.
        with(copiedPersistedState) {
            with(copiedLocationState) {
                with(copiedPrivacyState) {
                    // advertisingId falls back to the in-memory value only when the value resolved
                    // from the receivers is null. adsState keeps the receiver-resolved copy but
                    // takes isShowingInterstitial, interstitialsShownThisSession and bidSdksLoaded
                    // from memory, so those per-session values are not taken from the stores.
                    AppState(
                        appId = appId,
                        isFirstTimeLaunch = isFirstTimeLaunch,
                        isOnboardingCompleted = isOnboardingCompleted,
                        isLegacyAppUpgrade = isLegacyAppUpgrade,
                        hasSeenPremiumUpsell = hasSeenPremiumUpsell,
                        enableLandingPageReset = copiedInMemoryState.enableLandingPageReset,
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
                        geoIPCountry = geoIpCountry,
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
                        launchCountAllTime = launchCountAllTime,
                        launchCountForVersion = launchCountForVersion,
                        dateFirstLaunched = dateFirstLaunched,
                        dateLastLaunched = dateLastLaunched,
                        upsxUserId = upsxUserId,
                        isUserConnectedToVpn = copiedInMemoryState.isUserConnectedToVpn,
                        upsxToken = upsxToken,
                        upsxFriendlyName = upsxFriendlyName,
                        upsxUserName = upsxUserName,
                        upsxIsRegistered = upsxIsRegistered,
                        purchaseTokenCookies = purchaseTokenCookies,
                        upsxIsVideoAutoplayEnabled = copiedInMemoryState.upsxIsVideoAutoplayEnabled,
                        upsxIsBreakingNewsAutoplayEnabled = copiedInMemoryState.upsxIsBreakingNewsAutoplayEnabled,
                        upsxUnitsPreference = upsxUnitsPreference,
                        srpPercent = srpPercent,
                        shouldShowSRP = shouldShowSRP,
                        currentLocation = currentLocation,
                        viewedLocation = viewedLocation,
                        savedLocations = savedLocations,
                        recentLocations = recentLocations,
                        contentInterestIds = userContentInterestIds,
                        premiumSubscriptions =
                            copiedSubscriptionState.subscriptions.run {
                                // only show list of subscriptions when the state is known
                                if (any { it == "null_state" || it == "initializing" }) {
                                    // Example: subscriptions ["initializing"] or ["premium",
                                    // "null_state"] give an empty list, because one marker entry
                                    // hides the whole list.
                                    persistentListOf()
                                } else {
                                    // Example: ["premium"] holds no marker, so it is copied into
                                    // an immutable list unchanged.
                                    toImmutableList()
                                }
                            },
                        premiumSubscriptionProductIds =
                            copiedSubscriptionState.subscriptionProductIds.run {
                                // only show list of subscription IDs when the state is known
                                if (any { it == "null_state" || it == "initializing" }) {
                                    // The same marker check as premiumSubscriptions runs
                                    // separately here, so the product IDs can be emptied while the
                                    // subscriptions list is kept, or the other way round.
                                    persistentListOf()
                                } else {
                                    // An empty ID list contains no marker and passes through as an
                                    // empty immutable list.
                                    toImmutableList()
                                }
                            },
                        isSubscriptionReady = copiedInMemoryState.isSubscriptionReady,
                        enabledFeatures = enabledFeatures,
                        customizedActivities = customizedActivities,
                        weatherInterestIds = userWeatherInterestIds,
                        isOnboardingLocationDenied = isOnboardingLocationDenied,
                        notificationSelections = notificationSelections,
                        onboardingLocationSelections = onboardingLocationSelections,
                        interestSelectedWhileLoggedIn = interestSelectedWhileLoggedIn,
                        uiRefreshId = uiRefreshId,
                        invalidateCacheUUID = invalidateCacheUUID,
                        fcmToken = fcmToken,
                        privacyPurposes = privacyPurposes,
                        splashScreen = splashScreen,
                        mockEva = mockEva,
                        isRadarLegendExpanded = isRadarLegendExpanded,
                        isRadarOverlayToggleExpanded = isRadarOverlayToggleExpanded,
                        hasInitializedRadarOverlayToggle = hasInitializedRadarOverlayToggle,
                        hasInitializedRadarLegend = hasInitializedRadarLegend,
                        radarSettings = radarSettings,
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
                        alwaysShowNotificationIds = alwaysShowNotificationIds,
                        travelTripIcaoCodes = copiedInMemoryState.travelTripIcaoCodes,
                        theme = copiedInMemoryState.theme,
                        activityCreated = copiedInMemoryState.activityCreated,
                        hasEverHadRoutines = hasEverHadRoutines,
                        hasPersistentStateStoreBeingCorrupted = hasBeenCorrupted,
                        ongoingNotificationData = ongoingNotificationData,
                        notifications = notifications,
                        uuids = uuids,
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
     * Suspends until appIsActive turns true, then returns the first value of this repository's own
     * flow with an identity mapper. The result is therefore the diagnostics-overridden, validated
     * state, not the raw appState value.
     */
    override suspend fun awaitActivation(): AppState =
        appIsActive
            .filter { it }
            .map { flow { this }.first() }
            .first()

    /**
     * The filter means nothing is collected from appState before initialize has assigned it and
     * set appIsActive. flatMapLatest restarts the combine whenever appIsActive emits true again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun <MappedValue> flow(mapper: AppState.(AppState) -> MappedValue): Flow<MappedValue> =
        appIsActive
            .filter { it }
            .flatMapLatest {
                // Combines the app state with the diagnostics overrides and validates the result
                // before mapping it. The mapper runs on every state change. distinctUntilChanged
                // then drops mapped results equal to the previous one, so collectors only see real
                // changes in the slice they map.
                combine(appState, diagnosticRepo.flow()) { base, diagnostics ->
                    val stateWithDiagnostics = overrideWithDiagnostics(base, diagnostics)
                    // Validation runs on the overridden state before the mapper, once for each
                    // combined emission from either appState or diagnostics.
                    applicationValidator.validate(stateWithDiagnostics)
                    // The mapper gets the state both as its receiver and as its argument, so
                    // callers may use either form.
                    stateWithDiagnostics.mapper(stateWithDiagnostics)
                }
            }
            .distinctUntilChanged()

    /**
     * Brings up every store and publishes the first merged state. The order matters: appState must
     * be assigned before startInternalUpdates, because stores that call back into the repository
     * read it, and appIsActive must be set last, because setting it releases every waiting reader
     * and updater.
     */
    override suspend fun initialize(appInfo: AppInfo) {
        StartupBreadcrumbTracker.drop(TAG, "init:start")
        logger.d(TAG, LoggingMetaTags.applicationStates) { "update app state = is initialized" }
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "update app state = is initialized" }
        // The stores are initialized one after another, in argument order, inside the profiled
        // block, so the measured time covers all seven plus startInternalUpdates.
        coroutineScope {
            try {
                profiler.suspendMeasure("initialize application states") {
                    appState = MutableStateFlow(
                        createRealAppState(
                            inMemoryStateStoreDelegate.initialize(appInfo, this@MainAppStateRepository),
                            appPersistentStateStore.initialize(appInfo, this@MainAppStateRepository),
                            locationStateStore.initialize(appInfo, this@MainAppStateRepository),
                            privacyStateStore.initialize(appInfo, this@MainAppStateRepository),
                            mapSettingsStateStore.initialize(appInfo, this@MainAppStateRepository),
                            subscriptionStateStore.initialize(appInfo, this@MainAppStateRepository),
                            upsxStateStore.initialize(appInfo, this@MainAppStateRepository),
                        )
                    )
                    startInternalUpdates()
                    // Set only after both steps above succeed. A throw before this line leaves the
                    // repository inactive.
                    appIsActive.value = true
                }
            } catch (e: Exception) {
                // Only the first 100 characters of the message go into the breadcrumb. A null
                // message gives the text null after the prefix.
                StartupBreadcrumbTracker.drop(TAG, "init:failed:${e.message?.take(100)}")
                logger.e(TAG, LoggingMetaTags.splashScreenIssue, e) {
                    "exception thrown while initializing appState"
                }
                // Rethrown after logging, so the caller of initialize still sees the failure and
                // appIsActive stays false.
                throw e
            }
        }
    }

    /**
     * Unlike flow, this reads appState directly, without waiting for appIsActive and without
     * running the validator. It applies only the current diagnostics snapshot.
     */
    @Throws(AppStateInitializationError::class)
    override fun snapshot(): AppState {
        // isInitialized is the only guard. Once appState is assigned, this returns a state even if
        // startInternalUpdates then fails and the repository never becomes active.
        if (!::appState.isInitialized) throw AppStateInitializationError()
        return appState.value.run {
            overrideWithDiagnostics(
                this@run,
                diagnosticRepo.snapshot()
            )
        }
    }

    /**
     * Applies mapper to the current merged state and writes the result back through the stores.
     */
    @Suppress("detekt.CognitiveComplexMethod")
    override suspend fun update(info: AppStateRepository.Info, mapper: AppState.(AppState) -> AppState) {
        // The returned state is discarded; the call is made only to wait until initialize has
        // completed.
        awaitActivation()
        updateMutex.withLock {
            // Rebuilding from the stores first means the mapper sees any changes the stores'
            // internal updates made since the last rebuild, not a stale appState.
            updateState()

            // The mapper gets the raw merged state, without diagnostics overrides, so overridden
            // values are not written back into the stores.
            val state = appState.value.let { it.mapper(it) }
            logger.d(TAG, LoggingMetaTags.applicationStates) {
                "inspect:${info.caller} update app state =$state"
            }
            // Each store receives the whole mapped state and picks out what it keeps. Five stores
            // are written here, in this order.
            inMemoryStateStoreDelegate.update(state)
            appPersistentStateStore.update(state)
            locationStateStore.update(state)
            privacyStateStore.update(state)
            mapSettingsStateStore.update(state)

            // appState is published from what the stores now hold, not from the mapper's result
            // directly, so it reflects whatever each store accepted.
            updateState()
        }
    }

    /**
     * Hands this repository to each of the seven stores so they can start their own updates.
     * initialize calls it right after appState is assigned.
     */
    internal fun startInternalUpdates() {
        inMemoryStateStoreDelegate.startInternalUpdates(this@MainAppStateRepository)
        appPersistentStateStore.startInternalUpdates(this@MainAppStateRepository)
        locationStateStore.startInternalUpdates(this@MainAppStateRepository)
        privacyStateStore.startInternalUpdates(this@MainAppStateRepository)
        mapSettingsStateStore.startInternalUpdates(this@MainAppStateRepository)
        upsxStateStore.startInternalUpdates(this@MainAppStateRepository)
        subscriptionStateStore.startInternalUpdates(this@MainAppStateRepository)
    }

    companion object {
        /**
         * Used as the tag for every log line and startup breadcrumb from this repository.
         */
        private const val TAG = "MainAppStateRepositoryV2"
    }
}

/**
 * The app state as the diagnostics screens override it. Nothing changes while diagnostics are off.
 * With them on, diagnostics.isOnboardingCompleted marks onboarding as done, and each value of
 * diagnostics.contextOverride that was set (differs from a fresh AppState's) replaces the app's
 * own: the device, locale and privacy values the override screen offers, the locations the
 * weather alerts screen sets, and the subscriptions.
 */
internal fun overrideWithDiagnostics(base: AppState, diagnostics: Diagnostics): AppState {
    // With diagnostics off, the base state is returned as it is, without making a copy.
    if (!diagnostics.isDiagnosticsEnabled) return base
    val override = diagnostics.contextOverride
    // A fresh AppState provides the defaults that count as unset for each overridable field.
    val unset = AppState()
    // Example: if override.appVersion equals unset.appVersion, base's own version is kept; any
    // other value replaces it. An override cannot force a field back to its default value, because
    // that value looks unset.
    fun <T> pick(own: T, overriding: T, default: T): T = if (overriding != default) overriding else own
    // isOnboardingCompleted is combined with OR, so diagnostics can mark onboarding done but can
    // never mark it not done.
    return base.copy(
        isOnboardingCompleted = base.isOnboardingCompleted || diagnostics.isOnboardingCompleted,
        appVersion = pick(base.appVersion, override.appVersion, unset.appVersion),
        buildType = pick(base.buildType, override.buildType, unset.buildType),
        operatingMode = pick(base.operatingMode, override.operatingMode, unset.operatingMode),
        experiment = pick(base.experiment, override.experiment, unset.experiment),
        privacyRegime = pick(base.privacyRegime, override.privacyRegime, unset.privacyRegime),
        geoIPCountry = pick(base.geoIPCountry, override.geoIPCountry, unset.geoIPCountry),
        deviceLanguage = pick(base.deviceLanguage, override.deviceLanguage, unset.deviceLanguage),
        deviceLocale = pick(base.deviceLocale, override.deviceLocale, unset.deviceLocale),
        deviceClass = pick(base.deviceClass, override.deviceClass, unset.deviceClass),
        screenLogicalSize = pick(base.screenLogicalSize, override.screenLogicalSize, unset.screenLogicalSize),
        screenOrientation = pick(base.screenOrientation, override.screenOrientation, unset.screenOrientation),
        upsxUnitsPreference = pick(base.upsxUnitsPreference, override.upsxUnitsPreference, unset.upsxUnitsPreference),
        premiumSubscriptions = pick(base.premiumSubscriptions, override.premiumSubscriptions, unset.premiumSubscriptions),
        currentLocation = pick(base.currentLocation, override.currentLocation, unset.currentLocation),
        viewedLocation = pick(base.viewedLocation, override.viewedLocation, unset.viewedLocation),
    )
}
