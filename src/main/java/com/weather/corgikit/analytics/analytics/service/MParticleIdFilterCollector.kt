/*
 * Wraps a collector and forwards only non-empty strings, so an empty identifier is dropped instead
 * of reaching downstream.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.FlowCollector

class MParticleIdFilterCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
