/*
 * Connects the app's analytics layer to the MoEngage SDK. It forwards only allowlisted events and
 * user attributes, identifies the user by the primary user ID, shows native in-app messages and
 * nudges, and keeps the SDK's in-app context matched to the visible screen. Work begins in
 * started(), which registers this object as the SDK's in-app click and lifecycle listener, pushes
 * initial attributes, then launches long-lived collectors on the injected scope. Screen changes
 * pass from ActiveScreen through MoEngageScreenContextResolver into applyResolution, then into a
 * pending/current pair of atomic references applied under a mutex. logout() reaches the SDK once
 * per session behind an atomic flag that started() clears, while reset() always logs out.
 */
package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import com.moengage.core.MoECoreHelper
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.GeoLocation
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.listeners.OnClickActionListener
import com.moengage.inapp.model.ClickData
import com.moengage.inapp.model.InAppData
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.model.custom.moengage.MoEngageEvent
import com.weather.corgikit.analytics.constants.MoEngageContextResolution
import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.corgikit.formatToUTC
import com.weather.corgikit.toKotlinInstant
import com.weather.helios.common.PerfTraceConstants
import com.weather.performance.utils.Monitor
import com.weather.purchases.api.Subscription
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.android.MoEngageDisplayController
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent

/**
 * Implements the AnalyticsService contract for MoEngage. MoEngageCardsProvider calls go straight
 * to cardsProviderDelegate. The in-app listener interfaces let started() register this instance
 * with MoEInAppHelper so that onClick, onShown and onDismiss receive SDK callbacks. The
 * constructor-only parameters moEngageEnabled, sdk and ioDispatcher are used just by the init
 * block.
 */
