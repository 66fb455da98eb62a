/*
 * Holds a start and an end, each decoded through CalculatedDoubleSerializer, and turns them into a
 * CalculatedDoubleRange.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.DoubleRangeResolver
import kotlinx.serialization.Serializable

@Serializable
internal class DoubleRangeResolverSurrogate(
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val start: CalculatedDouble,
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val end: CalculatedDouble
) : CalculatedDoubleRangeSurrogate() {
    override fun toCalculatedDoubleRange(): CalculatedDoubleRange {
        // The range is fixed only when both ends are DoubleLiteral: for example, a start of 0.0
        // and an end of 10.0 give DoubleRange(0.0, 10.0). A literal start with any other
        // CalculatedDouble as its end stays a DoubleRangeResolver.
        return if (start is DoubleLiteral && end is DoubleLiteral) {
            DoubleRangeLiteral(DoubleRange(start.value, end.value))
        } else {
            DoubleRangeResolver(start, end)
        }
    }
}
