/*
 * Merges several view-data result flows into one; each collect runs combineTransform, which calls
 * the transform only once every flow has emitted, then again on each later emission.
 */
package com.weather.sdui.kit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

internal class FetchOnceCombinedFlow(
    private val flows: Array<out Flow<SduiViewDataResult>>,
) : Flow<SduiViewDataResult> {
    override suspend fun collect(collector: FlowCollector<SduiViewDataResult>) {
        combineTransform(
            flows.asIterable(),
            FetchOnceCombineSuspendTransform(),
        ).collect(collector)
    }
}
