package com.weather.sdui.kit

import kotlinx.coroutines.flow.Flow
import kotlin.Pair

/**
 * `initializer` lambda for the `combine`-based fan-in in
 * [CachedSduiKit.fetchOnce]. Allocates an empty array with one
 * slot per upstream flow; the slots are filled with the latest
 * values before the combiner runs.
 */
class CombineSeed(
    private val flowArray: Array<Flow<Pair<SduiDataType, Any?>>>,
) : () -> Array<Pair<SduiDataType, Any?>?> {
    /**
     * The length must equal the number of upstream flows, since each slot is filled by index with
     * that flow's latest pair.
     */
    override fun invoke(): Array<Pair<SduiDataType, Any?>?> =
        arrayOfNulls<Pair<SduiDataType, Any?>>(flowArray.size)
}
