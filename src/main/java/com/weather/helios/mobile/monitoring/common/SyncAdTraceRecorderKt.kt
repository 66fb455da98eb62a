/*
 * Adapts a SyncAdTraceRecorder to the suspending AdTraceRecorder interface. Each call is forwarded
 * directly with the same arguments, on the calling coroutine.
 */
@file:JvmName("SyncAdTraceRecorderKt")

package com.weather.helios.mobile.monitoring.common

fun SyncAdTraceRecorder.asAdTraceRecorder() : AdTraceRecorder {
    val self = this
    return object : AdTraceRecorder {
        override suspend fun end(trace: AdTrace, id: String, attributes: Map<String, Any?>, endedAtMillis: Long?) {
            self.end(trace, id, attributes, endedAtMillis)
        }

        override suspend fun restart(trace: AdTrace, id: String, attributes: Map<String, Any?>) {
            self.restart(trace, id, attributes)
        }
    }
}
