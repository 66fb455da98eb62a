/*
 * Pairs a value with an easing function and a span that must be finite and non-negative.
 */
package com.weather.pangea.transition

import com.weather.pangea.time.TimeSpan

data class KeyFrame<ValueT>(val span: TimeSpan, val value: ValueT, val easing: (Double) -> Double) {

    init {
        require(span.isFinite && !span.isNegative) {
            "span, $span, must be a finite non negative span."
        }
    }

    /**
     * Defaults to linear easing, returning its input unchanged.
     */
    constructor(span: TimeSpan, value: ValueT) : this(span, value, { it })
}
