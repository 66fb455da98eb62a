/*
 * Declares a suspend lookup of a skeleton animation by key, plus flows for the enabled flag and
 * the config.
 */
package com.weather.corgikit.staticassets.features.repository

import kotlinx.coroutines.flow.Flow

interface SkeletonsFeatureRepository {

    suspend fun getSkeleton(key: String): SkeletonAnimation?

    val isEnabled: Flow<Boolean>

    val config: Flow<SkeletonsFeatureConfig>

    sealed interface SkeletonAnimation {

        data class AnimationJson(val json: String) : SkeletonAnimation

        // A non-null variant, distinct from getSkeleton returning null.
        data object Null : SkeletonAnimation
    }
}
