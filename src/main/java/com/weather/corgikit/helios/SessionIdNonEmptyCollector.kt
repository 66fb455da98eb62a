/*
 * Forwards only non-empty strings to the wrapped downstream collector; an empty string is dropped
 * without being emitted.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdNonEmptyCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A whitespace-only string such as " " is not empty, so it is still forwarded.
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