class MoEngageAnalyticsService(
    private val appStateRepo: AppStateRepository,
    private val application: Application,
    private val logger: Logger,
    private val prefs: Prefs,
    private val contextRepository: AnalyticsContextRepository,
    private val scope: CoroutineScope,
    private val moEngageDisplayController: MoEngageDisplayController,
    private val perfMonitor: Monitor,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider?,
    private val primaryUserIdProvider: PrimaryUserIdProvider,
    private val cardsProviderDelegate: MoEngageCardsProvider,
    private val upsxLib: UpsxLib,
    private val geoFencingService: MoEngageGeoFencingService?,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    moEngageEnabled: Flow<Boolean>,
    sdk: MoEngageSdkInitializer,
    ioDispatcher: CoroutineDispatcher,
) : AnalyticsService(),
    MoEngageLogger,
    MoEngageCardsProvider by cardsProviderDelegate,
    InAppLifeCycleListener,
    OnClickActionListener,
    KoinComponent {

    /**
     * Holds the in-app display collector launched by scheduleMoEngageMessage; like the two
     * primary-ID collectors below, it is assigned through the cancelingJob delegate.
     */
    private var job: Job by cancelingJob()
    /**
     * Collector from observeMParticleIdChanges, which applies every distinct non-empty primary ID.
     */
    private var mpidJob: Job by cancelingJob()
    /**
     * Collector from observeMParticleId, which applies only the first non-empty primary ID that
     * wins the shared flag.
     */
    private var mpidAvailabilityJob: Job by cancelingJob()

    /**
     * Whether the MoEngage user has already been logged out via [logout] in this session.
     * Cleared again in [started].
     */
    private val logoutUserCalled = AtomicBoolean(false)

    /**
     * Whether the initial MParticle ID has already been applied as the MoEngage unique ID.
     */
    private val initialMParticleIdApplied = AtomicBoolean(false)

    /**
     * Latest context name requested for the SDK; `null` means the context should be reset.
     */
    private val pendingScreenContext = AtomicReference<String?>(null)

    /**
     * The last context name the SDK accepted. Separate from `pendingScreenContext`
     * so redundant applies of an unchanged context can be skipped.
     */
    private val currentScreenContext = AtomicReference<String?>(null)

    /**
     * Serialises applies of the pending screen context from [setScreenContext] and [resetScreenContext].
     */
    private val screenContextMutex = Mutex()

    init {
        // Runs at construction, before start() or started(), handing the enabled-flag flow and the
        // SDK initializer to observeMoEngageSdkEnabled together with the injected scope and IO
        // dispatcher.
        observeMoEngageSdkEnabled(moEngageEnabled, sdk, logger, scope, ioDispatcher)
    }

    /**
     * Launches one coroutine per request, and each coroutine reads the latest pending value under
     * the mutex instead of a value captured at call time, so a burst of requests settles on the
     * last one. Example: with current null, setScreenContext("a") followed at once by
     * resetScreenContext() can leave both coroutines finding pending null equal to current null,
     * so nothing reaches the SDK.
     */
    private fun applyPendingScreenContext() {
        scope.launch {
            screenContextMutex.withLock {
                val desired = pendingScreenContext.get()
                // Skips the SDK call when the wanted context is already applied, including null
                // matching null after a reset.
                if (desired == currentScreenContext.get()) return@withLock
                // currentScreenContext advances only when the SDK call succeeded, so after a
                // failure the two references differ and the next request tries again.
                if (sendScreenContextToSdk(desired)) {
                    currentScreenContext.set(desired)
                }
            }
        }
    }

    /**
     * Applies a resolved screen context.
     *
     * - [MoEngageContextResolution.Context] → push the mapped context to the SDK.
     * - [MoEngageContextResolution.Ignore] → no-op; the previous context stays intact.
     * - [MoEngageContextResolution.Unknown] → no mapping exists for the page, so the context is
     *   reset instead of carrying over a stale one.
     */
    private fun applyResolution(resolution: MoEngageContextResolution) {
        // Exhaustive over the three resolution kinds; Ignore leaves both the pending and the
        // current context untouched.
        when (resolution) {
            is MoEngageContextResolution.Context -> setScreenContext(resolution.contextName)
            is MoEngageContextResolution.Ignore -> Unit
            is MoEngageContextResolution.Unknown -> {
                logger.w(
                    TAG,
                    LoggingMetaTags.analytics,
                ) {
                    "No MoEngage context mapped for pageKey=${resolution.pageKey} selectedSubTabId=${resolution.selectedSubTabId}; resetting"
                }
                // Sets the pending value to null, which the apply step turns into
                // resetInAppContext on the SDK.
                resetScreenContext()
            }
        }
    }

    /**
     * Reads the selected sub-tab from the current route's navigation parameters. An absent key
     * gives null, and the `as String?` cast throws ClassCastException if the stored value is any
     * other non-null type.
     */
    private fun currentSelectedSubTabId(): String? =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId] as String?

    private fun initializeNativeInAppMessageHandling() {
        scope.launch {
            // The displayed and dismissed traces carry the same popupType attribute; onShown ends
            // the displayed trace and onDismiss ends the dismissed one.
            val popupDisplayed =
                PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISPLAYED.copy(attributes = mapOf("popupType" to "MoEngage"))
            val popupDismissed =
                PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISMISSED.copy(attributes = popupDisplayed.attributes)
            // Both traces are reset and then started before the display collector is scheduled, so
            // the measurement is already running when the first message can appear.
            perfMonitor.reset(
                popupDisplayed,
                popupDismissed,
            )
            perfMonitor.start(
                popupDisplayed,
                popupDismissed,
            )
            // Called inside the launched coroutine after the traces start; it launches its own
            // collector and stores it in job.
            scheduleMoEngageMessage()
        }
    }

    internal suspend fun logPurchase(subscription: Subscription) {
        val dataFromStorage = contextRepository.getSerializedContextData(
            listOf(
                "sourcePage",
                "sourceModule",
                "sourceElement",
            ),
            emptyMap(),
        )

        // Null values are left out, as logEvent would leave them out.
        val purchaseEventData = (
            dataFromStorage.orEmpty() +
                mapOf(
                    ATTR_PREMIUM_EXPIRATION to DateISO8601(
                        subscription.purchase.expirationTime.toInstant().atZone(ZoneId.systemDefault()),
                    ).formatToUTC(),
                    ATTR_PREMIUM_START to DateISO8601(
                        subscription.purchase.transactionTime.toInstant().atZone(ZoneId.systemDefault()),
                    ).formatToUTC(),
                    ATTR_PREMIUM_PRODUCT_NAME to subscription.product.name,
                    ATTR_PREMIUM_PRODUCT_TERM to subscription.product.term,
                    ATTR_PREMIUM_PRODUCT_TIER to subscription.product.tier,
                    ATTR_PREMIUM_PRODUCT_AUTO_RENEW to subscription.purchase.isAutoRenewing,
                    ATTR_PREMIUM_VENDOR to subscription.vendorType.type,
                    ATTR_PRODUCT_ID to subscription.product.id,
                    ATTR_CURRENCY_CODE to subscription.product.currency,
                    ATTR_PRICE to subscription.product.price,
                )
            ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

        val savedToken = prefs.getStringOrNull(PrefsKey.SAVED_TOKEN)
        // A purchase with the same token and expiration time as the last logged one is a duplicate
        when {
            savedToken != null && savedToken == subscription.purchase.token -> {
                val savedTokenExpTime = prefs.getLongOrNull(PrefsKey.SAVED_TOKEN_EXPIRATION_TIME)
                if (savedTokenExpTime == null || savedTokenExpTime != subscription.purchase.expirationTime.toKotlinInstant().toEpochMilliseconds()) {
                    prefs.edit {
                        putString(PrefsKey.SAVED_TOKEN, subscription.purchase.token)
                        putLong(
                            PrefsKey.SAVED_TOKEN_EXPIRATION_TIME,
                            subscription.purchase.expirationTime.toKotlinInstant().toEpochMilliseconds(),
                        )
                    }
                    logEvent(
                        PURCHASE_EVENT_NAME,
                        EventType.Other,
                        purchaseEventData,
                    )
                } else {
                    logger.i(TAG, LoggingMetaTags.analytics) { "Skipping duplicate purchase event" }
                }
            }

            else -> {
                prefs.edit {
                    putString(PrefsKey.SAVED_TOKEN, subscription.purchase.token)
                    putLong(
                        PrefsKey.SAVED_TOKEN_EXPIRATION_TIME,
                        subscription.purchase.expirationTime.toKotlinInstant().toEpochMilliseconds(),
                    )
                }
                logEvent(
                    PURCHASE_EVENT_NAME,
                    EventType.Other,
                    purchaseEventData,
                )
            }
        }
    }

    /**
     * Observes the active screen to keep MoEngage context in sync with the visible page.
     */
    private fun observeActiveScreenForMoEngageContext() {
        scope.launch {
            // Null screens are skipped, and only changes of screen reach the resolver; the sub-tab
            // is read fresh at each emission rather than taken from the screen value.
            ActiveScreen.current
                .filterNotNull()
                .distinctUntilChanged()
                .collect { activeScreen ->
                    applyResolution(
                        MoEngageScreenContextResolver.resolveScreenContext(
                            pageKey = activeScreen.pageKey,
                            selectedSubTabId = currentSelectedSubTabId(),
                        ),
                    )
                }
        }
        // Re-drive the active screen through the resolver when the app comes back from background,
        // since `distinctUntilChanged()` above drops a repeat of the same screen.
        scope.launch {
            // If no screen is active yet when the app starts, the emission is ignored. A
            // resolution equal to the context already applied is still cut off by the equality
            // check in applyPendingScreenContext, so this costs no SDK call.
            applicationLifeCycleFlow.onStart.collect {
                val currentScreen = ActiveScreen.current.value ?: return@collect
                applyResolution(
                    MoEngageScreenContextResolver.resolveScreenContext(
                        pageKey = currentScreen.pageKey,
                        selectedSubTabId = currentSelectedSubTabId(),
                    ),
                )
            }
        }
    }

    private fun observeMParticleId() {
        mpidAvailabilityJob =
            scope.launch {
                // Null and empty IDs are dropped before the compare-and-set, so the flag only
                // flips for a real ID. The flag is shared with observeMParticleIdChanges, so
                // whichever collector sets it first decides whether this one calls
                // setMoEngageUniqueId.
                primaryUserIdProvider.primaryIdFlow
                    .filterNotNull()
                    .filter { it.isNotEmpty() }
                    .distinctUntilChanged()
                    .collect { mpid ->
                        if (initialMParticleIdApplied.compareAndSet(false, true)) {
                            logger.i(TAG, LoggingMetaTags.analytics) {
                                "Setting initial unique ID from the primary user id"
                            }
                            setMoEngageUniqueId(mpid)
                        }
                    }
            }
    }

    private fun observeMParticleIdChanges() {
        mpidJob =
            scope.launch {
                // Every distinct non-empty ID is applied here; the shared flag only picks which
                // log line is written. Example: IDs "a" then "b" give two identifyUser calls,
                // logged as initial then changed, unless the other collector set the flag first.
                primaryUserIdProvider.primaryIdFlow
                    .filterNotNull()
                    .filter { it.isNotEmpty() }
                    .distinctUntilChanged()
                    .collect { mpid ->
                        if (initialMParticleIdApplied.compareAndSet(false, true)) {
                            logger.i(TAG, LoggingMetaTags.analytics) {
                                "Setting initial unique ID from the primary user id"
                            }
                        } else {
                            logger.i(TAG, LoggingMetaTags.analytics) {
                                "MParticle ID changed: pushing updated IDs to MoEngage"
                            }
                        }
                        setMoEngageUniqueId(mpid)
                    }
            }
    }

    private fun observeTopStoriesSubscription() {
        scope.launch {
            // Each emitted top-stories selection (the onboarding's notification selection; unset
            // counts as not subscribed) is sent as TOP_STORIES_SUBSCRIPTION, a key in
            // SUPPORTED_ATTRIBUTES, so it passes the attribute filter in setUserAttributes.
            appStateRepo.flow { notificationSelections["Onboarding:topStories"] as Boolean? ?: false }.collect {
                setUserAttributes(
                    mapOf(
                        "TOP_STORIES_SUBSCRIPTION" to it,
                    ),
                )
            }
        }
    }

    private fun scheduleMoEngageMessage() {
        logger.d(
            TAG,
            LoggingMetaTags.analytics,
        ) { "scheduleMoEngageMessage called for native in-app messages and nudges" }

        job =
            scope.launch {
                // FeatureProvider and SafeActivityProvider are fetched from the Koin root scope
                // when the coroutine starts, not injected through the constructor.
                val featureProvider: FeatureProvider = getKoin().scopeRegistry.rootScope.get()
                val activityProvider: SafeActivityProvider = getKoin().scopeRegistry.rootScope.get()
                // Only true values trigger a display attempt, and each attempt runs to completion
                // inside collect before the next value is handled.
                moEngageDisplayController.canDisplayMoEngageMessages
                    .filter { it }
                    .collect {
                        // When the second screen is active, the collector suspends until the
                        // activity provider reports not running, then shows a nudge followed by an
                        // in-app message; otherwise it requests only the in-app message.
                        when (featureProvider.isSecondScreenActive()) {
                            true -> {
                                activityProvider.isRunning.first { !it }
                                MoEInAppHelper.getInstance().showNudge(application)
                                MoEInAppHelper.getInstance().showInApp(application)
                            }

                            false -> {
                                MoEInAppHelper.getInstance().showInApp(application)
                            }
                        }
                    }
            }
    }

    /**
     * Pushes a context name to MoEngage (or resets it for `null`) and returns whether the SDK
     * accepted it. The caller only updates [currentScreenContext] on success, so a failed apply
     * is retried on the next request.
     *
     * Swallows non-cancellation SDK failures so the coroutine stays alive.
     */
    private suspend fun sendScreenContextToSdk(target: String?): Boolean =
        try {
            // A null target resets the SDK context; any other value is sent as a one-element
            // context set.
            if (target != null) {
                MoEInAppHelper.getInstance().setInAppContext(setOf(target))
            } else {
                MoEInAppHelper.getInstance().resetInAppContext()
            }
            logger.d(TAG, LoggingMetaTags.analytics) { "sendScreenContextToSdk($target)" }
            true
        } catch (e: CancellationException) {
            // Don't swallow structured-concurrency cancellations.
            throw e
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to send MoEngage screen context to the SDK: $target"
            }
            false
        }

    /**
     * Failures other than cancellation are logged and swallowed, so an identify error does not end
     * the primary-ID collectors that call this.
     */
    private suspend fun setMoEngageUniqueId(mpid: String) {
        try {
            logger.i(TAG, LoggingMetaTags.analytics) { "Setting MoEngage unique ID from the primary user id: $mpid" }
            // The primary user ID is passed unchanged as the MoEngage unique user identifier.
            MoEAnalyticsHelper.identifyUser(application, mpid)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to set MoEngage unique ID: $mpid" }
        }
    }

    /**
     * Always null: this service exposes no identifier of its own.
     */
    override val id: String? get() = null

    /**
     * Returns at once; each call launches its own coroutine for the mapping to MoEngage events, so
     * tracking happens asynchronously.
     */
    override fun logCustomEvent(event: MoEngageEvent) {
        logger.i(TAG, LoggingMetaTags.analytics) { "logCustomEvent($event)" }
        try {
            scope.launch {
                // Each event kind maps to a named event sent through logEvent, so names outside
                // SUPPORTED_EVENTS are still dropped there; a purchase goes through logPurchase.
                when (event) {
                    is MoEngageEvent.Custom -> {
                        // Custom events use their name as the event name.
                        logEvent(event.name, EventType.Other, event.attributes)
                    }

                    is MoEngageEvent.SubscriptionPurchase -> logPurchase(event.subscription)
                }
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to log moEngage event: $event" }
        }
    }

    override suspend fun logEvent(
        name: String,
        type: EventType,
        attributes: Map<String, Any>,
    ) {
        // Names outside SUPPORTED_EVENTS return before any logging or SDK call.
        if (!SUPPORTED_EVENTS.contains(name)) return

        logger.i(TAG, LoggingMetaTags.analytics) { "logEvent($name, $type, $attributes)" }

        val properties = Properties()
        // Null values are left out rather than sent. DateISO8601 values become java.util.Date from
        // their instant, and everything else passes as is. Example: {"a" to null, "b" to 1} gives
        // properties holding only b.
        attributes.forEach { (key, value) ->
            value?.let {
                properties.addAttribute(
                    key,
                    when (it) {
                        is DateISO8601 -> Date.from(it.date.toInstant())
                        else -> it
                    },
                )
            }
        }
        // SDK failures other than cancellation are logged and swallowed, so a tracking error never
        // interrupts the caller.
        try {
            MoEAnalyticsHelper.trackEvent(application, name, properties)
        } catch (e: CancellationException) {
            // Don't swallow structured-concurrency cancellations.
            throw e
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to track MoEngage event: $name" }
        }
    }

    override suspend fun logout() {
        logger.i(TAG, LoggingMetaTags.analytics) { "logout()" }
        // getAndSet lets only the first call after started() reach the SDK; later calls return
        // early until started() clears the flag.
        if (logoutUserCalled.getAndSet(true)) {
            logger.d(TAG, LoggingMetaTags.analytics) {
                "logout() skipped — logoutUser already called for this session"
            }
            return
        }
        try {
            MoECoreHelper.logoutUser(application)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to log out the MoEngage user" }
        }
    }

    /**
     * Stores the clicked campaign's name in the analytics context repository under
     * sourceUpsellPlacement and campaign, with sourceModule set to moengage-iam. The save runs in
     * a launched coroutine, and false is returned at once.
     */
    override fun onClick(clickData: ClickData): Boolean {
        logger.d(TAG, LoggingMetaTags.moEngage) { "onInAppMessageClicked: ${clickData.campaignData.campaignName}" }
        scope.launch {
            contextRepository.saveContextData(
                mapOf(
                    "sourceUpsellPlacement" to clickData.campaignData.campaignName,
                    "sourceModule" to "moengage-iam",
                    "campaign" to clickData.campaignData.campaignName,
                ),
            )
        }
        return false
    }

    override fun onDismiss(inAppData: InAppData) {
        scope.launch {
            // Ends the dismissed trace begun in initializeNativeInAppMessageHandling.
            perfMonitor.end(
                PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISMISSED.copy(),
            )
        }
    }

    override fun onShown(inAppData: InAppData) {
        logger.d(TAG, LoggingMetaTags.analytics) { "MoEngage in-app decision: shown campaign=${inAppData.campaignData.campaignName}" }
        scope.launch {
            // Waits for activation, then sets adsState.moEngageInAppMessage to true only if the
            // activated state has it false, so repeated shows do not rewrite the state.
            val moEngageInAppMessage = appStateRepo.awaitActivation()
            if (!moEngageInAppMessage.adsState.moEngageInAppMessage) {
                appStateRepo.update(inspectInfo()) {
                    val adsState =
                        this.adsState.copy(moEngageInAppMessage = true).also {
                            logger.d(TAG, LoggingMetaTags.analytics) {
                                "set moEngage inAppMessage in adsState: $it"
                            }
                        }
                    copy(adsState = adsState)
                }
            }
            // The displayed trace ends after the state check, whether or not an update was needed.
            perfMonitor.end(
                PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISPLAYED.copy(),
            )
        }
    }

    override suspend fun reset() {
        logger.i(TAG, LoggingMetaTags.analytics) { "reset()" }
        try {
            // Unlike logout(), this always calls logoutUser; it neither checks nor sets the
            // once-per-session flag.
            MoECoreHelper.logoutUser(application)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to log out the MoEngage user" }
        }
        // Clears the stored purchase token and its expiration time, so a later purchase with the
        // same token is no longer treated as already logged.
        prefs.edit {
            remove(PrefsKey.SAVED_TOKEN)
        }
        prefs.edit {
            remove(PrefsKey.SAVED_TOKEN_EXPIRATION_TIME)
        }
    }

    override suspend fun setDeviceLocation(location: AppState.Location?) {
        logger.i(TAG, LoggingMetaTags.analytics) { "setDeviceLocation($location)" }
        // A null location changes nothing: neither the SDK location nor the location attribute is
        // set.
        if (location == null) return
        try {
            MoEAnalyticsHelper.setLocation(application, location.lat, location.lng)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to set MoEngage location" }
        }
        // The location is also stored as a user attribute, and ATTR_USER_LOCATION is in
        // SUPPORTED_ATTRIBUTES so it survives the filter; this runs even when setLocation failed.
        setUserAttributes(
            mapOf(ATTR_USER_LOCATION to GeoLocation(location.lat, location.lng)),
        )
    }

    override fun setScreenContext(contextName: String) {
        // Records the request before launching the apply, so the launched coroutine sees it; see
        // applyPendingScreenContext for how bursts collapse.
        pendingScreenContext.set(contextName)
        applyPendingScreenContext()
    }

    override fun resetScreenContext() {
        pendingScreenContext.set(null)
        applyPendingScreenContext()
    }

    override suspend fun setUserAttributes(attributes: Map<String, Any>) {
        // The allowlist is checked against incoming names, before $FirstName and registeredEmail
        // are renamed to U_FN and U_EM; keys not listed are dropped silently.
        val filtered = attributes.filterKeys { it in SUPPORTED_ATTRIBUTES }
        logger.i(TAG, LoggingMetaTags.analytics) { "setUserAttributes($filtered)" }
        filtered
            .mapKeys { (key, _) ->
                when (key) {
                    "\$FirstName" -> U_FN
                    "registeredEmail" -> U_EM
                    else -> key
                }
            }.mapValues { (_, value) ->
                when (value) {
                    // Null becomes an empty string, and lists and arrays become string arrays, or
                    // an empty string when they are empty. Example: listOf(1, 2) is sent as ["1",
                    // "2"], and emptyList() as "".
                    null -> ""
                    is List<*> -> value.map { it.toString() }.toTypedArray().takeIf { it.isNotEmpty() } ?: ""
                    is Array<*> -> value.map { it.toString() }.toTypedArray().takeIf { it.isNotEmpty() } ?: ""
                    is DateISO8601 -> Date.from(value.date.toInstant())
                    else -> value
                }
            }.forEach { (key, value) ->
                try {
                    // Each key has its own try block, so one failing attribute is logged and the
                    // rest are still sent.
                    when (key) {
                        U_EM -> {
                            // The email goes to the SDK's email field and is also stored under
                            // u_em; a null email arrives here as an empty string.
                            MoEAnalyticsHelper.setEmailId(application, value.toString())
                            MoEAnalyticsHelper.setUserAttribute(application, key, value)
                        }

                        // Comma-separated interests are sent as an array of values.
                        "interests", "weatherInterests" ->
                            if (value is String) {
                                // Only String values reach the split, since lists were already
                                // turned into arrays above. Example: " rain, snow " trims to
                                // "rain, snow" and is sent as ["rain", "snow"]; items separated by
                                // a comma without a following space stay joined.
                                val split = value.trim().split(", ").toTypedArray()
                                MoEAnalyticsHelper.setUserAttribute(application, key, split)
                            } else {
                                MoEAnalyticsHelper.setUserAttribute(application, key, value)
                            }

                        U_FN -> {
                            // A null or empty first name was mapped to an empty string and is
                            // skipped entirely, so neither setFirstName nor the attribute is sent.
                            if (value.toString().isNotEmpty()) {
                                MoEAnalyticsHelper.setFirstName(application, value.toString())
                                MoEAnalyticsHelper.setUserAttribute(application, key, value)
                            }
                        }

                        else -> {
                            MoEAnalyticsHelper.setUserAttribute(application, key, value)
                        }
                    }
                    logger.d(TAG, LoggingMetaTags.analytics) { "Updated attribute: $key = $value" }
                } catch (e: CancellationException) {
                    // Don't swallow structured-concurrency cancellations.
                    throw e
                } catch (e: Throwable) {
                    logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to set MoEngage attribute: $key" }
                }
            }
    }

    override suspend fun start() {
        logger.i(TAG, LoggingMetaTags.analytics) { "start()" }
        super.start()
    }

    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "started($ids)" }
        // Clears the logout guard so that logout() can reach the SDK once more.
        logoutUserCalled.set(false)

        // Suspends until the app state is activated; everything below, including every observer,
        // waits for it.
        val appState = appStateRepo.awaitActivation()
        val amplitudeDeviceId = analyticsIdentifierProvider?.getAirlyticsId()
        try {
            // Registers this instance so onClick, onShown and onDismiss receive in-app callbacks;
            // a failure is logged and startup continues.
            MoEInAppHelper.getInstance().setClickActionListener(this)
            MoEInAppHelper.getInstance().addInAppLifeCycleListener(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to register MoEngage in-app listeners" }
        }

        // A missing identifier provider gives a null device ID, which is sent as
        // an empty string. A non-null partner selects "Samsung Store" as appStore, and otherwise
        // "Google Play" is used.
        setUserAttributes(
            mapOf(
                "Amplitude.device_id" to amplitudeDeviceId.orEmpty(),
                WEATHER_INTERESTS to appState.weatherInterestIds,
                "appStore" to if (appState.partner != null) "Samsung Store" else "Google Play",
                "app_version" to (appState.appVersion.toNumericVersion() ?: ""),
            ),
        )

        // Both primary-ID collectors share initialMParticleIdApplied, so they are started together
        // here.
        observeMParticleId()
        observeMParticleIdChanges()

        // Geo-fencing observation starts only when that service was provided.
        geoFencingService?.startObserving()
        initializeNativeInAppMessageHandling()
        observeTopStoriesSubscription()
        observeActiveScreenForMoEngageContext()
    }

    /**
     * Clears the early-init cache, so the next launch does not start the SDK before the analytics
     * feature says MoEngage is on.
     */
    fun invalidateEarlyInitCache() {
        getKoin().get<MoEngageInitialization>().invalidateCache()
    }

    companion object {
        private const val TAG = "MoEngageAnalyticsSvc"
    }

    /**
     * Keys for the last logged purchase token and its expiration time in epoch milliseconds;
     * reset() removes both.
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        SAVED_TOKEN("saved_token"),
        SAVED_TOKEN_EXPIRATION_TIME("saved_token_expiration_time"),
    }
}

/**
 * Whether a second screen of the app is active, so that messages wait until the activity stops
 * running. No feature or configuration of the app tells of a second screen, so this is never the
 * case and messages take the single-screen path.
 */
