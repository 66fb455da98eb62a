/*
 * Waits up to 15 seconds for subscription readiness. Only when that time runs out does it add a
 * timeout message to the subscription-ready-wait perf trace and end that trace.
 */
package com.weather.corgikit.helios

import com.weather.helios.common.PerfTraceConstants
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class SubscriptionReadyTimeoutListener(private val provider: HeliosConfigUpdaterProvider) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // withTimeoutOrNull returns null only on timeout; an awaiter that finishes in time yields
        // Unit, so the trace is left untouched.
        val result = withTimeoutOrNull(15000L.toDuration(DurationUnit.MILLISECONDS)) {
            SubscriptionReadyAwaiter(provider)(scope = scope)
        }
        if (result == null) {
            provider.heliosCoreService.perfMonitor.updateAttributes(
                PerfTraceConstants.PERF_TRACE_NAME_SUBSCRIPTION_READY_WAIT
            ) { attrs ->
                addTimeoutMessage(attrs)
            }
            provider.heliosCoreService.perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_SUBSCRIPTION_READY_WAIT)
        }
    }

    companion object {
        internal fun addTimeoutMessage(attrs: Map<String, Any?>): Map<String, Any?> {
            // Returns a new map with the message key added or overwritten; the input map is not
            // changed.
            return attrs + ("message" to "Timed out waiting for isSubscriptionReady")
        }
    }
}
