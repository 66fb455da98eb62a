/*
 * In-memory RolloutStore whose get returns whatever map was last set.
 */
package com.weather.corgikit.staticassets.features.rollout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class FakeRolloutStore(
    private var rolloutData: Map<String, RolloutModel> = mapOf(),
    override val flow: Flow<Map<String, RolloutModel>> = flowOf(rolloutData)
) : RolloutStore {
    override suspend fun get(): Map<String, RolloutModel> = rolloutData
    override suspend fun set(data: Map<String, RolloutModel>) {
        // Only get sees this replacement; flow was built from the constructor map and keeps
        // emitting that map.
        rolloutData = data
    }
}