private fun FeatureProvider.isSecondScreenActive(): Boolean = false

// MoEngage attribute keys
private const val ATTR_PREMIUM_EXPIRATION = "premiumExpiration"
private const val ATTR_PREMIUM_START = "premiumStart"
private const val ATTR_PREMIUM_PRODUCT_NAME = "premiumProductName"
private const val ATTR_PREMIUM_PRODUCT_TIER = "premiumProductTier"
private const val ATTR_PREMIUM_PRODUCT_TERM = "premiumProductTerm"
private const val ATTR_PREMIUM_PRODUCT_AUTO_RENEW = "premiumProductAutoRenew"
private const val ATTR_PREMIUM_VENDOR = "premiumVendor"
private const val ATTR_PRODUCT_ID = "premiumProductId"
private const val ATTR_CURRENCY_CODE = "premiumCurrencyCode"
private const val ATTR_PRICE = "premiumPrice"
/**
 * Key under which setDeviceLocation stores a GeoLocation built from the device latitude and
 * longitude.
 */
private const val ATTR_USER_LOCATION = "USER_ATTRIBUTE_USER_LOCATION"
private const val WEATHER_INTERESTS = "weatherInterests"
/**
 * Names that setUserAttributes gives to $FirstName and registeredEmail after filtering; the SDK
 * calls for email and first name branch on them.
 */
