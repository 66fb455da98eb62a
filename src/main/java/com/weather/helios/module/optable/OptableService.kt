/*
 * Links the Optable SDK to the app's identity and ad state and pushes the resulting targeting to
 * the prebid manager as ORTB JSON plus GAM keywords. initialize creates the SDK within a timeout.
 * initListeners merges user, privacy and premium events into debounced calls to
 * handleIdentityUpdate, which either clears EIDs or starts identifyAndTarget. The identify path
 * flows through runIdentifyAndTarget, identify, runTargeting and applyOrHealTargeting. The applied
 * targeting, its EID count and the identity generation are shared state guarded by targetingMutex,
 * and the volatile premium flag is re-read after every suspension. Until initialize has assigned
 * the SDK, identify runs return at once.
 */
package com.weather.helios.module.optable

import android.content.Context
import androidx.annotation.VisibleForTesting
import co.optable.sdk.OptableIdentifier
import co.optable.sdk.OptableSDK
import co.optable.sdk.OptableTargeting
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.common.recordIdentityKeys
import com.weather.helios.config.HeliosConfig.GeneralConfig
import com.weather.helios.config.HeliosConfig.PrivacyConfig
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.transUnion.MainTransUnionService
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * The open members are the points that touch the SDK or clear state, so a subclass can replace
 * them without a real SDK.
 */
