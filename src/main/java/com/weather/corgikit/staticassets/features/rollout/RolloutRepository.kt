/*
 * Contract that decides whether a feature, given by id and optional rollout, is on, and exposes
 * string-keyed rollout state as a flow.
 */
package com.weather.corgikit.staticassets.features.rollout

import kotlinx.coroutines.flow.Flow

interface RolloutRepository {
    suspend fun isOn(featureRollout: FeatureRollout): Boolean

    val dataFlow: Flow<Map<String, RolloutModel>>

    data class FeatureRollout(val id: String, val rollout: Int?)
}
