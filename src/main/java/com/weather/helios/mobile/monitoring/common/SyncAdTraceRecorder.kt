package com.weather.helios.mobile.monitoring.common

/**
 * The [SyncAdTraceRecorder] reports various ad based measurements
 *
 * Remember to make this always safe and fast to call
 */
interface SyncAdTraceRecorder {

    /**
     * Unlike AdTraceRecorder.end, endedAtMillis has no default, so callers must pass it, even
     * null.
     */
    fun end(
        trace: AdTrace,
        id: String,
        attributes: Map<String, Any?>,
        endedAtMillis: Long?,
    )

    fun restart(
        trace: AdTrace,
        id: String,
        attributes: Map<String, Any?>,
    )
}