open class OptableService(
    internal val heliosCoreService: OptableHeliosDeps,
    internal val optableConfig: OptableConfig,
    internal val context: Context,
    private val scope: CoroutineScope,
    internal val logger: Logger,
) {
    /**
     * Assigned only inside the job launched by initialize; readCachedTargeting, identify and
     * fetchTargeting use it unguarded and are reached only after isSdkInitialized returned true.
     */
    @VisibleForTesting
    internal lateinit var sdk: OptableSDK

    /**
     * Holds the listener coroutine launched by initListeners and is reassigned on each call.
     */
    private var job by cancelingJob()

    /**
     * Set to true when initialize returns, whether the SDK was created, failed or timed out;
     * runIdentifyAndTarget waits on this rather than on the SDK itself.
     */
    internal val optableInitialized = MutableStateFlow(false)

    /**
     * The targeting currently applied, or null after clearEids; written only through
     * setAppliedTargeting.
     */
    internal val latestTargeting = MutableStateFlow<OptableTargeting?>(null)

    // Serializes reads and writes of the applied targeting and the identity generation.
    private val targetingMutex = Mutex()

    /**
     * Used as the perf trace id, the sdkName attribute and the name passed to recordIdentityKeys.
     */
    internal val name = "Optable"

    // Performance trace spanning the whole identity resolution chain.
    private val identityTrace = PerfTraceConstants.PERF_TRACE_NAME_IDENTITY_RESOLUTION.copy(
        attributes = mapOf("sdkName" to name),
        id = name,
    )

    // Number of Optable EIDs in the currently applied targeting.
    @VisibleForTesting
    internal var appliedOptableEidCount: Int = 0

    // Incremented by clearEids; targeting fetched under an older generation is discarded.
    @Volatile
    internal var identityGeneration: Int = 0

    // Whether the user is premium or ads-free; checked before any targeting is applied.
    @Volatile
    @VisibleForTesting
    internal var premiumOrAdsFree: Boolean = false

    // The resolved Optable A/B variant for the current identity, or null when none was resolved.
    @Volatile
    @VisibleForTesting
    internal var currentAbVariant: String? = null

    /**
     * True only after createSdk returned inside initialize, so a failed or still-running init
     * reads false.
     */
    internal open fun isSdkInitialized(): Boolean = ::sdk.isInitialized

    /**
     * Labels a change by the first differing component in priority order: email, then privacy
     * config, otherwise premium. For example, if email and privacy both changed in one debounced
     * batch, the result is "userUpdate".
     */
    private fun triggerFor(
        previous: Triple<String?, PrivacyConfig, Boolean?>,
        current: Triple<String?, PrivacyConfig, Boolean?>
    ): String = when {
        current.first != previous.first -> "userUpdate"
        current.second != previous.second -> "privacyUpdate"
        else -> "premiumUpdate"
    }

    /**
     * Example: with timeoutInMs 3000 and SDK creation taking 5000 ms, this returns after about
     * 3000 ms with optableInitialized true, and sdk becomes usable only when the background job
     * finishes.
     */
    suspend fun initialize() {
        val initTrace = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(
            attributes = mapOf("sdkName" to name),
            id = name,
        )
        val initErrorTrace = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR.copy(
            attributes = mapOf("sdkName" to name),
            id = name,
        )
        heliosCoreService.perfMonitor.reset(initTrace, initErrorTrace)
        heliosCoreService.perfMonitor.start(initTrace, initErrorTrace)
        // Launched in the service scope rather than as a child of the caller, so the timeout below
        // cancels only the join and never the SDK creation.
        val initJob = scope.launch {
            // A throwing createSdk leaves sdk unassigned and ends the error trace instead of the
            // success trace.
            runCatching {
                sdk = createSdk(optableConfig.config.host, this@OptableService)
            }.onSuccess {
                heliosCoreService.perfMonitor.end(initTrace)
            }.onFailure {
                heliosCoreService.perfMonitor.end(initErrorTrace)
            }
        }
        // Bound initialization by the timeout; a slow init keeps running in the background.
        val completed = withTimeoutOrNull(optableConfig.config.timeoutInMs.milliseconds) {
            initJob.join()
        }
        // withTimeoutOrNull returns null only when the join did not finish within the timeout.
        if (completed == null) {
            logger.d(TAG, LoggingMetaTags.ads) { "Optable init timed out; continuing initialization in background." }
        }
        // Releases every coroutine blocked on optableInitialized.first, even when the SDK is not
        // yet usable.
        optableInitialized.value = true
    }

    /**
     * The three state flows below live in the launched coroutine, so they stop together with job.
     */
    fun initListeners() {
        job = scope.launch {
            // Seed with the current config so already-satisfied consent is processed on the
            // first emission.
            val initialConfig = heliosCoreService.getHeliosConfig()
            // An event that is not OnUserUpdate maps to a null email, and the state flow starts
            // from the email in the current config.
            val onUserUpdate = heliosCoreService.getEventFlowFor("ON_USER_UPDATE")
                .map { (it as? HeliosEvent.OnUserUpdate)?.email }
                .stateIn(this, SharingStarted.Eagerly, initialConfig.generalConfig.email)
            val onPrivacyUpdate = heliosCoreService.getEventFlowFor("PRIVACY_UPDATE")
                .mapNotNull { (it as? HeliosEvent.PrivacyUpdate)?.privacyConfig }
                .stateIn(this, SharingStarted.Eagerly, initialConfig.privacyConfig)
            // The premium state is seeded from the config's adsFree value, because no separate
            // premium flag is read at start.
            val onPremiumUpdate = heliosCoreService.getEventFlowFor("ON_PREMIUM_UPDATE")
                .mapNotNull { (it as? HeliosEvent.OnPremiumUpdate)?.isPremium }
                .stateIn(this, SharingStarted.Eagerly, initialConfig.privacyConfig.adsFree)
            // The three sources can emit in a burst; debounce coalesces it into one processed value.
            var previous = Triple(onUserUpdate.value, onPrivacyUpdate.value, onPremiumUpdate.value)
            // The first debounced value is always handled as "cacheSeed" with no cache clear,
            // whatever previous holds.
            var isInitialEmission = true
            // Each state flow already holds a value, so combine emits immediately. Identical
            // triples are dropped, and only the last triple of a burst survives the 1000 ms
            // debounce. Example: an email change followed 300 ms later by a privacy change
            // produces one call with trigger "userUpdate" and a cache clear.
            combine(onUserUpdate, onPrivacyUpdate, onPremiumUpdate) { general, privacy, premium ->
                Triple(general, privacy, premium)
            }
                .distinctUntilChanged()
                .debounce(DEBOUNCE_TIMEOUT_MS.milliseconds)
                .onEach { current ->
                    if (isInitialEmission) {
                        isInitialEmission = false
                        handleIdentityUpdate(current.first, current.second, isPremium = current.third, trigger = "cacheSeed")
                    } else {
                        // The cache is cleared first only when the email changed, so targeting
                        // cached for the previous user is never applied to the new one.
                        handleIdentityUpdate(
                            current.first,
                            current.second,
                            isPremium = current.third,
                            trigger = triggerFor(previous, current),
                            clearCacheFirst = current.first != previous.first,
                        )
                    }
                    // onEach runs each suspending handleIdentityUpdate to completion before the
                    // next value, so previous always matches the last handled triple.
                    previous = current
                }
                .launchIn(this)
        }
    }

    // Consent and premium gate, then A/B bucket, then identify and target.
    private suspend fun handleIdentityUpdate(
        email: String?,
        privacyConfig: PrivacyConfig,
        isPremium: Boolean?,
        trigger: String,
        clearCacheFirst: Boolean = false,
    ) {
        // Record the effective premium state before any suspension point.
        val effectivePremium = isPremium == true || privacyConfig.adsFree == true
        // A null isPremium or null adsFree counts as not premium. For example, isPremium=null with
        // adsFree=true gives true. The flag stops an identify run already in flight at its next
        // checkpoint.
        premiumOrAdsFree = effectivePremium
        logger.d(TAG, LoggingMetaTags.ads) {
            "Optable identity reconcile ($trigger) — email: $email, sod: ${privacyConfig.saleOfDataConsent}, adsFree: ${privacyConfig.adsFree}, isPremium: $isPremium"
        }
        // Consent must be exactly true; both null and false take this branch.
        if (privacyConfig.saleOfDataConsent != true || effectivePremium) {
            currentAbVariant = null
            logger.d(TAG, LoggingMetaTags.ads) {
                val reason = if (effectivePremium) "user is premium (ads-free)" else "consent not given"
                "$reason — clearing Optable EIDs."
            }
            clearEids()
            return
        }

        // Resolves to null outside the US, and null proceeds exactly like treatment because only
        // "control" stops here.
        val variant = resolveOptableAbVariant(privacyConfig)
        currentAbVariant = variant
        if (variant == VARIANT_CONTROL) {
            // The control bucket gets no Optable identify or targeting.
            logger.d(TAG, LoggingMetaTags.ads) { "Optable A/B: control bucket — clearing/skipping identify." }
            clearEids()
            return
        }

        // clearEids bumps the generation, so fetches still running for the old email are
        // discarded, and it empties the SDK cache that readCachedTargeting would otherwise return.
        if (clearCacheFirst) clearEids()
        // Runs after any clearEids above, so the generation snapshot taken inside already includes
        // that increment.
        identifyAndTarget(email, trigger)
    }

    // Only US users are bucketed; without an experiments module, or on timeout, the user is in treatment.
    private suspend fun resolveOptableAbVariant(privacyConfig: PrivacyConfig): String? {
        // Exact, case-sensitive comparison; a null country also yields null.
        if (privacyConfig.geoIPCountry != "US") return null
        val experiments = heliosCoreService.experiments ?: return VARIANT_TREATMENT
        // The elvis applies to both a timeout and a null result from the experiments overload, so
        // either one yields treatment.
        return withTimeoutOrNull(EXPERIMENT_RESOLVE_TIMEOUT_MS.milliseconds) {
            resolveOptableAbVariant(experiments)
        } ?: VARIANT_TREATMENT
    }

    /**
     * The increment makes every earlier generation snapshot stale. Example: a fetch started at
     * generation 3 finishes after this call moved it to 4, so applyOrHealTargeting discards it.
     * Prebid is then given null JSON and no keywords.
     */
    open suspend fun clearEids() {
        targetingMutex.withLock {
            identityGeneration += 1
            setAppliedTargeting(null, 0)
        }
        // Guarded because clearEids can run from the listeners before the SDK exists.
        if (::sdk.isInitialized) sdk.targetingClearCache()
        heliosCoreService.prebidManager?.updateOptableOrtbTargeting(null, emptyMap())
        logger.d(TAG, LoggingMetaTags.ads) { "Cleared Optable EIDs." }
    }

    /**
     * Reads sdk directly, so it must only be called once isSdkInitialized is true.
     */
    internal open fun readCachedTargeting(): OptableTargeting? = sdk.targetingFromCache()

    /**
     * Returns immediately; the work runs in the service scope with the generation current at call
     * time.
     */
    open fun identifyAndTarget(email: String?, trigger: String = "userUpdate") {
        // Snapshot the generation at call time so a later identity change is detectable.
        val generation = identityGeneration
        scope.launch {
            runIdentifyAndTarget(email, trigger, generation = generation)
        }
    }

    private suspend fun runIdentifyAndTarget(email: String?, trigger: String, isRetry: Boolean = false, generation: Int) {
        // Returns before starting the trace, so with no SDK nothing is traced and no retry is
        // scheduled.
        if (!isSdkInitialized()) return
        // A retry continues the identity trace of the first attempt.
        if (!isRetry) {
            // Reset then start only on a first attempt; the retry keeps adding to the same open
            // trace.
            heliosCoreService.perfMonitor.reset(identityTrace)
            heliosCoreService.perfMonitor.start(identityTrace)
        }
        // Two gates: the flag written by handleIdentityUpdate and the live config, both checked
        // before any SDK read.
        if (premiumOrAdsFree) {
            logger.d(TAG, LoggingMetaTags.ads) { "User is premium (ads-free); skipping Optable identify/targeting." }
            return
        }
        if (heliosCoreService.getHeliosConfig().privacyConfig.adsFree == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "User is premium (ads-free); skipping Optable identify/targeting." }
            return
        }
        // Cache seed: apply now, refresh via identify and targeting below.
        val cachedTargeting = readCachedTargeting()
        // When true, the trace has already ended with source "cache", and the end below is
        // skipped.
        var cacheApplied = false
        if (cachedTargeting != null) {
            val cachedOrtb2 = cachedTargeting.parseOrtb2()
            val applied =
                targetingMutex.withLock {
                    // Rejects the cached seed if clearEids ran since the snapshot, or if the user
                    // became premium meanwhile.
                    if (generation != identityGeneration || premiumOrAdsFree) {
                        false
                    } else {
                        setAppliedTargeting(cachedTargeting, cachedOrtb2.optableEidCountIn())
                        true
                    }
                }
            if (applied) {
                logger.d(TAG, LoggingMetaTags.ads) { "Applying Optable cached targeting. ${cachedTargeting.openRtbJson}" }
                // Prebid is updated outside the mutex, so the lock is held only for the field
                // writes.
                heliosCoreService.prebidManager?.updateOptableOrtbTargeting(cachedTargeting.openRtbJson, buildGamKeywords(cachedTargeting, cachedOrtb2))
                heliosCoreService.perfMonitor.updateAttributes(identityTrace) { attrs ->
                    attrs + mapOf("identitySource" to "cache", "trigger" to trigger)
                }
                cacheApplied = true
                heliosCoreService.perfMonitor.end(identityTrace)
            }
        }
        // Reports "cache" whenever a cached value existed, even if the generation check rejected
        // it.
        val identitySource = if (cachedTargeting != null) "cache" else "onDemand"
        val general = heliosCoreService.getHeliosConfig().generalConfig

        // Usually returns at once, since initialize sets the flag before returning; on timeout the
        // run continues anyway.
        withTimeoutOrNull(optableConfig.config.timeoutInMs.milliseconds) {
            coroutineScope {
                // Wait for the SDK initialization to finish.
                optableInitialized.first { it }
            }
        }

        // Re-checks after the suspension above, because handleIdentityUpdate may have flipped the
        // flag meanwhile.
        if (premiumOrAdsFree) {
            logger.d(TAG, LoggingMetaTags.ads) { "Became premium during identity resolution; skipping Optable identify/targeting." }
            return
        }
        if (heliosCoreService.getHeliosConfig().privacyConfig.adsFree == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "Became premium during identity resolution; skipping Optable identify/targeting." }
            return
        }

        // A one-time read of both sources; null means that source has not produced data yet.
        val transUnionIdentities = MainTransUnionService.transUnionIdentitiesFlow.value
        val gamId = heliosCoreService.weatherFx?.getAaIdData()?.ids?.GAM
        // Live data is complete when both TransUnion and GAM ids are present; a retry counts as complete.
        val hasLiveData = (transUnionIdentities != null && gamId != null) || isRetry
        // Email comes first, then the custom ids. The list is empty when email is null and no
        // template resolves to a value.
        val ids = buildList<OptableIdentifier> {
            if (email != null) add(OptableIdentifier.Email(email))
            addAll(
                buildCustomIdentifiers(
                    optableConfig.config.customIds,
                    general,
                    gamId,
                    transUnionIdentities?.l2,
                    transUnionIdentities?.l3,
                )
            )
        }
        // These keys are used for logging, the trace and recordIdentityKeys.
        val identityKeys = identifierKeys(ids)

        if (ids.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.ads) { "No Optable identifiers available; skipping identify." }
        } else {
            // Launched in the service scope, so the work outlives this call; with a cached seed
            // this call does not wait for it at all.
            val work = scope.launch {
                val identified = identify(ids)
                logger.d(TAG, LoggingMetaTags.ads) {
                    "Optable identify ${if (identified) "success" else "failure"} with IDs: ${identityKeys.joinToString(",")}"
                }
                if (identified) {
                    // hasLiveData becomes allowRefresh. With a cached seed and incomplete data,
                    // the targeting fetch is skipped and left to the retry.
                    runTargeting(ids, cachedTargeting, hasLiveData, generation, trigger, identitySource)
                }
            }
            // Without a cached seed, wait (bounded) for the initial identity resolve.
            if (cachedTargeting == null) {
                // The timeout only stops waiting; the launched work keeps running.
                withTimeoutOrNull(optableConfig.config.timeoutInMs.milliseconds) {
                    work.join()
                }
            }
        }

        // Example: on a first attempt without GAM data and without a cache, hasLiveData is false
        // and the trace stays open. The retry then passes isRetry, so hasLiveData is true and the
        // retry ends the trace.
        if (hasLiveData && !cacheApplied) {
            heliosCoreService.perfMonitor.updateAttributes(identityTrace) {
                it + mapOf("identityKeys" to identityKeys.joinToString(","), "identitySource" to identitySource, "trigger" to trigger)
            }
            heliosCoreService.perfMonitor.end(identityTrace)
        }

        // Missing TransUnion or GAM data: wait for it in the background and run once more as a retry.
        if (!isRetry && (transUnionIdentities == null || gamId == null)) {
            // A single timeout bounds both waits together. The retry check runs even if the data
            // never arrived, and a null weatherFx skips the GAM wait.
            scope.launch {
                withTimeoutOrNull(optableConfig.config.timeoutInMs.milliseconds) {
                    if (transUnionIdentities == null) {
                        MainTransUnionService.transUnionIdentitiesFlow.first { it != null }
                    }
                    if (gamId == null) {
                        heliosCoreService.weatherFx?.getAaIdFlow()?.first { it?.ids?.GAM != null }
                    }
                }
                val retryConfig = heliosCoreService.getHeliosConfig()
                // Requires adsFree to be exactly false, so a null adsFree blocks the retry, unlike
                // the gates above.
                if (retryConfig.privacyConfig.saleOfDataConsent == true && retryConfig.privacyConfig.adsFree == false && !premiumOrAdsFree) {
                    val retryEmail = retryConfig.generalConfig.email
                    logger.d(TAG, LoggingMetaTags.ads) { "Missing data now available, re-running Optable identify and targeting." }
                    // Uses the current generation and current config email rather than the
                    // originals. isRetry=true prevents any further retry, so each first attempt
                    // schedules at most one retry.
                    runIdentifyAndTarget(retryEmail, trigger = "retry", isRetry = true, generation = identityGeneration)
                }
            }
        }
    }

    /**
     * Reached only after identify succeeded; decides whether to fetch fresh targeting and hands
     * the result to applyOrHealTargeting.
     */
    internal suspend fun runTargeting(
        ids: List<OptableIdentifier>,
        cachedTargeting: OptableTargeting?,
        allowRefresh: Boolean,
        generation: Int,
        trigger: String,
        identitySource: String,
    ) {
        if (premiumOrAdsFree) {
            logger.d(TAG, LoggingMetaTags.ads) { "Became premium during identify/targeting; skipping Optable targeting apply." }
            return
        }
        // Skips the fetch because the cached seed is already applied and the retry will refresh it
        // once data is complete.
        if (cachedTargeting != null && !allowRefresh) {
            logger.d(TAG, LoggingMetaTags.ads) { "Optable identify complete; using cached targeting, deferring refresh to the resolved cycle." }
            return
        }
        // Suspends until the SDK callback fires; the result may be null.
        val newTargeting = fetchTargeting(ids)
        applyOrHealTargeting(newTargeting, generation, ids, trigger, identitySource)
    }

    // Applies `fresh` only if it carries at least as many Optable EIDs as the applied targeting.
    // A poorer result is discarded and the SDK cache it was persisted into is cleared; a result
    // fetched under a stale identity or for a premium user is discarded the same way.
    private suspend fun applyOrHealTargeting(fresh: OptableTargeting?, generation: Int, ids: List<OptableIdentifier>, trigger: String, identitySource: String) {
        val freshOrtb2 = fresh.parseOrtb2()
        val freshCount = freshOrtb2.optableEidCountIn()
        // Example: an EID with source "example.com" and mm 2 becomes "example.com:2"; without mm
        // it becomes just "example.com". Non-string mm values are stringified.
        val eidMatchers = freshOrtb2.optableEidsIn().map { e ->
            val source = e.optString("source")
            val matcher = e.opt("mm")?.toString()?.takeIf { it.isNotEmpty() }
            if (matcher != null) "$source:$matcher" else source
        }
        heliosCoreService.perfMonitor.recordIdentityKeys(name, identifierKeys(ids), eidMatchers, trigger, identitySource)

        // Set inside the lock and acted on after it, so the SDK call never runs while holding the
        // mutex.
        var incompleteApply = false
        val applied = targetingMutex.withLock {
            // Cache clearing applies only to a non-null stale result; a null one has nothing to
            // clear.
            if (premiumOrAdsFree || generation != identityGeneration) {
                incompleteApply = fresh != null
                logger.d(TAG, LoggingMetaTags.ads) { "Optable identity/premium changed during targeting fetch; discarding the now-stale targeting and clearing the SDK cache it was persisted into." }
                false
            } else if (fresh == null) {
                logger.d(TAG, LoggingMetaTags.ads) { "Optable targeting returned nothing; keeping current targeting." }
                false
            } else if (freshCount >= appliedOptableEidCount) {
                setAppliedTargeting(fresh, freshCount)
                true
            } else {
                incompleteApply = true
                logger.d(TAG, LoggingMetaTags.ads) { "Optable targeting dropped eids below the applied targeting; keeping it and clearing the poorer SDK cache." }
                false
            }
        }
        // The SDK cache is cleared outside the mutex.
        if (incompleteApply) clearCachedTargeting()
        // Like the cached path, prebid is updated only after the lock is released.
        if (applied && fresh != null) {
            heliosCoreService.prebidManager?.updateOptableOrtbTargeting(fresh.openRtbJson, buildGamKeywords(fresh, freshOrtb2))
            logger.d(TAG, LoggingMetaTags.ads) { "Optable targeting applied." }
        }
    }

    // GAM keywords = the targeting's own GAM keywords plus the encoded Optable EIDs under a dedicated key.
    @VisibleForTesting
    internal fun buildGamKeywords(targeting: OptableTargeting): Map<String, List<String>> = buildGamKeywords(targeting, targeting.parseOrtb2())

    private fun buildGamKeywords(targeting: OptableTargeting, ortb2: JSONObject?): Map<String, List<String>> {
        if (ortb2 == null) return targeting.gamTargetingKeywords // null ortb2 → no encoded EIDs to add
        val eidKeywords = buildEidTargeting(
            targetingData = ortb2,
            eidKey = optableConfig.config.eidKey,
            eidAbbreviations = optableConfig.config.eidAbbreviations,
            eidDelimiter = optableConfig.config.eidDelimiter,
            eidSourcePlaceholder = optableConfig.config.eidSourcePlaceholder,
            eidMatcherPlaceholder = optableConfig.config.eidMatcherPlaceholder,
            eidMmPlaceholder = optableConfig.config.eidMmPlaceholder,
        )
        // On a key collision the EID keywords win, because map plus takes the right-hand value.
        return targeting.gamTargetingKeywords + eidKeywords
    }

    // Builds Optable custom identifier list from the configured templates.
    // Positional: first entry → "c", second → "c1", third → "c2", etc.
    // Override `templates` with an empty list to emit no customIdentifiers.
    @VisibleForTesting
    internal fun buildCustomIdentifiers(
        templates: List<String>,
        generalConfig: GeneralConfig,
        gamId: String? = null,
        tacL2: String? = null,
        tacL3: String? = null,
    ): List<OptableIdentifier.Custom> {
        // userId only matters through the slot rule below; its own placeholder is still
        // substituted normally.
        val hasUserId = generalConfig.userId != null
        // A template must equal a placeholder exactly; any other string finds no entry and is
        // dropped.
        val substitutions = mapOf(
            // An mpId of "0" counts as absent.
            "{{mpid}}" to if (generalConfig.mpId == "0") null else generalConfig.mpId,
            "{{userId}}" to generalConfig.userId,
            "{{adId}}" to gamId,
            "{{tacL2}}" to tacL2,
            "{{tacL3}}" to tacL3,
        )
        // Example: with templates ["{{mpid}}","{{adId}}","{{tacL2}}"], userId set, mpId "0", gamId
        // "g" and tacL2 "t", index 0 is dropped as absent and index 1 by the userId rule. The only
        // result is Custom("c2","t"), so keys keep their slot index even after earlier slots are
        // dropped.
        return templates.mapIndexedNotNull { index, template ->
            // The second template slot is dropped when a userId is present.
            if (hasUserId && index == 1) return@mapIndexedNotNull null
            // Blank and missing values are both skipped, so no identifier is ever sent with an
            // empty value.
            val value = substitutions[template]?.takeIf { it.isNotBlank() } ?: return@mapIndexedNotNull null
            OptableIdentifier.Custom(key = if (index == 0) "c" else "c$index", value = value,)
        }
    }

    /**
     * Encodes each Optable-inserted EID as "o", then the source abbreviation, then the matcher
     * abbreviation, then mm, joined by the delimiter. Example: with delimiter "_", abbreviations
     * {"a.com":"a","m.com":"m"} and an EID with source a.com, matcher m.com and mm 3, the result
     * is "o_a_m_3". Unknown sources or matchers fall back to their placeholders.
     */
    @VisibleForTesting
    internal fun buildEidTargeting(
        targetingData: JSONObject,
        eidKey: String,
        eidAbbreviations: Map<String, String>,
        eidDelimiter: String,
        eidSourcePlaceholder: String,
        eidMatcherPlaceholder: String,
        eidMmPlaceholder: String,
    ): Map<String, List<String>> {
        val entries = targetingData.optableEidsIn().map { e ->
            val source = e.optString("source")
            // Treat "" (and null) as absent so the matcher placeholder applies either way.
            val matcher = e.optString("matcher").takeIf { it.isNotEmpty() }
            val mm = e.opt("mm")?.toString()?.takeIf { it.isNotEmpty() }
            listOf("o", eidAbbreviations[source] ?: eidSourcePlaceholder, if (matcher != null) eidAbbreviations[matcher] ?: eidMatcherPlaceholder else eidMatcherPlaceholder, mm ?: eidMmPlaceholder).joinToString(eidDelimiter)
        }
        // Returns an empty map rather than eidKey with an empty list, so no empty keyword is sent.
        if (entries.isEmpty()) return emptyMap()
        // Duplicates collapse and sorting makes the result independent of EID order in the JSON.
        val values = entries.distinct().sorted()
        return mapOf(eidKey to values)
    }

    /**
     * Maps an Email to "email" and a Custom to its key. Any other identifier maps to its class
     * simple name, or "" when that name is null.
     */
    internal fun identifierKeys(ids: List<OptableIdentifier>): List<String> = ids.map { id ->
        when (id) {
            is OptableIdentifier.Email -> "email"
            is OptableIdentifier.Custom -> id.key
            else -> id::class.simpleName ?: ""
        }
    }

    /**
     * A null targeting, a null JSON string or malformed JSON all yield null instead of throwing.
     */
    private fun OptableTargeting?.parseOrtb2(): JSONObject? = this?.openRtbJson?.let { json ->
        runCatching { JSONObject(json) }.getOrNull()
    }

    /**
     * Entries of user.eids that are not objects are skipped, and only those whose inserter equals
     * OPTABLE_INSERTER are kept.
     */
    private fun JSONObject?.optableEidsIn(): List<JSONObject> {
        val eids = this?.optJSONObject("user")?.optJSONArray("eids") ?: return emptyList()
        return (0 until eids.length()).mapNotNull { eids.optJSONObject(it) }.filter { it.optString("inserter") == OPTABLE_INSERTER }
    }

    /**
     * The count compared against appliedOptableEidCount in the at-least-as-many rule.
     */
    private fun JSONObject?.optableEidCountIn(): Int = optableEidsIn().size

    /**
     * Every caller in this class runs it under targetingMutex, so the targeting and its count
     * always change together.
     */
    private fun setAppliedTargeting(targeting: OptableTargeting?, eidCount: Int) {
        latestTargeting.value = targeting
        appliedOptableEidCount = eidCount
    }

    /**
     * Zero for null targeting, unparsable JSON or JSON without Optable EIDs.
     */
    @VisibleForTesting
    internal fun optableEidCount(targeting: OptableTargeting?): Int = targeting.parseOrtb2().optableEidCountIn()

    /**
     * Wraps the SDK callback as a suspend call. If the coroutine is cancelled first, the later
     * resume is ignored.
     */
    internal open suspend fun identify(ids: List<OptableIdentifier>): Boolean = suspendCancellableCoroutine { cont ->
        sdk.identify(ids) { success -> cont.resume(success) }
    }

    /**
     * Same callback bridge as identify; a null targeting is passed through unchanged.
     */
    internal open suspend fun fetchTargeting(ids: List<OptableIdentifier>): OptableTargeting? = suspendCancellableCoroutine { cont ->
        sdk.targeting(ids) { targeting -> cont.resume(targeting) }
    }

    /**
     * Guarded like clearEids, since it can be reached when SDK creation failed.
     */
    internal open fun clearCachedTargeting() {
        if (::sdk.isInitialized) sdk.targetingClearCache()
    }

    companion object {
        /**
         * Quiet period the combined identity triple must hold before it is processed.
         */
        @VisibleForTesting
        const val DEBOUNCE_TIMEOUT_MS = 1000L
        /**
         * Bound on the A/B lookup; when it is exceeded the user is treated as treatment.
         */
        @VisibleForTesting
        const val EXPERIMENT_RESOLVE_TIMEOUT_MS = 500L
        private const val TAG = "OptableService"
        /**
         * Compared exactly against each EID's inserter field to decide which EIDs count as
         * Optable's.
         */
        private const val OPTABLE_INSERTER = "priritra.co"
        /**
         * Only this variant blocks identify; treatment and null both proceed.
         */
        private const val VARIANT_CONTROL = "control"
        private const val VARIANT_TREATMENT = "treatment"
    }
}
