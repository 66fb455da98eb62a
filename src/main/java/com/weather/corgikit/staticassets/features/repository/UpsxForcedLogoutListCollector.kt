/*
 * Turns each FeatureResult for UpsxExceptionIgnoreForcedLogoutListFeature into one flat list of
 * strings and forwards it downstream, emitting exactly once per incoming result.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.UpsxExceptionIgnoreForcedLogoutListFeature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the latest FeatureResult for [UpsxExceptionIgnoreForcedLogoutListFeature] from a data stream.
 * Extract the relevant list of Strings from each Config and combine to a single list.
 */
internal class UpsxForcedLogoutListCollector(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<FeaturesRepository.FeatureResult<UpsxExceptionIgnoreForcedLogoutListFeature, UpsxExceptionIgnoreForcedLogoutListFeature.Config>> {

    override suspend fun emit(value: FeaturesRepository.FeatureResult<UpsxExceptionIgnoreForcedLogoutListFeature, UpsxExceptionIgnoreForcedLogoutListFeature.Config>) {
        // The fold starts from an empty list and appends each item's config in allConfigs order. A
        // result with no configs therefore emits an empty list, and strings repeated across
        // configs are kept rather than merged.
        collector.emit(
            value.allConfigs.fold(listOf()) { accumulator, item ->
                accumulator + item.config
            }
        )
    }
}
