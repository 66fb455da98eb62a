/*
 * Streams the tides forecast for one node. It first logs a debug line, then combines the
 * provider's view data cache with a key flow driven by moduleKeyMap, resolving the forecast each
 * time either side emits. Both the keys and the resolved values pass through distinctUntilChanged,
 * so repeats are not re-emitted. emitAll keeps forwarding values to the collector until the flow
 * ends or is cancelled.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

class TidesForecastFlatMapLambda(private val model: TideBreakdownViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, nodeId: String) {
        // with(model) exposes the model's viewDataProvider, and the null result set given to the
        // key lookup matches the resultSets=null shown in the log message.
        with(model) {
            val logger = viewDataProvider.logger
            val viewData = LoggingMetaTags.viewData
            if (logger.adapters.any { it.filter.d("ViewDataProvider", viewData) }) {
                val message =
                    "observeViewDataOf type=${TidesUpcomingForecastViewData::class.java} of nodeId=$nodeId of resultSets=null"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("ViewDataProvider", viewData)) {
                        adapter.d("ViewDataProvider", viewData.distinct(), message)
                    }
                }
            }
            // Resolve the forecast from the cache whenever either the cache or the looked-up key changes
            collector.emitAll(
                viewDataProvider.viewDataCache
                    .combine(
                        TidesForecastKeyFlow(
                            viewDataProvider.moduleKeyMap,
                            viewDataProvider,
                            nodeId,
                            null
                        ).distinctUntilChanged(),
                        ResolveTidesForecastLambda(viewDataProvider)::invoke
                    )
                    .distinctUntilChanged()
            )
        }
    }
}
