/*
 * Turns a stream of identity ids into identify calls. Null and blank ids are skipped. Each id is
 * paired with the service's user-changed events, and flatMapLatest restarts that pairing whenever
 * a new id arrives. Filtered pairs go to a fresh IdentityIdCollector.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
internal class IdentityIdChangesObserver(
    private val identityFlow: Flow<String?>,
    private val service: HightouchAnalyticsService,
) {
    suspend fun run() {
        // The first pair is dropped, so the id present when collection starts does not reach
        // identify through this path.
        identityFlow
            .filterNotNull()
            .filter { it.isNotBlank() }
            .flatMapLatest { identityId ->
                service.userChangedEvents.map { event -> identityId to event }
            }
            .drop(count = 1)
            .distinctUntilChanged(::isSameIdentity)
            .collect { (identityId, _) ->
                IdentityIdCollector(service = service).emit(identityId)
            }
    }

    companion object {
        private fun isSameIdentity(
            previous: Pair<String, UserChangedEvent>,
            current: Pair<String, UserChangedEvent>,
        ): Boolean {
            val (previousId, previousUser) = previous
            val (currentId, currentUser) = current
            // A pair passes when the id or the event differs from the previous pair. For example,
            // after (a, u1), (a, u2), (b, u1) and (b, u2) all pass, while (a, u1) is suppressed.
            return previousId == currentId && previousUser == currentUser
        }
    }
}
