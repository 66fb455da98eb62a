/*
 * A coroutine block that watches identity IDs, discards null, empty and repeated ones, and hands
 * each remaining ID to IdentityIdCollector built on the Hightouch service.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Applies each distinct, non-empty identity ID to Hightouch.
 */
internal class ObserveIdentityIdBlock(
    private val identityFlow: Flow<String?>,
    private val service: HightouchAnalyticsService,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empties are dropped before distinctUntilChanged, so a, "", a forwards a only once; this
        // suspends until identityFlow completes or is cancelled.
        NonEmptyIdFilterFlow(identityFlow.filterNotNull())
            .distinctUntilChanged()
            .collect(IdentityIdCollector(service))
    }
}
