/*
 * Merges every provider's attribute flow into one flow. Consecutive duplicate maps are dropped per
 * provider before the merge.
 */
package com.weather.corgikit.analytics.userattributes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

class MainAnalyticsUserAttributesRepository(
    private val providers: List<AnalyticsUserAttributesProvider>,
) : AnalyticsUserAttributesRepository {
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> {
        // Each emission is one provider's partial map, not a union of all providers, so consumers
        // must accumulate the maps themselves.
        return providers.map { provider ->
            provider.getUserAttributes().distinctUntilChanged()
        }.merge()
    }
}
