/*
 * Forwards every result of a single fetch for the given params into the collector, suspending
 * until that fetch's flow completes.
 */
package com.weather.sdui.kit

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private class FetchLatestFlow(
    private val kit: CachedSduiKit,
) : suspend FlowCollector<SduiViewDataResult>.(SduiParams) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<SduiViewDataResult>,
        params: SduiParams,
    ) {
        collector.emitAll(kit.fetchOnce(params))
    }
}