private const val U_EM = "u_em"
private const val U_FN = "u_fn"
/**
 * Also listed in SUPPORTED_EVENTS, so purchase events pass the filter in logEvent.
 */
private const val PURCHASE_EVENT_NAME = "purchase"

/**
 * Allowlist checked by logEvent with a linear list lookup; any other event name is never sent to
 * MoEngage.
 */
private val SUPPORTED_EVENTS =
    listOf(
        "page-viewed",
        "video-played",
        "signup-start",
        "signup-abandon",
        "signup-complete",
        "article-viewed",
        "alert-subscription-changed",
        "purchase-start",
        "purchase-abandon",
        "purchase-complete",
        "tool-tip",
        "content-shared",
        "user-loggedin",
        "widget-added",
        "purchase",
        "user-loggedout",
        // Location change events
        "location-saved",
        "location-viewed",
        "permission-changed",
        "notification-received",
        "notification-interacted",
        // asset
        "asset-viewed",
        // video
        "video-attempted",
        "video-begin",
        "video-ended",
        // interaction
        "interaction",
        "module-viewed",
        "onboarding-screen",
        "onboarding-screen-interaction",
        // privacy
        "data-subject-request",
        "sensitive-data-optin",
        "sensitive-data-optout",
        "sod-optin",
        "sod-optout",
        // Customization
        "customization",
        "email-funnel-end",
        "enrolled-in-experiment",
        // error
        "app-crash",
        "app-load-error",
    )

