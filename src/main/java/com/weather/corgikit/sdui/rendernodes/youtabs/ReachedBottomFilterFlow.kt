/*
 * A flow that emits only its source's true values, by wrapping each downstream collector in
 * ReachedBottomFilterCollector.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReachedBottomFilterFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ReachedBottomFilterCollector(collector))
    }
}
