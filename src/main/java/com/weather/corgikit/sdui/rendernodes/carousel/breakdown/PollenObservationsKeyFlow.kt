/*
 * A cold flow that re-emits the current pollen observations view-data key, or null, once for every
 * value of the wrapped flow. Collecting it starts a fresh collection of the wrapped flow.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PollenObservationsKeyFlow(
    private val flow: Flow<*>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String?
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    /**
     * The collector is created per collect call, so each subscriber gets its own collector bound
     * to its own downstream target.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        flow.collect(
            collector = PollenObservationsKeyCollector<Any?>(
                collector = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet
            )
        )
    }
}
