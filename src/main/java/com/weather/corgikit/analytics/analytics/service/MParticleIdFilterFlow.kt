/*
 * Re-emits every non-empty string from its upstream by collecting that upstream through a
 * filtering collector wrapped around the caller's collector.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MParticleIdFilterFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            MParticleIdFilterCollector(
                collector
            )
        )
    }
}
