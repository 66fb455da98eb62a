package com.weather.helios.core

import co.priritra.sdk.OptableTargeting
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.selmemex.SelmemexService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.optable.OptableService
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class HeliosCoreService(
    internal val logger: Logger,
) : HeliosCoreServiceScope,
        OptableHeliosDeps,
        SelmemexHeliosDeps,
        TransUnionHeliosDeps,
        PerfMonitorHeliosDeps {

    private var selmemexService: SelmemexService? = null
    private var optableService: OptableService? = null
    private val firstPrivacyConfigAppliedFlow = MutableStateFlow(false)
    internal val webAdsReady = CompletableDeferred<Boolean>()

    companion object

    /**
     * Suspends until the SelmeMex envelope is resolved, bounded by the configured
     * Prebid envelope timeout.
     *
     * Logs a warning if the envelope is still unresolved afterwards ([firstBids] will
     * lack the SelmeMex eid), or a debug message if it was resolved in time.
     */
    suspend fun awaitSelmemexEnvelope(forWhat: String, firstBids: String) {
        // With no SelmeMex service or no configured envelope timeout, this returns at once without
        // waiting or logging.
        val service = selmemexService ?: return
        val timeoutMs = getAdConfigs()?.selmemexConfig?.config?.prebidEnvelopeTimeoutMs
            ?: return
        // The value returned by the timeout block is ignored. Success is judged afterwards from
        // lraEnvelopeDeferred, so a deferred that completed without an envelope still takes the
        // debug branch and logs present=false.
        withTimeoutOrNull(timeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
            service.waitForSelmemexEnvelope()
        }.also {
            val ads = LoggingMetaTags.ads
            if (!service.lraEnvelopeDeferred.isCompleted) {
                // The message string is only built when at least one adapter's filter passes, so
                // formatting costs nothing when logging is off.
                if (logger.adapters.any { it.filter.w("HeliosCoreService", ads) }) {
                    val message = "$forWhat: SelmeMex envelope NOT resolved after ${timeoutMs}ms (TIMED OUT) \u2014 $firstBids will be missing the SelmeMex eid"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("HeliosCoreService", ads)) {
                            adapter.w("HeliosCoreService", ads.distinct(), message)
                        }
                    }
                }
            } else {
                if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                    val message =
                        "$forWhat: SelmeMex envelope resolved before preload (envelope present=${service.currentEnvelopeFlow.value != null})"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("HeliosCoreService", ads)) {
                            adapter.d("HeliosCoreService", ads.distinct(), message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until Optable SDK targeting is ready, bounded by the configured timeout.
     *
     * Logs a warning if the timeout fires ([firstBids] will lack Optable eids),
     * or a debug message otherwise.
     */
    suspend fun awaitOptableTargeting(forWhat: String, firstBids: String) {
        val service = optableService ?: return
        val timeoutMs = getAdConfigs()?.optableConfig?.config?.timeoutInMs ?: return
        // Any null result takes the warning branch, not only an elapsed timeout, so the message
        // reports TIMED OUT whenever the fetch yields no targeting.
        val result: OptableTargeting? = withTimeoutOrNull(timeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
            service.fetchOptableTargeting()
        }
        val ads = LoggingMetaTags.ads
        if (result == null) {
            if (logger.adapters.any { it.filter.w("HeliosCoreService", ads) }) {
                val message = "$forWhat: Optable targeting NOT ready after ${timeoutMs}ms (TIMED OUT) \u2014 $firstBids will be missing Optable eids"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("HeliosCoreService", ads)) {
                        adapter.w("HeliosCoreService", ads.distinct(), message)
                    }
                }
            }
        } else {
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                val message = "$forWhat: Optable targeting ready before preload"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d("HeliosCoreService", ads.distinct(), message)
                    }
                }
            }
        }
    }

    /** Waits for Optable SDK initialisation via [OptableService], bounded by the configured timeout. */
    suspend fun awaitOptableInit() {
        // Without an Optable service or configured timeout, this returns immediately.
        val service = optableService ?: return
        val timeoutInMs = getAdConfigs()?.optableConfig?.config?.timeoutInMs
            ?: return
        // A timeout is swallowed here, so callers carry on without knowing whether Optable became
        // ready.
        withTimeoutOrNull(timeoutInMs.toDuration(DurationUnit.MILLISECONDS)) {
            service.awaitOptableReady()
        }
    }

    /** Suspends until the first privacy config has been applied. */
    override suspend fun awaitFirstPrivacyConfigApplied() {
        // StateFlow replays its current value, so this returns immediately once the flag is
        // already true, and otherwise suspends until it becomes true.
        firstPrivacyConfigAppliedFlow.first { it }
    }

    /** Suspends until the web ads readiness result is available. */
    suspend fun awaitWebAdsReady(): Boolean {
        // This has no timeout and suspends until webAdsReady is completed. An exceptional
        // completion is rethrown to the caller.
        return webAdsReady.await()
    }
}
