/*
 * Set up with initialize, then observe active feature lists through a flow.
 */
package com.weather.corgikit.growthbook

import kotlinx.coroutines.flow.Flow

interface FeaturesService {
    suspend fun initialize()
    fun getActiveFeatures(): Flow<List<Feature>>
}
