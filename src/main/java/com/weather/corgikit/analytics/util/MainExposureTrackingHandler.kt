/*
 * Sends an Amplitude `$exposure` event for each active experiment at most once per session id and
 * feature name. `init` performs one-time setup under a mutex, then launches a job that waits for
 * the API service and reacts to every change in either the active experiments or the current
 * session. For each session and feature pair not seen before, it builds and sends the event
 * through the retrier, and it logs any failure to the logger adapters whose filters accept it.
 * `setUserId` can be called at any time, and each event uses the user id current when it is built.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.implementation.AmplitudeEventBody
import com.weather.corgikit.analytics.implementation.AmplitudeExposureApiService
import com.weather.corgikit.analytics.implementation.AmplitudeExposureEvent
import com.weather.corgikit.analytics.implementation.AmplitudeExposureProperties
import com.weather.corgikit.analytics.implementation.ExposureEventContext
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.experiments.Experiments
import com.weather.experiments.logging.LoggingMetaTags
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * Default [ExposureTrackingHandler] that sends Amplitude `$exposure` events for active experiments,
 * once per session and feature.
 */
internal class MainExposureTrackingHandler(
    private val experiments: Experiments,
    private val apiService: DeferredValue<AmplitudeExposureApiService>,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger,
    private val analyticsSessionDataStore: AnalyticsSessionDataStore,
    private val retrier: NetworkRetrier
) : ExposureTrackingHandler {

    private var trackingJob by cancelingJob()
    /**
     * Guarded by `initMutex`, so only the first `init` call with a non-empty device id starts
     * tracking.
     */
    private var isInitialized = false
    @Volatile
    private var latestUserId: String? = null

    // Keys of the form "<sessionId>_<featureName>" already sent.
    private val trackedExposures: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val initMutex = Mutex()

    override fun setUserId(userId: String?) {
        // Blank ids are stored as null, so events never carry an empty user id.
        latestUserId = if (userId.isNullOrEmpty()) null else userId
    }

    override suspend fun init(
        apiKey: String,
        userId: String?,
        deviceId: String?,
        context: ExposureEventContext
    ) {
        // Returns before the initialized flag is set, so a later call that has a device id can
        // still start tracking.
        if (deviceId.isNullOrEmpty()) return
        // A user id already given through `setUserId` takes precedence over the one passed here.
        if (latestUserId == null) {
            setUserId(userId)
        }
        // The check and the set happen under one lock, so concurrent `init` calls launch only one
        // collection job.
        initMutex.withLock {
            if (isInitialized) return
            isInitialized = true
        }
        trackingJob = coroutineScope.launch {
            // Suspends until the service is available; no pairs are marked as tracked before then.
            val api = apiService.await()
            // `combine` emits when either flow changes. When the session moves from "s1" to "s2",
            // the current experiments are emitted again and yield new keys such as "s2_featureA",
            // so each feature is sent again once per session.
            experiments.activeExperiments.combine(
                analyticsSessionDataStore.getSessionFlow()
            ) { exps, session -> exps to session }
                .collect { (exps, session) ->
                    val currentSessionId = session?.id ?: return@collect
                    exps.forEach { exp ->
                        val compositeKey = "${currentSessionId}_${exp.featureName}"
                        // The key is recorded before sending, so a send that fails after retries
                        // is not attempted again on later emissions.
                        if (trackedExposures.add(compositeKey)) {
                            runCatching<Unit> {
                                retrier.withRetry {
                                    // The event is built inside the retry block, so each attempt
                                    // reads the latest user id.
                                    val event = AmplitudeExposureEvent(
                                        eventType = "\$exposure",
                                        userId = latestUserId,
                                        deviceId = deviceId,
                                        deviceType = context.deviceType,
                                        osName = context.osName,
                                        osVersion = context.osVersion,
                                        platform = context.platform,
                                        language = context.language,
                                        country = context.country,
                                        versionName = context.versionName,
                                        eventProperties = AmplitudeExposureProperties(
                                            flagKey = exp.featureName,
                                            variant = exp.newVariant,
                                            experimentKey = exp.experimentKey,
                                            sessionId = currentSessionId
                                        )
                                    )
                                    api.sendExposure(AmplitudeEventBody(apiKey, listOf(event)))
                                }
                            }.onFailure { e ->
                                val tags = LoggingMetaTags.experiments
                                // Checks first whether any adapter accepts this error, so the
                                // message is built only when it will be logged.
                                if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                                    val message = "Failed to send \$exposure for ${exp.featureName}"
                                    for (adapter in logger.adapters) {
                                        if (adapter.filter.e(TAG, tags)) {
                                            adapter.e(TAG, tags.distinct(), e, message)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    companion object {
        private const val TAG = "ExposureTrackingHandler"
    }
}
