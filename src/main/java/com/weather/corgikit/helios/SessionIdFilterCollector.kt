/*
 * Passes a session ID downstream only when it is non-empty, so "" is dropped and any other string
 * is forwarded unchanged.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that filters out empty session IDs
 * Only emits non-empty session ID strings to the downstream collector.
 */
class SessionIdFilterCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
