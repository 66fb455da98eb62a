/*
 * Emits one identity-keys perf event on a Monitor, labelled with the source and carrying the
 * trigger, comma-joined sent and returned keys, and the optional identity source as attributes.
 */
package com.weather.helios.common

import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent

suspend fun Monitor.recordIdentityKeys(
    source: String,
    sentKeys: List<String>,
    returnedKeys: List<String>,
    trigger: String,
    identitySource: String? = null
) {
    val attrs = buildMap<String, String> {
        put("sdkName", source)
        put("trigger", trigger)
        // An empty list adds no attribute; sentKeys ["a", "b"] gives "a,b".
        if (sentKeys.isNotEmpty()) put("identityKeysSent", sentKeys.joinToString(","))
        if (returnedKeys.isNotEmpty()) put("identityKeysReturned", returnedKeys.joinToString(","))
        if (identitySource != null) put("identitySource", identitySource)
    }
    val event: MonitorEvent = PerfTraceConstants.PERF_TRACE_NAME_IDENTITY_KEYS.copy(
        attributes = attrs,
        label = source
    )
    reset(event)
    start(event)
    end(event)
}
