/*
 * Resolves TransUnion identities for the current user and publishes them on a state flow held in
 * the companion object, so every instance and the static accessor see the same value. `initialize`
 * builds three state flows from core events (email, privacy config, premium flag), handles their
 * starting values once, then reacts to later changes after a one-second debounce.
 * `handleIdentityUpdate` decides between clearing and fetching. `fetchIdentities` hashes the
 * inputs, queries the repository and publishes the result. It also wraps the work in a perf trace,
 * resetting and starting it before the fetch, then stamping and ending it.
 */
package com.weather.helios.module.transUnion

import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.common.recordIdentityKeys
import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.HashAlgorithm
import com.weather.helios.utils.RmidUtils
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class MainTransUnionService(
    private val transUnionRepository: TransUnionRepository,
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val heliosCoreService: TransUnionHeliosDeps,
) : TransUnionService {

    /**
     * Points at the companion's flow, so writes here are shared by every instance of this service.
     */
    private val _transUnionIdentities: MutableStateFlow<TransUnionIdentities?> = _TransUnionIdentitiesFlow

    override val transUnionIdentities: StateFlow<TransUnionIdentities?> = TransUnionIdentitiesFlow

    companion object {
        /**
         * Quiet period, in milliseconds, that the combined context must hold before a re-fetch
         * runs.
         */
        const val DEBOUNCE_TIMEOUT_FLOW = 1000L
        private const val TAG = "TransUnionService"
        private const val SOURCE = "TransUnion"
        private val _TransUnionIdentitiesFlow = MutableStateFlow<TransUnionIdentities?>(null)
        private val TransUnionIdentitiesFlow = _TransUnionIdentitiesFlow.asStateFlow()

        val transUnionIdentitiesFlow: StateFlow<TransUnionIdentities?> get() = TransUnionIdentitiesFlow
    }

    /**
     * A copy of the shared identity-resolution trace, given this source as its id and `sdkName`
     * attribute.
     */
    private val identityTrace = PerfTraceConstants.PERF_TRACE_NAME_IDENTITY_RESOLUTION.copy(
        attributes = mapOf("sdkName" to SOURCE),
        id = SOURCE,
    )

    @OptIn(FlowPreview::class)
    override fun initialize() {
        scope.launch {
            val cfg = heliosCoreService.getHeliosConfig()
            // Uses `map`, not `mapNotNull`, so any event on this flow that is not `OnUserUpdate`
            // sets the email to null rather than being skipped.
            val emailFlow = heliosCoreService.getEventFlowFor("ON_USER_UPDATE")
                .map { (it as? HeliosEvent.OnUserUpdate)?.email }
                .stateIn(scope, SharingStarted.Eagerly, cfg.generalConfig.email)
            val privacyFlow = heliosCoreService.getEventFlowFor("PRIVACY_UPDATE")
                .mapNotNull { (it as? HeliosEvent.PrivacyUpdate)?.privacyConfig }
                .stateIn(scope, SharingStarted.Eagerly, cfg.privacyConfig)
            val premiumFlow = heliosCoreService.getEventFlowFor("ON_PREMIUM_UPDATE")
                .mapNotNull { (it as? HeliosEvent.OnPremiumUpdate)?.isPremium }
                .stateIn(scope, SharingStarted.Eagerly, cfg.privacyConfig.adsFree)
            // Skips the seeded value, then nulls identities on every later email emission at once,
            // well before the debounced re-fetch below.
            emailFlow.drop(1).onEach {
                logger.d(TAG, LoggingMetaTags.ads) { "Identity changed — invalidating stale TransUnion identities until re-fetch." }
                _transUnionIdentities.value = null
            }.launchIn(this)
            // Handles the starting context directly. The `drop(1)` below then skips the combined
            // flow's first value, which is this same triple.
            handleIdentityUpdate(emailFlow.value, privacyFlow.value, premiumFlow.value, "init")
            // The last triple handled, kept only so `triggerFor` can label what changed.
            var previous = Triple(emailFlow.value, privacyFlow.value, premiumFlow.value)
            // Example: email changes, then premium changes 500 ms later. The debounce emits only
            // the final triple one second after the last change, and `triggerFor` reports
            // "userUpdate".
            combine(emailFlow, privacyFlow, premiumFlow) { email, privacy, premium -> Triple(email, privacy, premium) }
                .distinctUntilChanged()
                .drop(1)
                .debounce(DEBOUNCE_TIMEOUT_FLOW.milliseconds)
                .onEach {
                    val trigger = triggerFor(previous, it)
                    previous = it
                    // Privacy is re-read from the live config here instead of taken from the
                    // triple.
                    val privacy = heliosCoreService.getHeliosConfig().privacyConfig
                    handleIdentityUpdate(it.first, privacy, it.third, trigger)
                }
                .launchIn(this)
        }
    }

    /** What actually changed between two consecutive context triples, for trace attribution. */
    private fun triggerFor(
        previous: Triple<String?, HeliosConfig.PrivacyConfig, Boolean?>,
        current: Triple<String?, HeliosConfig.PrivacyConfig, Boolean?>,
    ): String = when {
        // Checks fields in order email, privacy, premium, so when several changed the first one
        // wins. When none differ, it falls through to "premiumUpdate".
        current.first != previous.first -> "userUpdate"
        current.second != previous.second -> "privacyUpdate"
        else -> "premiumUpdate"
    }

    private suspend fun handleIdentityUpdate(
        email: String?,
        privacyConfig: HeliosConfig.PrivacyConfig,
        isPremium: Boolean?,
        trigger: String,
    ) {
        // Case-insensitive substring test, so any regime name containing "us" counts.
        val isUsRegime = privacyConfig.privacyRegime.contains("us", ignoreCase = true)
        // A null `isPremium` counts as not premium.
        val adsFree = isPremium == true || privacyConfig.adsFree == true
        logger.d(TAG, LoggingMetaTags.ads) {
            "Email: $email AdsFree: ${privacyConfig.adsFree} isPremium: $isPremium " +
                "sod: ${privacyConfig.saleOfDataConsent} trigger: $trigger"
        }
        // Only an explicit `false` consent clears, not null. Clearing resets both the published
        // value and the repository's cache.
        if (privacyConfig.saleOfDataConsent == false || adsFree) {
            logger.d(TAG, LoggingMetaTags.ads) { "Privacy consent not given or premium. Clearing TransUnion identities." }
            _transUnionIdentities.value = null
            transUnionRepository.clearIdentityCache()
            return
        }
        // Fetches only under a US regime with consent explicitly `true`. Any other case leaves the
        // current identities as they are.
        if (isUsRegime && privacyConfig.saleOfDataConsent == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "US privacy regime and consent given. Fetching identities for email: $email" }
            fetchIdentities(email, trigger)
        }
    }

    private suspend fun fetchIdentities(email: String?, trigger: String) {
        // Reset before start so each fetch times a fresh trace run.
        heliosCoreService.perfMonitor.reset(identityTrace)
        heliosCoreService.perfMonitor.start(identityTrace)
        val cfg = heliosCoreService.getHeliosConfig()
        // The ad id is sent hashed with SHA-256 when hashing succeeds, otherwise raw. The email
        // has no such fallback and becomes null if hashing returns null.
        val adId = cfg.generalConfig.adId?.let { RmidUtils.getHashId(it, HashAlgorithm.SHA256.key, Charsets.UTF_8) ?: it }
        val hashedEmail = email?.let { RmidUtils.getHashId(it, HashAlgorithm.SHA256.key, Charsets.UTF_8) }

        // Names which inputs were sent, in the order email then adId. It is empty when neither is
        // available.
        val identifiers = buildList {
            if (hashedEmail != null) add("email")
            if (adId != null) add("adId")
        }
        logger.d(TAG, LoggingMetaTags.ads) { "Fetching TransUnion identities for email: $email, adId: $adId" }
        val fetchResult = transUnionRepository.getIdentities(hashedEmail, adId)
        val identities = fetchResult.identities
        // Published even when null, replacing any earlier identities.
        _transUnionIdentities.value = identities
        logger.d(TAG, LoggingMetaTags.ads) { "Fetched TransUnion identities: $identities (source=${fetchResult.source})" }

        // Record which identity keys were resolved and where they came from.
        val identityKeys = identityKeysOf(identities)
        // Maps the repository's fetch source to the label recorded on the trace and in the
        // identity-key record.
        val source = when (fetchResult.source) {
            IdentitiesFetchSource.LIVE -> "onDemand"
            IdentitiesFetchSource.CACHED -> "cache"
            IdentitiesFetchSource.CACHED_FALLBACK -> "cacheFallback"
        }
        heliosCoreService.perfMonitor.recordIdentityKeys(
            SOURCE,
            identifiers,
            identityKeys,
            trigger,
            source,
        )
        // Stamp the resolved keys, source and trigger onto the running trace.
        heliosCoreService.perfMonitor.updateAttributes(
            identityTrace,
        ) { attributes ->
            attributes + mapOf(
                "identityKeys" to identityKeys.joinToString(","),
                "identitySource" to source,
                "trigger" to trigger,
            )
        }
        // Closes the trace only after the attributes above are applied.
        heliosCoreService.perfMonitor.end(identityTrace)
    }

    /** The identity keys present in [identities] — a subset of `{truAudienceID, l2, l3}`. */
    internal fun identityKeysOf(identities: TransUnionIdentities?): List<String> =
        buildList {
            // Fixed key order. A null `identities` yields an empty list.
            if (identities?.truAudienceID != null) add("truAudienceID")
            if (identities?.l2 != null) add("l2")
            if (identities?.l3 != null) add("l3")
        }
}
