/*
 * Combines three per-component interpolation functions into one function over Triples, so a
 * three-part value is blended as a unit between a start and an end.
 */
package com.weather.pangea.visual

class TripleInterpolation<ValueT1, ValueT2, ValueT3>(
    private val firstInterpolation: (ValueT1, ValueT1, Double) -> ValueT1,
    private val secondInterpolation: (ValueT2, ValueT2, Double) -> ValueT2,
    private val thirdInterpolation: (ValueT3, ValueT3, Double) -> ValueT3
) : (
    Triple<ValueT1, ValueT2, ValueT3>,
    Triple<ValueT1, ValueT2, ValueT3>,
    Double
) -> Triple<ValueT1, ValueT2, ValueT3> {

    override fun invoke(
        start: Triple<ValueT1, ValueT2, ValueT3>,
        end: Triple<ValueT1, ValueT2, ValueT3>,
        ratio: Double
    ): Triple<ValueT1, ValueT2, ValueT3> {
        // Each component is blended on its own with the same ratio, so ratio 0.5 is passed to all
        // three functions.
        return Triple(
            firstInterpolation(start.first, end.first, ratio),
            secondInterpolation(start.second, end.second, ratio),
            thirdInterpolation(start.third, end.third, ratio)
        )
    }
}
