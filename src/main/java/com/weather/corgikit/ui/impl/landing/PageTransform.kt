/*
 * Acts as a flow body that routes every source value through a new PageTransformCollector, which
 * holds the downstream collector and the page list.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.context.NavigationParam
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [source] and lets a [PageTransformCollector] turn each value, together with [pages],
 * into emissions on the downstream collector.
 */
public class PageTransform<T>(
    private val source: Flow<T>,
    private val pages: List<Pair<String, ImmutableMap<NavigationParam, String>>>
) : suspend (FlowCollector<Pair<String, ImmutableMap<NavigationParam, String>>>) -> Unit {

    /**
     * Returns only when the source completes, so the downstream flow ends when the source does.
     */
    override suspend fun invoke(collector: FlowCollector<Pair<String, ImmutableMap<NavigationParam, String>>>) {
        source.collect(PageTransformCollector(collector, pages))
    }
}
