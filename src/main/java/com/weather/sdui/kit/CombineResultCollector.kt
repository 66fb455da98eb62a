package com.weather.sdui.kit

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * `transform` lambda for the `combine`-based fan-in in
 * [CachedSduiKit.fetchOnce]. Folds the [Pair]s emitted by
 * the per-type upstreams into a single
 * [SduiViewDataResult]: each pair with non-null data is routed
 * through [SduiViewDataSerializer.applyToResult], pairs whose
 * data is null are skipped.
 */
class CombineResultCollector {
    suspend operator fun invoke(
        collector: FlowCollector<SduiViewDataResult>,
        pairs: Array<Pair<SduiDataType, Any?>>,
    ) {
        // Each emission starts from an empty result, so nothing carries over from the previous
        // combination.
        var result = SduiViewDataResult()
        for ((dataType, data) in pairs) {
            // A pair with null data leaves that type at the result's default.
            if (data != null) {
                result = SduiViewDataSerializer.applyToResult(result, dataType, data)
            }
        }
        collector.emit(result)
    }
}
