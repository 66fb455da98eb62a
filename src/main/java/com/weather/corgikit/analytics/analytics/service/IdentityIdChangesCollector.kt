package com.weather.corgikit.analytics.analytics.service

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*

/**
 * Identity change pipeline: pairs each identity id with the latest user change event, skips the
 * first pair and passes a pair on unless both the identity id and the user change event equal
 * the previous pair's.
 */
internal class IdentityIdChangesCollector(
    private val identityFlow: Flow<String?>,
    private val service: HightouchAnalyticsService
) {
    // The opt-in is needed because flatMapLatest is an experimental coroutines API.
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collect() {
        // Null and empty ids never reach the pipeline. When a new id arrives, flatMapLatest
        // cancels the previous id's subscription to user change events.
        identityFlow
            .filterNotNull()
            .filter { identityId -> identityId.isNotEmpty() }
            .flatMapLatest { identityId ->
                // Pair the identity id with the latest user change event.
                service.currentUserAsFlow
                    .map { userChangedEvent -> identityId to userChangedEvent }
            }
            .drop(1)
            .distinctUntilChanged { old, new ->
                isSameIdentityState(old, new)
            }
            .collect({ eligibleUserWithToken ->
                service.setUnifiedId(
                    eligibleUserWithToken.first,
                    eligibleUserWithToken.second
                )
            })
    }

    companion object {
        private fun isSameIdentityState(
            old: Pair<String, UserChangedEvent>,
            new: Pair<String, UserChangedEvent>
        ): Boolean {
            val (oldToken, oldUserChangedEvent) = old
            val (newToken, newUserChangedEvent) = new

            // Returning true drops the new pair, so a pair passes when the id or the event
            // differs from the last pair passed on. For example, (a, e1) then (a, e2) passes,
            // because the event differs.
            return oldToken == newToken && oldUserChangedEvent == newUserChangedEvent
        }
    }
}
