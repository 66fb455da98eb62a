package com.weather.corgikit.growthbook

/**
 * A single suspending lookup, rather than a stream of updates.
 */
interface FeaturesProvider {
    /**
     * Returns every active feature.
     */
    suspend fun getActiveFeatures(): List<Feature>
}
