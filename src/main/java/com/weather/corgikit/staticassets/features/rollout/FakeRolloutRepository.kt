/*
 * Fake RolloutRepository that serves a fixed rollout map.
 */
package com.weather.corgikit.staticassets.features.rollout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class FakeRolloutRepository(
    private val rolloutData: Map<String, RolloutModel> = mapOf(),
    val forceOn: Boolean = true,
) : RolloutRepository {

    override val dataFlow: Flow<Map<String, RolloutModel>> = flowOf(rolloutData)
    /**
     * A listed id uses its own on flag; an unlisted id falls back to forceOn, so an empty map with
     * the default forceOn gives true.
     */
    override suspend fun isOn(featureRollout: RolloutRepository.FeatureRollout): Boolean =
        (rolloutData[featureRollout.id] ?: RolloutModel(on = forceOn)).on
}
