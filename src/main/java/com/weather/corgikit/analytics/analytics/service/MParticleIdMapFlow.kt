/*
 * Turns each upstream user-change event into a pair with the identifier given at construction.
 * Each call to collect subscribes to the upstream again, so no state is shared between
 * collections.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MParticleIdMapFlow(
    private val upstream: Flow<UserChangedEvent?>,
    private val mpid: String
) : Flow<Pair<String, UserChangedEvent?>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, UserChangedEvent?>>) {
        upstream.collect(
            MParticleIdMapCollector(
                collector,
                mpid
            )
        )
    }
}
