/*
 * Serves fixed sample features for previews; initialization does nothing.
 */
package com.weather.corgikit.di

import com.weather.corgikit.growthbook.Feature
import com.weather.corgikit.growthbook.FeaturesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public object PreviewFeaturesService : FeaturesService {
    override fun getActiveFeatures(): Flow<List<Feature>> = flow {
        // Builds ten features named by index, from "Feature 0" to "Feature 9", and emits them once
        // as one list.
        val features: Array<Feature> =
            Array(10) { index ->
                Feature("Feature $index")
            }
        emit(features.toList())
    }

    override suspend fun initialize() {
        // Nothing to set up for previews.
    }
}
