/*
 * A fixed range returned unchanged for any input; ZERO is a module-internal range from 0.0 to 0.0.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange

data class DoubleRangeLiteral(val value: DoubleRange) : CalculatedDoubleRange {
    override fun resolve(input: Double): DoubleRange = value

    companion object {
        internal val ZERO = DoubleRangeLiteral(DoubleRange(0.0, 0.0))
    }
}
