/*
 * Supplies forced experiment features as a Flow that emits whole lists to collectors.
 */
package com.weather.experiments

import kotlinx.coroutines.flow.Flow

interface ForcedFeatureProvider {
    val forcedFeatures : Flow<List<Experiments.ForcedFeature>>
}
