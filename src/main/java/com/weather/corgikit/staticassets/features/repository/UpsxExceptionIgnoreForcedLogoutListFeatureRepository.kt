/*
 * Turns the shared feature map into one lowercased list of strings gathered from every config of a
 * single feature. Null maps are dropped, repeated results are skipped and the configs are
 * flattened, then held in a state flow started eagerly in the given scope, so collectors get the
 * latest list at once.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.UpsxExceptionIgnoreForcedLogoutListFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Collection begins as soon as an instance is built, so the scope must be active, and cancelling
 * it stops updates.
 */
data class UpsxExceptionIgnoreForcedLogoutListFeatureRepository(
    private val scope: CoroutineScope,
    private val featureRepository: FeaturesRepository,
) {
    /**
     * A missing feature entry falls back to a default-constructed result; until upstream emits,
     * collectors see the one-entry seed list, lowercased like every later value on each
     * collection.
     */
    val ignoreList: Flow<List<String>> = featureRepository.features
        .filterNotNull()
        .map { features ->
            (features[UpsxExceptionIgnoreForcedLogoutListFeature::class.java] ?: FeaturesRepository.FeatureResult<UpsxExceptionIgnoreForcedLogoutListFeature, UpsxExceptionIgnoreForcedLogoutListFeature.Config>())
                as FeaturesRepository.FeatureResult<UpsxExceptionIgnoreForcedLogoutListFeature, UpsxExceptionIgnoreForcedLogoutListFeature.Config>
        }
        .distinctUntilChanged()
        .map { result ->
            result.allConfigs.flatMap { it.config }
        }
        .catch {
            // Errors are swallowed without emitting; the last state value is kept.
            emptyList<String>()
        }
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            listOf("kotlinx.coroutines.flow.internal.ChildCancelledException")
        )
        .map { it.map { cn -> cn.lowercase() } }
}
