/*
 * Turns a flow of Unit ticks into a flow that repeats one fixed page entry per tick, passing each
 * emission through PageMapCollector.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.context.NavigationParam
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every emission of [source] to [page].
 */
public class PageMapFlow(
    private val source: Flow<Unit>,
    private val page: Pair<String, ImmutableMap<NavigationParam, String>>
) : Flow<Pair<String, ImmutableMap<NavigationParam, String>>> {

    /**
     * Each call collects the source anew with its own PageMapCollector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<String, ImmutableMap<NavigationParam, String>>>) {
        source.collect(PageMapCollector(collector, page))
    }
}
