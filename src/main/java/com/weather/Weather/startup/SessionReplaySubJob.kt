/*
 * Startup hook that sets up session replay in two phases and tears it down in a third. onCreate
 * checks the flags, the key and the config and stores a Settings snapshot. onStart needs that
 * snapshot: it watches consent and switches between shutting the SDK down and feeding it session
 * IDs. onStop stops that watching and then flushes. The lifecycle methods and the flow collectors
 * share the settings, bypassConsent, initialized and started fields, so onCreate must finish
 * before onStart starts any observation.
 */
package com.weather.Weather.startup

import com.amplitude.android.sessionreplay.config.MaskLevel
import com.weather.Weather.sessionreplay.SessionReplayConsent
import com.weather.Weather.sessionreplay.SessionReplayManager
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Drives the [SessionReplayManager] lifecycle during app startup.
 *
 * ## Lifecycle
 * - **[onCreate]** — reads the diagnostics and analytics flags, fetches the session replay API key
 *   and the Airlytics device ID, and builds a [Settings] snapshot. Does not initialize the SDK.
 * - **[onStart]** — observes user consent (bypassed in diagnostics mode). When consent is granted
 *   the SDK is initialized and the active session identifier is forwarded to
 *   [SessionReplayManager.setSessionId]; recording starts on the first one received. When consent
 *   is not granted the SDK is shut down.
 * - **[onStop]** — cancels the observation, then flushes any buffered replay data.
 *
 * ## Diagnostic mode
 * When diagnostics are enabled, consent is bypassed, a fixed sample rate of [SAMPLE_RATE_DEBUG]
 * is used and remote config is disabled. Otherwise the sample rate, mask level and remote config
 * come from `AnalyticsConfig`.
 *
 * If session replay is disabled by the feature flag (and diagnostics are off), or the API key is
 * null or empty, the subjob stays dormant.
 *
 * ## Session identifier
 * When mParticle is disabled the Hightouch session ID is used, otherwise the mParticle session
 * start time. The choice is captured at [onCreate] time into [Settings].
 */
