/*
 * Pairs each non-blank primary id with the user-changed events that arrive while that id is
 * current. It skips the first pair, removes repeats and feeds the rest to
 * ParticleIdChangeCollector.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun MoEngageAnalyticsService.observeMParticleIdChanges() {
    primaryUserIdProvider.primaryIdFlow
        .filterNotNull()
        .filter { it.isNotBlank() }
        .flatMapLatest { id ->
            upsxLib.getUserChangedEvents().map { event -> id to event }
        }
        .drop(1)
        // Treated as unchanged only when both the id and the event repeat.
        .distinctUntilChanged { pair1, pair2 ->
            pair1.first == pair2.first && pair1.second == pair2.second
        }.collect(ParticleIdChangeCollector(service = this))
}