/**
 * Allowlist for setUserAttributes, holding incoming key names, so registeredEmail and $FirstName
 * appear here under their names before renaming.
 */
private val SUPPORTED_ATTRIBUTES =
    listOf(
        "appStore",
        "premium",
        ATTR_PRODUCT_ID,
        ATTR_PREMIUM_EXPIRATION,
        ATTR_PREMIUM_START,
        ATTR_PRICE,
        "premiumFirstTransactionDate",
        ATTR_PREMIUM_PRODUCT_NAME,
        ATTR_PREMIUM_PRODUCT_TERM,
        ATTR_PREMIUM_PRODUCT_AUTO_RENEW,
        ATTR_PREMIUM_VENDOR,
        "emailSubscriptions",
        "isRegisteredUser",
        "registeredEmail",
        "\$FirstName",
        "saleOfDataAuthorization",
        "sensitiveDataAuthorization",
        "locale_ds",
        "favoriteLocationsCount",
        "recentLocationsCount",
        "isLoggedIn",
        "interests",
        "weatherInterests",
        "subscribedAlerts_ds",
        "installDate_ds",
        "attributionMediaSource_ds",
        "locationAuthorization_ds",
        "attributionStatus_ds",
        "personalAdsAuthorization_ds",
        "widgets_ds",
        "Amplitude.device_id",
        "pushAuthorization_ds",
        "app_version",
        "TOP_STORIES_SUBSCRIPTION",
        ATTR_USER_LOCATION,
    )