class SessionReplaySubJob(
    private val logger: Logger,
    private val sessionReplayManager: SessionReplayManager,
    private val consent: SessionReplayConsent,
    private val keys: Keys,
    private val featureProvider: FeatureProvider,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val diagnosticsRepository: DiagnosticsRepository,
    dispatchers: AppDispatchers
) : LifeCycleSubJob {

    /**
     * Built only when every onCreate check passes. useHightouchSession is fixed here, so a later
     * change to the mParticle flag does not switch the session source during this run.
     */
    data class Settings(
        val apiKey: String,
        val deviceId: String?,
        val sampleRate: Double,
        val maskLevel: MaskLevel,
        val enableRemoteConfig: Boolean,
        val useHightouchSession: Boolean
    )

    companion object {
        private const val TAG = "SessionReplaySubJob"
        private const val SAMPLE_RATE_DEBUG = 1.0 // 100% in diagnostics mode
    }

    /**
     * All consent and session-ID collection runs in this scope on the default dispatcher, not on
     * the caller of onStart.
     */
    private val scope = createScope("SessionReplaySubJob", dispatcher = dispatchers.default)
    /**
     * Stays null when the flag is off or the key is missing, and onStart then returns without
     * observing anything.
     */
    private var settings: Settings? = null
    private var bypassConsent: Boolean = false
    /**
     * Volatile because flow collectors on the scope's dispatcher write these flags, while onStop
     * may read them from another thread.
     */
    @Volatile private var started = false
    @Volatile private var initialized = false
    private var observationJob: Job by cancelingJob()

    override suspend fun onCreate() {
        val startupTag = LoggingMetaTags.startup
        // first() suspends until the diagnostics flow emits, then keeps only that value. Later
        // toggles during the run are not seen.
        val diagnosticsEnabled = diagnosticsRepository.flow().first().isDiagnosticsEnabled
        val analyticsConfig = featureProvider.featureNow(AnalyticsFeatureKey).config
        // Diagnostics override the feature flag: with the flag off but diagnostics on, setup still
        // goes ahead.
        if (!diagnosticsEnabled && !analyticsConfig.isAmplitudeNorlaVoEnabled) {
            logger.d(TAG, startupTag) { "SessionReplay disabled via feature flag — skipping" }
            return
        }

        // Fetch the session replay API key.
        val sessionReplayApiKey = keys.amplitudeExperiments.key()
            .getOrNull()?.norlaVoApiKey
        // Covers both a failed key fetch (getOrNull gives null) and a fetched but empty key.
        if (sessionReplayApiKey.isNullOrEmpty()) {
            logger.w(TAG, startupTag) { "SessionReplay API key unavailable — skipping initialization" }
            return
        }

        val deviceId = analyticsIdentifierProvider.getAirlyticsId()

        val sampleRate = if (diagnosticsEnabled) SAMPLE_RATE_DEBUG
            else analyticsConfig.norlaVoSampleRate

        // valueOf needs an exact enum name. An unknown name, or one in a different case, throws,
        // and the code falls back to MEDIUM.
        val maskLevel = runCatching {
            MaskLevel.valueOf(analyticsConfig.norlaVoMaskLevel)
        }.getOrDefault(MaskLevel.MEDIUM)

        // Remote config is disabled in diagnostics mode.
        val enableRemoteConfig = !diagnosticsEnabled &&
            analyticsConfig.norlaVoFetchServerConfig

        // Kept for onStart, which initializes the SDK once consent is granted.
        settings = Settings(
            apiKey = sessionReplayApiKey,
            deviceId = deviceId,
            sampleRate = sampleRate,
            maskLevel = maskLevel,
            enableRemoteConfig = enableRemoteConfig,
            useHightouchSession = !analyticsConfig.mParticleEnabled
        )
        // Set last, so it is only true on the full success path along with settings.
        bypassConsent = diagnosticsEnabled
    }

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.startup) { "onStart" }
        val cfg = settings ?: return
        // flowOf(true) emits once. In diagnostics mode the SDK is therefore initialized once and
        // never shut down by consent.
        val consentFlow = if (bypassConsent) flowOf(true) else consent.isGranted
        // distinctUntilChanged keeps a repeated true from restarting the session subscription.
        // flatMapLatest cancels the session-ID collection as soon as consent turns false.
        observationJob = consentFlow
            .distinctUntilChanged()
            .flatMapLatest { consented ->

                if (!consented) {
                    // Does nothing until the SDK has been initialized, so a false value that
                    // arrives before any grant has no effect.
                    shutdown()
                    emptyFlow()
                } else {
                    // One-time SDK initialization; no-op if already initialized.
                    init(cfg)
                    // Observe session identifiers after consent is granted
                    val sessionFlow = if (cfg.useHightouchSession)
                        analyticsIdentifierProvider.getHightouchSessionIdFlow()
                    else
                        analyticsIdentifierProvider.getMParticleSessionStartTimeFlow()
                    // Nulls are dropped and repeats are skipped. For example, IDs A, A, B cause
                    // only two setSessionId calls.
                    sessionFlow
                        .filterNotNull()
                        .distinctUntilChanged()
                        .onEach { sessionId ->
                            sessionReplayManager.setSessionId(sessionId)
                            // Only the first ID starts recording; later IDs only update the
                            // session. After a shutdown, started is false again, so the next grant
                            // starts recording anew.
                            if (!started) {
                                sessionReplayManager.start()
                                started = true
                                logger.d(TAG, LoggingMetaTags.startup) {
                                    "SessionReplay started — sessionId=${sessionReplayManager.getSessionId()}"
                                }
                            }
                        }
                }
            }
            .launchIn(scope)
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.startup) { "onStop — flushing session replay" }
        // Waiting for the cancelled collector to finish keeps flush from overlapping a
        // setSessionId or start call that is still running.
        observationJob.cancelAndJoin()
        // Skipped when consent was never granted or was withdrawn, since shutdown clears
        // initialized.
        if (initialized) sessionReplayManager.flush()
    }

    private fun init(cfg: Settings) {
        if (!initialized) {
            sessionReplayManager.init(
                cfg.apiKey,
                cfg.deviceId,
                0L,
                cfg.sampleRate,
                cfg.maskLevel,
                cfg.enableRemoteConfig,
            )
            // Set only after init returns. If init throws, the flag stays false and the exception
            // ends the collection.
            initialized = true
            logger.d(TAG, LoggingMetaTags.startup) { "SessionReplay created — waiting for real session ID" }
        }
    }

    private fun shutdown() {
        if (initialized) {
            sessionReplayManager.shutdown()
            // Clearing both flags lets a later consent grant initialize and start the SDK again.
            initialized = false
            started = false
            logger.d(TAG, LoggingMetaTags.startup) { "SessionReplay shut down — consent not granted" }
        }
    }
}
