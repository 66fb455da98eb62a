/*
 * Turns the feature repository's stream into a state flow of merged actions: each non-null
 * snapshot yields its ActionsFeature result, repeated results are skipped, and the action maps of
 * all configs are combined.
 */
package com.weather.corgikit.staticassets.actions

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.staticassets.features.ActionsFeature
import com.weather.corgikit.staticassets.features.ActionsFeatures
import com.weather.corgikit.staticassets.features.FeaturesRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform

class StaticAssetsActionsRepo(
    featureRepository: FeaturesRepository,
    scope: CoroutineScope,
) {

    @Suppress("UNCHECKED_CAST")
    var actions: StateFlow<ActionsFeatures> = featureRepository.features
        .filterNotNull()
        .transform {
            // Lookup is keyed by the class object; a missing entry becomes a default
            // FeatureResult, cast to the ActionsFeature result type.
            emit(
                (it[ActionsFeature::class.java] ?: FeaturesRepository.FeatureResult<ActionsFeature, ActionsFeature.Config>())
                    as FeaturesRepository.FeatureResult<ActionsFeature, ActionsFeature.Config>
            )
        }
        .distinctUntilChanged()
        .map { featureResult ->
            featureResult
                .allConfigs
                .map { it.actions }
                .fold(emptyMap<String, Action>()) { acc, map -> acc.plus(map) }
                .let { ActionsFeatures(it) }
        }
        .stateIn(scope, SharingStarted.Eagerly, ActionsFeatures())
}
