/*
 * Replays the whole list of page requests, in list order, into the downstream collector each time
 * a Unit signal arrives; an empty list sends nothing.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.context.NavigationParam
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.FlowCollector

internal class PageRequestPairCollector(
    private val collector: FlowCollector<Pair<String, ImmutableMap<NavigationParam, String>>>,
    private val groupRequests: List<Pair<String, ImmutableMap<NavigationParam, String>>>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        groupRequests.forEach { groupRequest -> collector.emit(groupRequest) }
    }
}
