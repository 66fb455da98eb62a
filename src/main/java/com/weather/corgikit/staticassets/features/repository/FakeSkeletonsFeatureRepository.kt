/*
 * Configurable SkeletonsFeatureRepository: enabled flag and config default to single-value flows,
 * and skeleton lookups go to a supplied function.
 */
package com.weather.corgikit.staticassets.features.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FakeSkeletonsFeatureRepository(
    private val skeletonDelegate: (String) -> SkeletonsFeatureRepository.SkeletonAnimation = { SkeletonsFeatureRepository.SkeletonAnimation.Null },
    override val isEnabled: Flow<Boolean> = flowOf(true),
    override val config: Flow<SkeletonsFeatureConfig> = flowOf(SkeletonsFeatureConfig()),
) : SkeletonsFeatureRepository {
    // With the default function, every key yields SkeletonAnimation.Null.
    override suspend fun getSkeleton(key: String) = skeletonDelegate(key)
}
