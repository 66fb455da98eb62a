/*
 * Maps each resolved feature to the articleContentProviders list of its config, cast to
 * AnalyticsConfig, and emits that list downstream.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.AnalyticsConfig

import kotlinx.coroutines.flow.FlowCollector

class ArticleContentProvidersCollector(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<ResolvedFeature> {

    override suspend fun emit(value: ResolvedFeature) {
        downstream.emit((value.config as AnalyticsConfig).articleContentProviders)
    }
}
