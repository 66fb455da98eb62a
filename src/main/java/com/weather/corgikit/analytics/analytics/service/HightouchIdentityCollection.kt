/*
 * The two identity collectors HightouchAnalyticsService launches in started(): the first applies
 * the first non-empty primary user id (the identify that carries the e-mail), the second applies
 * each later change of that id. Both identify through IdentityIdCollector, which also stores the
 * id for the user-id fallback middleware.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

/** Applies the first non-empty id; returns at once when the flow ends without one. */
internal suspend fun collectIdentityId(identityFlow: Flow<String?>, service: HightouchAnalyticsService) {
    identityFlow
        .filterNotNull()
        .filter { it.isNotEmpty() }
        .firstOrNull()
        ?.let { IdentityIdCollector(service).emit(it) }
}

/** Applies every distinct non-empty id after the first, e.g. after a login or a reset. */
internal suspend fun collectIdentityIdChanges(identityFlow: Flow<String?>, service: HightouchAnalyticsService) {
    identityFlow
        .filterNotNull()
        .filter { it.isNotEmpty() }
        .distinctUntilChanged()
        .drop(1)
        .collect(IdentityIdCollector(service))
}
