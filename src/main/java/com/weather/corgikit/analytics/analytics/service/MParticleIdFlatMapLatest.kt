/*
 * For one identifier, emits every user-change event from the service's change flow, paired with
 * that identifier; invoke suspends until that flow completes or is cancelled.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MParticleIdFlatMapLatest(
    private val service: MoEngageAnalyticsService
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<String, UserChangedEvent?>>, mpid: String) {
        collector.emitAll(MParticleIdMapFlow(service.upsxLib.userChangesFlow, mpid))
    }
}
