package com.weather.helios.mobile.monitoring.common

/**
 * The [AdTraceRecorder] reports various ad based measurements
 *
 * Remember to make this always safe and fast to call
 */
interface AdTraceRecorder {

    /**
     * endedAtMillis defaults to null, leaving the end time to the implementation.
     */
    suspend fun end(
        trace: AdTrace,
        id: String,
        attributes: Map<String, Any?>,
        endedAtMillis: Long? = null,
    )

    suspend fun restart(
        trace: AdTrace,
        id: String,
        attributes: Map<String, Any?>,
    )
}
