package com.weather.helios.module.liveramp

import com.squareup.moshi.Moshi
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.common.recordIdentityKeys
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.liveramp.api.LiveRampApiClient
import com.weather.helios.targeting.AdTargetingDataRepository
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.logging.e
import com.weather.util.logging.i
import com.weather.util.logging.w
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.prebid.mobile.ExternalUserId
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.milliseconds

/**
 * LiveRampService - Main service for LiveRamp envelope management
 *
 * - Listens to OnUserUpdate and PrivacyUpdate events
 * - Controls envelope fetching based on email, consent, and adsFree status
 * - Manages envelope storage and refresh logic
 * - Integrates with Prebid for user ID management
 */
open class LiveRampService internal constructor(
    internal val heliosCoreService: LiveRampHeliosDeps,
    private val liveRampConfig: LiveRampConfig,
    private val scope: CoroutineScope,
    internal val logger: Logger,
    private val apiClientProvider: (() -> LiveRampApiClient)? = null,
    private val envelopeStorageProvider: (() -> LiveRampEnvelopeStorage)? = null
) {
    companion object {
        private const val TAG = "LiveRamp"
        private const val LIVE_RAMP_SOURCE = "selmemex.com"
        private const val GOOGLE_SOURCE = "google.com"

        /**
         * Shared by every instance of the service, so the last instance to update or clear it
         * wins; read from outside through the static accessor below.
         */
        private val _currentEnvelope = AtomicReference<LiveRampEnvelope?>(null)

        @JvmStatic
        var currentEnvelope: LiveRampEnvelope?
            get() = _currentEnvelope.get()
            set(value) {
                _currentEnvelope.set(value)
            }
    }

    /**
     * Not volatile; it is read and written only from the listener coroutines and is reset only
     * when the user logs out.
     */
    private var envelopeFetchedThisSession = false

    /**
     * Set by initialize and cleared by the privacy listener on first use.
     */
    @Volatile
    internal var skipPrivacyUpdate = false

    @Volatile
    internal var skipUserUpdateEvent = false

    /**
     * Replaced with a fresh instance once completed (see updateEnvelopeState), so a caller that
     * captured an earlier instance keeps that instance's first value and never sees later
     * envelopes.
     */
    var lraEnvelopeDeferred = CompletableDeferred<LiveRampEnvelope?>()

    // StateFlow for current envelope
    private val _currentEnvelopeFlow = MutableStateFlow<String?>(null)
    val currentEnvelopeFlow: StateFlow<String?> = _currentEnvelopeFlow.asStateFlow()

    private val _currentEnvelope25Flow = MutableStateFlow<String?>(null)
    val currentEnvelope25Flow: StateFlow<String?> = _currentEnvelope25Flow.asStateFlow()

    // API client - injectable via apiClientProvider
    private val apiClient by lazy {
        // Built on first use. Without a provider it creates its own OkHttpClient and Moshi.
        apiClientProvider?.invoke() ?: LiveRampApiClient(
            okHttpClient = OkHttpClient.Builder().build(),
            moshi = Moshi.Builder().build(),
            bundleId = heliosCoreService.context.packageName,
            logger = logger
        )
    }

    // Storage - injectable via envelopeStorageProvider
    private val envelopeStorage by lazy {
        envelopeStorageProvider?.invoke()
            ?: LiveRampEnvelopeStorage(heliosCoreService.context)
    }

    internal val name = "Selmemex"

    private val identityTrace =
        PerfTraceConstants.PERF_TRACE_NAME_IDENTITY_RESOLUTION.copy(
            attributes = mapOf("sdkName" to name),
            id = name
        )

    private fun clearEnvelopeFromMemory() {
        _currentEnvelopeFlow.value = null
        _currentEnvelope25Flow.value = null
        currentEnvelope = null
        // A completed deferred is swapped out first, so later readers receive null; callers still
        // waiting on an uncompleted deferred are woken and receive null.
        if (lraEnvelopeDeferred.isCompleted) {
            lraEnvelopeDeferred = CompletableDeferred()
        }
        lraEnvelopeDeferred.complete(null)
        // Clear Prebid external IDs
        scope.launch {
            heliosCoreService.prebidManager?.removeExternalUserId(LIVE_RAMP_SOURCE)
            heliosCoreService.prebidManager?.removeExternalUserId(GOOGLE_SOURCE)
        }
    }

    private fun getUsPrivacyString(): String {
        return heliosCoreService.prefs?.getStringOrNull(
            AdTargetingDataRepository.Key.IABUSPRIVACY_STRING
        ) ?: "1---"
    }

    /**
     * Returns true only when a non-expired stored envelope was applied. The trace is ended on both
     * paths.
     */
    private suspend fun loadEnvelopeFromStorage(trigger: String): Boolean {
        heliosCoreService.perfMonitor.reset(identityTrace)
        heliosCoreService.perfMonitor.start(identityTrace)
        val storedEnvelope = envelopeStorage.loadEnvelope()

        if (storedEnvelope == null || storedEnvelope.isExpired(liveRampConfig.config.envelopeTtlMs)) {
            logger.d(TAG, LoggingMetaTags.ads, "No valid envelope in storage")
            heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                attrs + mapOf("trigger" to trigger)
            }
            heliosCoreService.perfMonitor.end(identityTrace)
            return false
        }

        logger.d(TAG, LoggingMetaTags.ads, "Loading envelope from storage")
        // Only the storage path pushes IDs into Prebid here. The API paths only publish state, and
        // Prebid gets those IDs through setPrebidUserIdentifier.
        updateEnvelopeState(storedEnvelope)
        setEnvelopeAndPairIds(storedEnvelope)
        // Nothing was sent to the server, so the sent key list is empty.
        recordEnvelopeResolved(storedEnvelope, trigger, emptyList(), "cache")
        return true
    }

    private suspend fun recordEnvelopeResolved(
        envelope: LiveRampEnvelope,
        trigger: String,
        sentKeys: List<String>,
        identitySource: String
    ) {
        val resolvedKeys = envelope.envelopeKeys()
        heliosCoreService.perfMonitor.recordIdentityKeys(
            source = name,
            sentKeys = sentKeys,
            returnedKeys = resolvedKeys,
            trigger = trigger,
            identitySource = identitySource
        )
        heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
            attrs + mapOf(
                "identityKeys" to resolvedKeys.joinToString(","),
                "trigger" to trigger,
                "identitySource" to identitySource
            )
        }
        heliosCoreService.perfMonitor.end(identityTrace)
    }

    /**
     * Refreshes an existing envelope via API.
     * - Uses the refresh endpoint
     * - On 204 (no content), fetches new envelope
     * - On error, keeps existing envelope
     */
    private suspend fun refreshEnvelope(
        storedEnvelope: LiveRampEnvelope,
        trigger: String
    ) {
        // The trace is reset and started inside the try so that every exit path, including the
        // catch, can end it exactly once.
        try {
            logger.d(TAG, LoggingMetaTags.ads, "Refreshing envelope via API")
            heliosCoreService.perfMonitor.reset(identityTrace)
            heliosCoreService.perfMonitor.start(identityTrace)

            val envelope = storedEnvelope.envelope
            if (envelope == null) {
                logger.e(TAG, LoggingMetaTags.ads, "Cannot refresh - stored envelope is null")
                heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                    attrs + mapOf("message" to "stored envelope is null", "trigger" to trigger)
                }
                heliosCoreService.perfMonitor.end(identityTrace)
                return
            }

            val result = apiClient.refreshEnvelope(
                placementId = liveRampConfig.config.placementId,
                previousEnvelope = envelope,
                usPrivacy = getUsPrivacyString()
            )

            result.fold(
                onSuccess = { apiResponse ->
                    if (apiResponse != null) {
                        // The refreshed envelope is built with the stored envelope's creation
                        // time.
                        val newEnvelope = LiveRampEnvelope.fromRefreshResponse(
                            response = apiResponse,
                            originalCreatedAt = storedEnvelope.createdAt
                        )

                        if (newEnvelope != null) {
                            logger.d(TAG, LoggingMetaTags.ads, "Envelope refreshed successfully")
                            updateEnvelopeState(newEnvelope)
                            envelopeStorage.saveEnvelope(newEnvelope)
                            // Recorded with trigger "refresh" rather than the caller's trigger.
                            recordEnvelopeResolved(newEnvelope, "refresh", listOf("envelope"), "onDemand")
                        } else {
                            logger.w(TAG, LoggingMetaTags.ads, "Refresh returned no envelope data, keeping stored envelope")
                            updateEnvelopeState(storedEnvelope)
                            heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                                attrs + mapOf("trigger" to trigger)
                            }
                            heliosCoreService.perfMonitor.end(identityTrace)
                        }
                    } else {
                        logger.d(TAG, LoggingMetaTags.ads, "Envelope expired on server (HTTP 204), fetching new envelope")
                        heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                            attrs + mapOf("trigger" to trigger)
                        }
                        // The trace is ended before retrieveEnvelope because that call resets and
                        // restarts the same trace.
                        heliosCoreService.perfMonitor.end(identityTrace)
                        retrieveEnvelope(trigger)
                    }
                },
                onFailure = { error ->
                    logger.e(TAG, LoggingMetaTags.ads, "Envelope refresh failed: ${error.message}, keeping stored envelope")
                    updateEnvelopeState(storedEnvelope)
                    heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                        attrs + mapOf("message" to error.message, "trigger" to trigger)
                    }
                    heliosCoreService.perfMonitor.end(identityTrace)
                }
            )
        } catch (e: Exception) {
            // The stored envelope stays in memory and storage is left untouched.
            logger.e(TAG, LoggingMetaTags.ads, "Exception during envelope refresh: ${e.message}, keeping stored envelope")
            updateEnvelopeState(storedEnvelope)
            heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                attrs + mapOf("message" to e.message, "trigger" to trigger)
            }
            heliosCoreService.perfMonitor.end(identityTrace)
        }
    }

    private fun registerIdentityListeners() {
        heliosCoreService
            .getEventFlowFor("ON_USER_UPDATE")
            .distinctUntilChanged()
            .onEach { event ->
                val userUpdateEvent = event as HeliosEvent.OnUserUpdate
                val privacyConfig = heliosCoreService.getHeliosConfig().privacyConfig

                if (skipUserUpdateEvent) {
                    logger.d(TAG, LoggingMetaTags.ads, "Skipping initial OnUserUpdate event")
                    skipUserUpdateEvent = false
                    return@onEach
                }

                logger.d(TAG, LoggingMetaTags.ads, "OnUserUpdate event received, email: ${userUpdateEvent.email != null}")

                // Null consent or null adsFree counts as not allowed; fetching needs consent
                // explicitly true and adsFree explicitly false.
                if (privacyConfig.saleOfDataConsent != true || privacyConfig.adsFree != false) {
                    logger.d(TAG, LoggingMetaTags.ads, "SOD=false or adsFree=true, clearing envelope from memory")
                    clearEnvelopeFromMemory()
                    return@onEach
                }

                if (userUpdateEvent.email == null) {
                    logger.d(TAG, LoggingMetaTags.ads, "User logged out, clearing envelope from memory")
                    clearEnvelopeFromMemory()
                    envelopeStorage.clearEnvelope()
                    envelopeFetchedThisSession = false
                    return@onEach
                }

                // After the first fetch in a session, later events only reload from storage. If
                // the stored envelope has expired by then, nothing is loaded and memory keeps its
                // current state.
                if (envelopeFetchedThisSession) {
                    logger.d(TAG, LoggingMetaTags.ads, "Envelope already fetched this session - loading from storage")
                    loadEnvelopeFromStorage("userUpdate")
                    return@onEach
                }

                val storedEnvelope = envelopeStorage.loadEnvelope()

                if (storedEnvelope == null || storedEnvelope.isExpired(liveRampConfig.config.envelopeTtlMs)) {
                    logger.d(TAG, LoggingMetaTags.ads, "First login or expired envelope - fetching from API")
                    // Storage was just found empty or expired, so triggerEnvelopeRetrieval takes
                    // its fetch branch unless storage changes in between.
                    triggerEnvelopeRetrieval("userUpdate")
                    // Set whatever the fetch outcome, so a failed fetch is not retried by later
                    // events this session.
                    envelopeFetchedThisSession = true
                } else {
                    loadEnvelopeFromStorage("userUpdate")
                    envelopeFetchedThisSession = true
                }
            }.launchIn(scope)

        heliosCoreService
            .getEventFlowFor("PRIVACY_UPDATE")
            .distinctUntilChanged()
            .onEach { event ->
                val privacyUpdateEvent = event as HeliosEvent.PrivacyUpdate
                val generalConfig = heliosCoreService.getHeliosConfig().generalConfig
                val email = generalConfig.email
                // The privacy config comes from the event, while the email comes from the global
                // config.
                val privacyConfig = privacyUpdateEvent.privacyConfig

                if (skipPrivacyUpdate) {
                    logger.d(TAG, LoggingMetaTags.ads, "Skipping initial PrivacyUpdate event")
                    skipPrivacyUpdate = false
                    return@onEach
                }

                logger.d(TAG, LoggingMetaTags.ads, "PrivacyUpdate event received, SOD: ${privacyConfig.saleOfDataConsent}")

                if (privacyConfig.saleOfDataConsent != true || privacyConfig.adsFree != false) {
                    logger.d(TAG, LoggingMetaTags.ads, "SOD=false - clearing envelope from memory")
                    clearEnvelopeFromMemory()
                    return@onEach
                }

                // Without an email nothing is cleared and the session flag stays unset, so a later
                // event can still fetch.
                if (email == null) return@onEach

                if (envelopeFetchedThisSession) {
                    logger.d(TAG, LoggingMetaTags.ads, "SOD=true and already fetched - loading envelope from storage")
                    loadEnvelopeFromStorage("privacyUpdate")
                } else {
                    logger.d(TAG, LoggingMetaTags.ads, "SOD=true and first fetch this session - fetching from API")
                    // This may refresh instead of fetch if storage holds a valid envelope.
                    triggerEnvelopeRetrieval("privacyUpdate")
                    envelopeFetchedThisSession = true
                }
            }.launchIn(scope)
    }

    /**
     * Main envelope retrieval function.
     * Hashes email, calls API, updates storage and state.
     */
    open suspend fun retrieveEnvelope(trigger: String = "userUpdate") {
        val generalConfig = heliosCoreService.getHeliosConfig().generalConfig
        val email = generalConfig.email

        val hashedRawEmail = IdentifierUtils.hashEmail(email)
        if (hashedRawEmail == null) {
            logger.e(TAG, LoggingMetaTags.ads, "Failed to hash email")
            // Returns before the trace starts, so a hash failure leaves no trace entry.
            lraEnvelopeDeferred.complete(null)
            return
        }

        try {
            logger.d(TAG, LoggingMetaTags.ads, "Fetching envelope from API")
            heliosCoreService.perfMonitor.reset(identityTrace)
            heliosCoreService.perfMonitor.start(identityTrace)

            val result = apiClient.getEnvelope(
                placementId = liveRampConfig.config.placementId,
                hashedEmail = hashedRawEmail,
                usPrivacy = getUsPrivacyString()
            )

            // An empty successful response clears both memory and storage. A failure or exception
            // clears memory only and keeps the stored envelope.
            result.fold(
                onSuccess = { apiResponse ->
                    val envelope = LiveRampEnvelope.fromApiResponse(apiResponse)

                    if (envelope != null) {
                        logger.d(TAG, LoggingMetaTags.ads, "Envelope retrieved successfully")
                        updateEnvelopeState(envelope)
                        envelopeStorage.saveEnvelope(envelope)
                        recordEnvelopeResolved(envelope, trigger, listOf("email"), "onDemand")
                    } else {
                        logger.d(TAG, LoggingMetaTags.ads, "No envelope returned from API (user opted out or error)")
                        updateEnvelopeState(null)
                        envelopeStorage.clearEnvelope()
                        heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                            attrs + mapOf("trigger" to trigger)
                        }
                        heliosCoreService.perfMonitor.end(identityTrace)
                    }
                },
                onFailure = { error ->
                    logger.e(TAG, LoggingMetaTags.ads, "Failed to retrieve envelope: ${error.message}")
                    updateEnvelopeState(null)
                    heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                        attrs + mapOf("message" to error.message, "trigger" to trigger)
                    }
                    heliosCoreService.perfMonitor.end(identityTrace)
                }
            )
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ads, "Exception during envelope retrieval: ${e.message}")
            updateEnvelopeState(null)
            heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                attrs + mapOf("message" to e.message, "trigger" to trigger)
            }
            heliosCoreService.perfMonitor.end(identityTrace)
        }
    }

    /**
     * Sets the envelope and pair IDs by setting external user IDs in Prebid.
     */
    private suspend fun setEnvelopeAndPairIds(envelope: LiveRampEnvelope?) {
        // Set LiveRamp envelope identifier
        envelope?.envelope?.let { envelopeValue ->
            val data = mapOf<String, Any>("rtiPartner" to "SelmeMex")
            // Extension data is attached only to the LiveRamp entry, and it is set on the UniqueId
            // rather than the ExternalUserId.
            setExternalUser(envelopeValue, LIVE_RAMP_SOURCE, 3, data)
        }

        // Set LiveRamp pair ID
        envelope?.envelope25?.let { pairId ->
            setExternalUser(pairId, GOOGLE_SOURCE, 571187, null)
        }
    }

    /**
     * Sets an external user ID in Prebid via PrebidManager.
     */
    private suspend fun setExternalUser(
        id: String,
        source: String,
        aType: Int,
        ext: Map<String, Any>? = null
    ) {
        val uniqueId = ExternalUserId.UniqueId(id, aType)
        val externalUserId = ExternalUserId(source, listOf(uniqueId)).apply {
            ext?.let { uniqueId.setExt(it) }
        }
        // Does nothing if no PrebidManager is available.
        heliosCoreService.prebidManager?.setExternalUserId(externalUserId)
    }

    /**
     * Checks if envelope retrieval conditions are met:
     * isUSA, hasEmail, sodEnabled, !adsFree
     */
    private suspend fun shouldRetrieveEnvelope(): Boolean {
        val config = heliosCoreService.getHeliosConfig()
        // Only the initial fetch requires isUsa; the event listeners do not check it.
        return config.privacyConfig.isUsa &&
            config.generalConfig.email != null &&
            config.privacyConfig.saleOfDataConsent == true &&
            config.privacyConfig.adsFree == false
    }

    /**
     * Decides between refresh and retrieve based on stored envelope validity.
     */
    private suspend fun triggerEnvelopeRetrieval(trigger: String) {
        val storedEnvelope = envelopeStorage.loadEnvelope()
        // A valid stored envelope is refreshed rather than replaced by a new fetch.
        if (storedEnvelope != null && !storedEnvelope.isExpired(liveRampConfig.config.envelopeTtlMs)) {
            logger.d(TAG, LoggingMetaTags.ads, "Stored envelope valid, refreshing")
            refreshEnvelope(storedEnvelope, trigger)
        } else {
            logger.d(TAG, LoggingMetaTags.ads, "No valid stored envelope, fetching new")
            retrieveEnvelope(trigger)
        }
    }

    /**
     * Updates internal envelope state and completes the deferred.
     */
    private fun updateEnvelopeState(envelope: LiveRampEnvelope?) {
        _currentEnvelopeFlow.value = envelope?.envelope
        _currentEnvelope25Flow.value = envelope?.envelope25
        // A CompletableDeferred completes only once, so a completed one is swapped out before
        // completing. If update A and then update B arrive, the first deferred keeps A and the new
        // one holds B.
        if (lraEnvelopeDeferred.isCompleted) {
            lraEnvelopeDeferred = CompletableDeferred()
        }
        lraEnvelopeDeferred.complete(envelope)
        currentEnvelope = envelope
    }

    /**
     * Public initialization method:
     * 1. Waits for privacy config
     * 2. Registers identity listeners
     * 3. Checks if retrieval conditions are met
     * 4. Fetches initial envelope if conditions met
     */
    suspend fun initialize() {
        // Wait for the first privacy config, bounded by the configured timeout.
        val privacyConfigReceived = withTimeoutOrNull(
            liveRampConfig.config.privacyConfigTimeoutInMs.milliseconds
        ) {
            // A null result is treated as a timeout, and initialization continues either way.
            heliosCoreService.awaitFirstPrivacyConfigApplied()
        }
        if (privacyConfigReceived == null) {
            logger.w(TAG, LoggingMetaTags.ads,
                "Timed out waiting for first privacy config before LiveRamp init; proceeding.")
        }

        registerIdentityListeners()

        // Skip the initial events — init handles the initial fetch,
        // listeners handle subsequent state changes.
        skipUserUpdateEvent = true
        // These flags are set after the listeners are registered. Each listener ignores the first
        // event it processes and then clears its own flag.
        skipPrivacyUpdate = true

        // When this returns early the deferred stays uncompleted, so setPrebidUserIdentifier waits
        // out its timeout and then keeps waiting in the background.
        if (!shouldRetrieveEnvelope()) {
            logger.d(TAG, LoggingMetaTags.ads, "Initial envelope retrieval skipped - conditions not met")
            return
        }
        triggerEnvelopeRetrieval("init")
    }

    /**
     * Resolves to true only if a non-null envelope arrived within the Prebid timeout.
     */
    fun setEnvelopeToPrefetchPrebid(): Deferred<Boolean> {
        return scope.async {
            val completion = CompletableDeferred<Boolean>()
            setPrebidUserIdentifier { prebidCompletion ->
                scope.launch {
                    completion.complete(prebidCompletion.await())
                }
            }
            completion.await()
        }
    }

    suspend fun setPrebidUserIdentifier(onComplete: ((Deferred<Boolean>) -> Unit)? = null) {
        val completion = CompletableDeferred<Boolean>()
        try {
            // Returns null both when the timeout elapses and when the deferred was completed with
            // null, for example on logout or a failed fetch; both cases take the timeout branch.
            val envelope = withTimeoutOrNull(
                liveRampConfig.config.prebidEnvelopeTimeoutMs.milliseconds
            ) { lraEnvelopeDeferred.await() }

            if (envelope == null) {
                logger.d(TAG, LoggingMetaTags.ads, "Timeout occurred, completing deferred but continuing to wait for envelope")
                completion.complete(false)
                // Reads lraEnvelopeDeferred when this coroutine runs, so it waits on whichever
                // instance is current then. If that deferred already holds null, it returns at
                // once and setEnvelopeAndPairIds does nothing.
                scope.launch {
                    try {
                        val envelope = lraEnvelopeDeferred.await()
                        setEnvelopeAndPairIds(envelope)
                        logger.d(TAG, LoggingMetaTags.ads, "Set LiveRamp envelope to prebid after timeout")
                    } catch (e: Exception) {
                        logger.e(TAG, LoggingMetaTags.ads, "Error waiting for envelope after timeout: ${e.message}")
                    }
                }
            } else {
                setEnvelopeAndPairIds(envelope)
                logger.d(TAG, LoggingMetaTags.ads, "Set LiveRamp envelope to prebid")
                completion.complete(true)
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ads, "Error in setting LiveRamp envelope: ${e.message}")
            completion.complete(false)
        }

        // The completion is always finished before the callback runs, so awaiting it inside the
        // callback does not suspend.
        onComplete?.invoke(completion)
    }
}
