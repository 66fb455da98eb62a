/*
 * Adapts the collector: each incoming user-change event, null included, is paired with the fixed
 * identifier and passed downstream.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class MParticleIdMapCollector(
    private val downstream: FlowCollector<Pair<String, UserChangedEvent?>>,
    private val mpid: String
) : FlowCollector<UserChangedEvent?> {
    override suspend fun emit(value: UserChangedEvent?) {
        downstream.emit(mpid to value)
    }
}
