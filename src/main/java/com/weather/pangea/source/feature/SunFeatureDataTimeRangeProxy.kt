/*
 * Keeps a checked time range plus optional runtime and iteration, and builds a DataTimeRange once
 * a validity is given.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.data.DataTimeRange
import com.weather.pangea.data.Validity
import kotlin.time.Instant

internal class SunFeatureDataTimeRangeProxy(
    override val timeString: String,
    private val range: ComparableRange<Instant>,
    private val runtime: Instant?,
    private val iteration: Int?
) : SunFeatureDataTimeProxy {

    init {
        // Rejects a range whose start is after its end; a range whose start equals its end is
        // allowed.
        require(range.start <= range.endInclusive) {
            "time range is invalid, $range"
        }
    }


    override fun build(validity: Validity): DataTimeRange = DataTimeRange(
        range,
        validity,
        runtime,
        iteration
    )
}
