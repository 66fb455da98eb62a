/*
 * Suspending read and write of the string-keyed RolloutModel map, plus a flow to observe it.
 */
package com.weather.corgikit.staticassets.features.rollout

import kotlinx.coroutines.flow.Flow

interface RolloutStore {
    suspend fun get(): Map<String, RolloutModel>

    val flow: Flow<Map<String, RolloutModel>>

    suspend fun set(data: Map<String, RolloutModel>)
}
