/*
 * Pairs each user change from upsxLib.userChangesFlow with one fixed id and forwards it to the
 * collector until that flow completes.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

private suspend fun HightouchAnalyticsService.emitIdentityChanges(
    collector: FlowCollector<Pair<String, UserChangedEvent>>,
    id: String,
) {
    collector.emitAll(upsxLib.userChangesFlow.map { event -> Pair(id, event) })
}
