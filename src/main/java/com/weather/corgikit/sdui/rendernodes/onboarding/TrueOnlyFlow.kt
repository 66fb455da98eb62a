package com.weather.corgikit.sdui.rendernodes.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Simple Flow adapter that emits only `true` values.
 */
class TrueOnlyFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // False values are dropped, so collectors may see no emissions at all.
        source.collect(TrueOnlyCollector(collector))
    }
}
