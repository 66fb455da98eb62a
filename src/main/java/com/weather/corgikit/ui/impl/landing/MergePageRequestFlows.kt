/*
 * Builds one stream of page requests to re-warm by merging change signals for each requested page
 * with foreground refreshes, and sends every pair to the collector until collection is cancelled.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.context.NavigationParam
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal suspend fun LandingViewModel.mergePageRequests(
    collector: FlowCollector<Pair<String, ImmutableMap<NavigationParam, String>>>,
    groupRequests: List<Pair<String, ImmutableMap<NavigationParam, String>>>,
) {
    collector.emitAll(
        merge(
            groupRequests.map { pageRequest ->
                remoteUIConfigs
                    .pageRequestChanges(pageRequest.first, pageRequest.second)
                    .drop(1)
                    .map { pageRequest }
            }.merge(),
            // Every foreground refresh re-emits all page requests.
            flow { foregroundRefreshes.collect(PageRequestPairCollector(this, groupRequests)) },
        ),
    )
}
