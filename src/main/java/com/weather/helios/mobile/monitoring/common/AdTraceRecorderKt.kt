/*
 * Wraps an AdTraceRecorder so that attributes with a null or empty-string value are dropped before
 * each call is forwarded. Trace, id and end time pass through unchanged.
 */
@file:JvmName("AdTraceRecorderKt")

package com.weather.helios.mobile.monitoring.common

fun AdTraceRecorder.withoutEmptyValues(): AdTraceRecorder {
    val self = this
    return object : AdTraceRecorder {
        override suspend fun end(
            trace: AdTrace,
            id: String,
            attributes: Map<String, Any?>,
            endedAtMillis: Long?,
        ) {
            self.end(trace, id, attributes.withoutEmptyValues(), endedAtMillis)
        }

        override suspend fun restart(trace: AdTrace, id: String, attributes: Map<String, Any?>) {
            self.restart(trace, id, attributes.withoutEmptyValues())
        }
    }
}

/**
 * Builds a new map; for example mapOf("a" to "", "b" to 0, "c" to null) becomes mapOf("b" to 0).
 */
private fun Map<String, Any?>.withoutEmptyValues(): Map<String, Any> {
    return mapNotNull { (key, value0) ->
        val value = when (value0) {
            null -> null
            "" -> null
            else -> value0
        }
        value?.let { key to value }
    }.toMap()
}
