/*
 * Presents a ResolvedFeature flow as a flow of provider lists; each collect starts an upstream
 * collection that maps every emission through ArticleContentProvidersCollector.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.features.ResolvedFeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleContentProvidersFlow(
    private val upstream: Flow<ResolvedFeature>
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(ArticleContentProvidersCollector(collector))
    }
}
