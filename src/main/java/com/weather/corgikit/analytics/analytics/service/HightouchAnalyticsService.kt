package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import com.hightouch.analytics.Analytics
import com.hightouch.analytics.AnalyticsContext
import com.hightouch.analytics.Properties
import com.hightouch.analytics.Traits
import com.weather.corgikit.LokiConfig
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.model.custom.hightouch.HightouchEvent
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.RawContractEvent
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.session.model.Session
import com.weather.corgikit.analytics.util.HightouchLastUserIdStore
import com.weather.corgikit.analytics.util.HightouchLocalUserAttributeTracker
import com.weather.corgikit.analytics.util.HightouchSessionIdMiddleware
import com.weather.corgikit.analytics.util.HightouchUserIdFallbackMiddleware
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.context.stores.toPrivacyState
import com.weather.corgikit.convertUtcToEpochSecond
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.config.AnalyticsDestination
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.sensorkit.location.LocationEvent
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserDemographics
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Hightouch implementation of [AnalyticsService]. Uses the Hightouch SDK to send events and user traits.
 * Extends [com.weather.corgikit.analytics.analytics.service.AnalyticsService] to interface with analytic actions and triggers
 */
class HightouchAnalyticsService(
    private val application: Application, // Android Application context, needed to set up the analytics object
    private val keys: Keys, // For grabbing write keys and API hosts
    private val diagnosticsRepository: DiagnosticsRepository,
    private val lokiDataRepository: LokiDataRepository,
    private val lokiConfig: LokiConfig,
    private val isUnsecuredBuildProvider: IsUnsecuredBuildProvider,
    internal val logger: Logger,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider?,
    private val upsxLib: UpsxLib,
    private val contextSnapshotFactory: ContextSnapshotFactory,
    private val scope: CoroutineScope = createScope("HightouchAnalyticsService"),
    private val twcIdProvider: TwcIdProvider,
    private val primaryUserIdProvider: PrimaryUserIdProvider,
    private val featureProvider: FeatureProvider,
    private val userAttributeTracker: HightouchLocalUserAttributeTracker,
    /** Persists the last identified userId for [HightouchUserIdFallbackMiddleware]. */
    internal val lastUserIdStore: HightouchLastUserIdStore,
    private val timeProvider: TimeProvider,
    private val appStateRepository: AppStateRepository
) : AnalyticsService(), HightouchLogger {

    override val destination = AnalyticsDestination.HIGHTOUCH

    // Core guardrails that prevent race conditions and null writes
    @Volatile
    private var hasBeenInitialized: Boolean = false
    private var identityAvailabilityJob: Job by cancelingJob()
    private var identityChangesJob: Job by cancelingJob()
    // Whether the initial identity has already been applied.
    internal val initialIdentityApplied = AtomicBoolean(false)

    /**
     * Set when a location update arrives. Cleared (with [dmaCode]) when location is removed.
     *
     * Written under [locationMutex] so the rebuild-and-write happens atomically.
     */
    @Volatile
    private var deviceLocation: AppState.Location? = null

    /**
     * Set from wlocDMA event attributes and applied alongside the coordinates.
     *
     * Written under [locationMutex] (same reasoning as [deviceLocation]).
     */
    @Volatile
    private var dmaCode: String? = null

    /** Serializes location rebuilds so [com.hightouch.analytics.AnalyticsContext.putLocation] is never called concurrently. */
    private val locationMutex = Mutex()

    /** Last-seen consent state. Mutated only within [consentMutex]. */
    @Volatile
    private var consentSnapshot: ConsentSnapshot? = null

    /** Serializes [consentSnapshot] read/modify/write so concurrent setConsentState calls see a consistent view. */
    private val consentMutex = Mutex()

    /** Rebuilds the SDK-level location context from [deviceLocation] and [dmaCode]. */
    private fun applyLocationContext() {
        // Read the volatile field once so the null check and the coordinates come from the same
        // value. A null location passes null to putLocation, which clears the location context.
        val location = deviceLocation
        client.analyticsContext.putLocation(
            location?.let {
                AnalyticsContext.Location()
                    .putLatitude(it.lat)
                    .putLongitude(it.lng)
                    .apply {
                        // Callers hold locationMutex, so dmaCode here matches the value just
                        // written by updateDmaCode or setDeviceLocation.
                        locationContextValues(it, dmaCode).forEach { (key, value) -> putValue(key, value) }
                    }
            }
        )
    }

    /** The Hightouch singleton client for this application. */
    internal val client: Analytics
        get() = Analytics.with(application)

    /** Observes identity availability to set the initial userId on app start */
    private fun observeIdentityId(identityFlow: Flow<String?>) {
        identityAvailabilityJob = scope.launch {
            collectIdentityId(identityFlow, this@HightouchAnalyticsService)
        }
    }

    /**
     * Observes for identity changes (login/reset) to handle userId updates from backend
     */
    private fun observeIdentityIdChanges(identityFlow: Flow<String?>) {
        identityChangesJob = scope.launch {
            collectIdentityIdChanges(identityFlow, this@HightouchAnalyticsService)
        }
    }

    /**
     * Converts DateISO8601 values to epoch seconds (installDate_ds to epoch milliseconds,
     * triggersLastUpdated_ds to a string). Lists, and the videoAutoplaySettings_ds boolean,
     * are sent as strings.
     */
    private fun toHightouchAttributeValue(value: Any, key: String): Any {
        // Example: a DateISO8601 that converts to 1700000000 seconds becomes 1700000000000 for
        // installDate_ds, "1700000000" for triggersLastUpdated_ds, and 1700000000 for any other
        // key.
        return when (value) {
            is DateISO8601 -> {
                val epochSeconds = value.convertUtcToEpochSecond()
                when (key) {
                    "installDate_ds" -> epochSeconds * 1000
                    "triggersLastUpdated_ds" -> epochSeconds.toString()
                    else -> epochSeconds
                }
            }
            // Lists are sent as strings
            is List<*> -> value.toString()
            is Boolean -> when (key) {
                // Sent as a string for this field
                "videoAutoplaySettings_ds" -> value.toString()
                else -> value
            }
            else -> value
        }
    }

    /**
     * Maps a custom event to its contract definition and tracks it. Events without a contract
     * definition are dropped with a DEBUG log so they are not sent to Hightouch.
     */
    private suspend fun trackContractEvent(event: HightouchEvent.Custom) {
        // The snapshot is taken when this coroutine runs, not when logCustomEvent was called, so
        // it reflects the context at send time.
        val snapshot = contextSnapshotFactory.create()
        val rawEvent = RawContractEvent.of(
            eventName = event.name,
            snapshot = snapshot,
            customAttributes = event.attributes
        )
        // A null result means the contract has no definition for this event name.
        if (rawEvent == null) {
            logger.d(TAG, LoggingMetaTags.analytics) { "logCustomEvent(${event.name}) skipped - the contract has no definition for it" }
            return
        }
        // trackEvent checks initialization itself, so a custom event logged before start() builds
        // a snapshot and is then dropped.
        trackEvent(rawEvent.eventName, rawEvent.attributes())
    }

    /** Sends event to the client version */
    private suspend fun trackEvent(name: String, attributes: Map<String, Any?>) {
        // Events arriving before start() finishes are dropped, not queued.
        if (!hasBeenInitialized) return

        // Update the DMA code from the raw attributes before forwarding.
        updateDmaCode(attributes["wlocDMA"])
        // Flatten all event attributes as top-level Hightouch properties
        val properties = Properties().apply {
            // Attributes are passed through unchanged, including null values. Only the wlocDMA
            // value is also copied into the location context.
            for ((key, value) in attributes) {
                putValue(key, value)
            }
        }

        client.track(name, properties, null)
    }

    /** Stores a changed, non-blank DMA code and reapplies the location context. */
    private suspend fun updateDmaCode(value: Any?) {
        // A missing or blank wlocDMA never clears the stored code; only setDeviceLocation(null)
        // does that.
        val code = value?.toString()?.takeIf { it.isNotBlank() } ?: return
        // This unlocked check skips taking the mutex for the common case of an unchanged code. The
        // check inside the lock is the one that counts.
        if (code == dmaCode) return
        locationMutex.withLock {
            // Re-check inside the lock — a concurrent caller may have already written the same code.
            if (code == dmaCode) return
            dmaCode = code
            // Push the new DMA into the SDK context now.
            applyLocationContext()
        }
    }

    /** Builds the identity traits bag sent with the Hightouch identify. */
    internal suspend fun buildIdentityTraits(email: String?, upsxId: String?): Traits {
        // Each identifier falls back to UNKNOWN_IDENTIFIER, so endpointId, installationId and
        // twcId are always present in the traits.
        val endpointId = upsxLib.getEndpointId().getOrNull() ?: UNKNOWN_IDENTIFIER
        val installationId = analyticsIdentifierProvider?.getAirlyticsId() ?: UNKNOWN_IDENTIFIER
        // Suspends until the first Success is emitted. If the flow completes without one,
        // firstOrNull yields null and the fallback is used.
        val twcId = twcIdProvider.twcId
            .filter { it is TwcIdResult.Success }
            .firstOrNull()
            .let { it as? TwcIdResult.Success }?.twcId ?: UNKNOWN_IDENTIFIER

        return Traits().apply {
            // An email is sent whenever it is non-null, even if blank. upsxId, by contrast, is
            // omitted when null or blank.
            email?.let { putValue("registeredEmail", it) }
            if (!upsxId.isNullOrBlank()) {
                putValue("upsxId", upsxId)
            }
            putValue("endpointId", endpointId)
            putValue("installationId", installationId)
            putValue("twcId", twcId)
        }
    }

    /** Waits up to [USER_TYPE_TIMEOUT_MS] for the user type, then returns the first demographics value. */
    internal suspend fun currentDemographics(): UserDemographics? {
        // The user type value itself is discarded; this only delays the demographics read. After
        // USER_TYPE_TIMEOUT_MS the method continues anyway.
        withTimeoutOrNull(USER_TYPE_TIMEOUT_MS.milliseconds) {
            upsxLib.userTypeFlow.first()
        }

        // Returns null if the demographics flow completes without emitting.
        return upsxLib.userDemographicsFlow.firstOrNull()
    }

    override val id: String? get() =
        // Only read the Hightouch client once the SDK has been set up.
        if (hasBeenInitialized) {
            // Returns the userId currently held in the SDK's traits, which can be null before any
            // identify.
            client.analyticsContext.traits().userId()
        } else {
            null
        }

    override fun logCustomEvent(event: HightouchEvent) {
        logger.i(TAG, LoggingMetaTags.analytics) { "logCustomEvent($event)" }

        // Tracking runs on the service scope, so the caller does not suspend on snapshot creation
        // or the SDK call.
        when (event) {
            is HightouchEvent.Custom -> scope.launch { trackContractEvent(event) }
        }
    }

    override suspend fun logEvent(name: String, type: EventType, attributes: Map<String, Any>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "logEvent($name, $type, $attributes)" }

        // Suppress events that have a dedicated path (e.g. ArticleAnalyticsBridge.logCustomEvent)
        // to avoid sending the same signal twice to Hightouch.
        if (isNotSupportedEvent(name)) {
            logger.d(TAG, LoggingMetaTags.analytics) { "logEvent($name) skipped — sent via ArticleAnalyticsBridge.logCustomEvent instead, see NOT_SUPPORTED_EVENT_NAMES" }
            return
        }

        trackEvent(name, attributes)
    }

    /**
     * Resets the current user and session. Does NOT call client.analyticsContext.reset().
     */
    override suspend fun logout() {
        logger.i(TAG, LoggingMetaTags.analytics) { "logout()" }
        if (!hasBeenInitialized) return  // nothing initialized → nothing to reset
        // The SDK reset, the attribute prefs and the persisted userId are all cleared, so the next
        // setUserAttributes sends every field under a fresh identity.
        client.reset()
        // Clear all attribute preferences so next setUserAttributes call sends all fields
        userAttributeTracker.clearAllAttributePrefs()
        // Wipe the persisted userId; the fallback middleware must not re-attach a prior
        // session's identity to post-logout "anonymous" events.
        lastUserIdStore.clear()
    }

    /**
     * Resets the current user and session. Does NOT call client.analyticsContext.reset().
     */
    override suspend fun reset() {
        logger.i(TAG, LoggingMetaTags.analytics) { "reset()" }
        if (!hasBeenInitialized) return  // nothing initialized → nothing to reset
        // Same three steps as logout(); the two paths are meant to leave identical state.
        client.reset()
        // Clear all attribute preferences so next setUserAttributes call sends all fields
        userAttributeTracker.clearAllAttributePrefs()
        // Wipe the persisted userId to match the reset semantics — a reset is a
        // "start fresh" action, so any identity the fallback middleware could
        // re-attach should be gone alongside the SDK's in-memory traits.
        lastUserIdStore.clear()
    }

    /**
     * Sends privacy consent signals to Hightouch as CCPA/GDPR consent objects.
     *
     * - CCPA Data Sale Opt-Out consented == !saleOfDataConsent.
     * - GDPR Sensitive Data consented == sensitiveDataConsent
     * - Each signal keeps its previous timestamp while its value is unchanged
     *
     * Serialized via [consentMutex] so concurrent calls see a consistent [consentSnapshot]
     * and [com.hightouch.analytics.AnalyticsContext.putValue] is never called non-atomically.
     */
    override suspend fun setConsentState(privacyState: PrivacyState) {
        // Before start() the state is dropped and consentSnapshot stays null. The first call after
        // start therefore stamps both signals with the current time.
        if (!hasBeenInitialized) return

        consentMutex.withLock {
            val newSnapshot = nextConsentSnapshot(
                previous = consentSnapshot,
                privacyState = privacyState,
                nowMs = timeProvider.millis
            )
            // The snapshot is stored before the context write, inside the same lock, so the next
            // call compares against what was just sent.
            consentSnapshot = newSnapshot
            // Store the consent state on the device-wide AnalyticsContext.
            client.analyticsContext.putValue(CONSENT_STATE_KEY, newSnapshot.toContextValue())
        }
    }

    /**
     * Updates the device location context on the Hightouch analytics client.
     *
     * Null clears the location context together with the DMA code.
     */
    override suspend fun setDeviceLocation(location: AppState.Location?) {
        // Location updates before start() are dropped; startSession seeds the location again once
        // the app state is active.
        if (!hasBeenInitialized) return

        logger.i(TAG, LoggingMetaTags.analytics) { "setDeviceLocation($location)" }

        locationMutex.withLock {
            deviceLocation = location
            // A non-null location keeps the previous DMA code; only clearing the location also
            // clears DMA.
            if (location == null) dmaCode = null
            applyLocationContext()
        }
    }

    /**
     * Identifies the current user with minimal key/values.
     *
     * Attributes whose value hasn't changed since the last successful [setUserAttributes]
     * call are skipped.
     *
     * Attribute preferences are updated only after the identify call.
     */
    override suspend fun setUserAttributes(attributes: Map<String, Any>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "setUserAttributes($attributes)" }
        if (!hasBeenInitialized) return

        // Drop null values
        val safeAttrs = attributes.filterValues { it != null }
        // Convert to Hightouch-friendly types (e.g. DateISO8601 epoch-seconds)
        val converted = safeAttrs.mapValues { (key, value) -> toHightouchAttributeValue(value!!, key) }

        // Filter for changed attr value(s), comparison prevents redundant identify calls.
        val changedAttrs = converted.filter { (key, value) ->
            userAttributeTracker.shouldUpdateAttribute(key, value)
        }
        // When every value matches what was last saved, identify is not called at all.
        if (changedAttrs.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.analytics) { "setUserAttributes() skipped, no changed attributes" }
            return
        }

        // Excluded keys are left out of the traits but still saved as preferences below, so they
        // count as sent.
        val traits = Traits().apply {
            changedAttrs
                .filterKeys { it !in EXCLUDED_FROM_HIGHTOUCH_TRAITS }
                .forEach { (key, value) -> putValue(key, value) }
        }
        // Preferences are saved only after identify returns. If identify throws, nothing is saved
        // and the same attributes are retried on the next call.
        client.identify(traits)
        // Update attribute preference only after identify
        changedAttrs.forEach { (key, value) -> userAttributeTracker.saveAttributeValue(key, value) }
    }

    /** Initializes the Hightouch SDK with the configured write key and API host. Without them, initialization is skipped. */
    override suspend fun start() {
        logger.i(TAG, LoggingMetaTags.analytics) { "start()" }

        if (hasBeenInitialized) {
            logger.d(TAG, LoggingMetaTags.analytics) { "start() skipped — already started" }
            return
        }

        // If the key is missing or empty, hasBeenInitialized stays false and every other method of
        // this service becomes a no-op.
        val key = keys.hightouch.key().getOrNull()
        val writeKey = key?.writeKey
        val apiHost = key?.apiHost

        if (writeKey.isNullOrEmpty() || apiHost.isNullOrEmpty()) {
            logger.e(TAG, LoggingMetaTags.analytics) { "Hightouch write key or API host is missing or empty; skipping Hightouch SDK initialization" }
            return
        }

        val diagnostics = diagnosticsRepository.flow().first()
        val isDebuggingEnabled = diagnostics.isAnalyticsDebuggingEnabled
        // With debugging on, events flush every second or at each event; otherwise every 30
        // seconds or at 20 queued events.
        val flushInterval = if (isDebuggingEnabled) 1L else 30L
        val flushQueueSize = if (isDebuggingEnabled) 1 else 20

        val analyticsBuilder = Analytics.Builder(application, writeKey)
            .defaultApiHost(apiHost)
            .trackApplicationLifecycleEvents()
            // Fallback middleware re-attaches the last-identified userId when the SDK
            // has not yet been identified.
            .useSourceMiddleware(HightouchUserIdFallbackMiddleware(lastUserIdStore))
            // Hands each payload's session id to the identifier provider (SessionReplay follows it).
            .useSourceMiddleware(HightouchSessionIdMiddleware { analyticsIdentifierProvider?.setHightouchSessionId(this, it) })
            .flushQueueSize(flushQueueSize)
            .flushInterval(flushInterval, TimeUnit.SECONDS)
            .logLevel(if (isDebuggingEnabled) Analytics.LogLevel.VERBOSE else Analytics.LogLevel.NONE)
            .foregroundSessionTimeout(0L)
            .backgroundSessionTimeout(0L)

        val analytics = analyticsBuilder.build()

        // The client getter resolves through Analytics.with, so the singleton must be installed
        // before the flag lets other methods touch the client.
        Analytics.setSingletonInstance(analytics)
        hasBeenInitialized = true

        // Hightouch environment is determined by LoKi `hightouch.env`.
        // Without it, the dev environment setting or an unsecured build selects development.
        val environment = lokiDataRepository.data.filterNotNull().first().hightouch?.env
        // Only the exact value PROD_ENV selects production; any other non-null value selects
        // development. The dev setting and the build check apply only when env is absent.
        val isDevEnvironment = environment?.let { it != PROD_ENV }
            ?: (lokiConfig.useDevEnvironment || isUnsecuredBuildProvider.isUnsecuredBuild())

        client.analyticsContext.putValue("ht_environment", if (isDevEnvironment) "development" else "production")
        // Stamp the event source from the analytics feature's data plan id; only set when config has a value.
        featureProvider.featureNow(AnalyticsFeatureKey).config.dataPlanId
            ?.takeIf { it.isNotEmpty() }
            ?.let { client.analyticsContext.putValue("ht_eventsource", it) }

        // super.start() runs last, after the SDK and its context values are set up.
        super.start()
    }

    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "started($ids)" }
        if (!hasBeenInitialized) return

        // The same flow feeds both observers: one applies the initial identity, the other applies
        // later changes.
        val identityFlow = primaryUserIdProvider.primaryIdFlow

        //Observe identity availability and set the initial identity traits on the initial identity ID value
        observeIdentityId(identityFlow)

        //Observe for identity changes and update the identify value on each new id
        observeIdentityIdChanges(identityFlow)
    }

    override suspend fun startSession(session: Session, location: LocationEvent?, pressure: Float?) {
        // Seed location and consent from the activated AppStateRepository state.
        val activeAppState = withTimeoutOrNull(APP_STATE_TIMEOUT_MS.milliseconds) {
            appStateRepository.awaitActivation()
        } ?: return
        // Reached only when activation finished within APP_STATE_TIMEOUT_MS; on timeout the
        // session starts without seeding location or consent here.
        setDeviceLocation(activeAppState.currentLocation)
        setConsentState(activeAppState.toPrivacyState())
    }

    companion object {
        private const val TAG = "HightouchAnalyticsSvc"
        private const val PROD_ENV = "prod"
        // Fallback value for identity traits that are not available on this device.
        private const val UNKNOWN_IDENTIFIER = "unknown"
        // Timeout for waiting on the user type.
        private const val USER_TYPE_TIMEOUT_MS = 5_000L
        // Timeout for waiting on app state activation.
        private const val APP_STATE_TIMEOUT_MS = 2_000L
        private const val LOCATION_SOURCE_DEVICE = "device"
        private const val CONSENT_STATE_KEY: String = "consent_state"

        // Attributes to exclude from being sent as Hightouch traits
        private val EXCLUDED_FROM_HIGHTOUCH_TRAITS: Set<String> = emptySet()

        // Event names that have a dedicated logCustomEvent path (e.g. ArticleAnalyticsBridge).
        // These are blocked from the generic logEvent path to prevent sending the same signal twice.
        private val NOT_SUPPORTED_EVENT_NAMES: Set<String> = setOf(
            "article-viewed",
            "article-view-end"
        )

        /** Returns true if this event should be suppressed from the generic logEvent path. */
        fun isNotSupportedEvent(name: String): Boolean = name in NOT_SUPPORTED_EVENT_NAMES

        /**
         * Produces the location context keys from a [AppState.Location].
         * Blank strings are omitted. [dmaCode] is parsed to an Int; non-numeric values are omitted.
         */
        internal fun locationContextValues(location: AppState.Location, dmaCode: String? = null): Map<String, Any> =
            buildMap {
                // location_source is always present, even when every optional field is blank.
                put("location_source", LOCATION_SOURCE_DEVICE)
                location.city?.takeIf { it.isNotBlank() }?.let { put("city_name", it) }
                location.countryCode?.takeIf { it.isNotBlank() }?.let { put("country_code", it) }
                location.adminDistrictCode?.takeIf { it.isNotBlank() }?.let { put("region_code", it) }
                location.postalCode?.takeIf { it.isNotBlank() }?.let { put("postal_code", it) }
                // Example: " 501 " becomes 501. A non-numeric value such as "abc" leaves dma_code
                // out.
                dmaCode?.trim()?.toIntOrNull()?.let { put("dma_code", it) }
            }

        /**
         * Computes the snapshot that [setConsentState] should persist given the previous snapshot
         * and the incoming [privacyState]. Per-signal: only a change to a signal's value bumps its
         * timestamp; unchanged signals keep their previous timestamp so they do not get overwritten
         * with "now" just because the other signal changed. Pure function so it can be unit-tested
         * without standing up the Hightouch SDK.
         */
        internal fun nextConsentSnapshot(
            previous: ConsentSnapshot?,
            privacyState: PrivacyState,
            nowMs: Long
        ): ConsentSnapshot {
            // The CCPA signal is an opt-out, so it is the inverse of the sale-of-data consent.
            val optOut = !privacyState.saleOfDataConsent
            val sensitive = privacyState.sensitiveDataConsent
            // Example: previous is opt-out true at 1000 and sensitive false at 1000. A new state
            // with sensitive true at now=5000 gives opt-out true at 1000 and sensitive true at
            // 5000. A null previous stamps both with now.
            return ConsentSnapshot(
                dataSaleOptOutConsented = optOut,
                dataSaleOptOutTimestampMs = if (previous?.dataSaleOptOutConsented == optOut) previous.dataSaleOptOutTimestampMs else nowMs,
                sensitiveDataConsented = sensitive,
                sensitiveDataTimestampMs = if (previous?.sensitiveDataConsented == sensitive) previous.sensitiveDataTimestampMs else nowMs,
            )
        }
    }

    /** Per-signal consent values plus the last-set timestamp for each. */
    internal data class ConsentSnapshot(
        val dataSaleOptOutConsented: Boolean,
        val dataSaleOptOutTimestampMs: Long,
        val sensitiveDataConsented: Boolean,
        val sensitiveDataTimestampMs: Long,
    ) {
        /** Builds the consent context value; timestamps are sent as strings. */
        fun toContextValue(): Map<String, Any> = mapOf(
            "ccpa" to mapOf(
                "data_sale_opt_out" to mapOf(
                    "regulation" to "CCPA",
                    "consented" to dataSaleOptOutConsented,
                    "timestamp_unixtime_ms" to dataSaleOptOutTimestampMs.toString(),
                ),
            ),
            "gdpr" to mapOf(
                "sensitivedata" to mapOf(
                    "regulation" to "GDPR",
                    "consented" to sensitiveDataConsented,
                    "timestamp_unixtime_ms" to sensitiveDataTimestampMs.toString(),
                ),
            ),
        )
    }
}
