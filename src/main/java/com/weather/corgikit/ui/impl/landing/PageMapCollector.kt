/*
 * Forwards the same stored page pair downstream on every Unit it receives and ignores the value
 * itself.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.context.NavigationParam
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.FlowCollector

public class PageMapCollector(
    private val downstream: FlowCollector<Pair<String, ImmutableMap<NavigationParam, String>>>,
    private val page: Pair<String, ImmutableMap<NavigationParam, String>>
) : FlowCollector<Unit> {

    /**
     * Two ticks emit the same pair twice, and nothing is deduplicated.
     */
    override suspend fun emit(value: Unit) {
        downstream.emit(page)
    }
}
