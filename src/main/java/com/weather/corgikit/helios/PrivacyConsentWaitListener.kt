package com.weather.corgikit.helios

import com.weather.helios.common.PerfTraceConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

/** Waits for privacy consent readiness and records a timeout in the perf trace. */
internal class PrivacyConsentWaitListener(private val provider: HeliosConfigUpdaterProvider) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for the privacy consent readiness, giving up after 15 seconds
        val timeoutResult = withTimeoutOrNull(15_000L.milliseconds) {
            provider.privacyConsentReadyDeferred.await()
        }

        // Any null result is treated as a timeout.
        if (timeoutResult == null) {
            // Timed out waiting for privacy consent readiness
            with(provider.heliosCoreService.perfMonitor) {
                updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_PRIVACY_CONSENT_READY_WAIT) {
                    // The new entry is added to the existing attributes, and it replaces any
                    // earlier "message" value.
                    it + mapOf("message" to "Timed out waiting for privacy consent readiness")
                }
                // The trace is ended only on timeout; when consent arrives in time it stays open
                // here.
                end(PerfTraceConstants.PERF_TRACE_NAME_PRIVACY_CONSENT_READY_WAIT)
            }
        }
    }
}
