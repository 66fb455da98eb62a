/*
 * Wraps an untyped flow so that collecting it yields daily forecast key pairs. Each collect call
 * subscribes to the wrapped flow once, through a new collector built from the same provider, node
 * id and result set. Each time the wrapped flow emits, that collector turns the emission into a
 * fresh key lookup.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SunMoonTableViewModelOnDataChangedFlow(
    private val unsafeFlow: Flow<Any?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>
    ) {
        unsafeFlow.collect(
            SunMoonTableViewModelOnDataChangedCollector<Any?>(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
    }
}
