/*
 * Supplies a fixed swipe threshold that ignores the distance passed in.
 */
package com.weather.corgikit.sdui.designlib.places

class PositionalThresholdFn(
    val positionalThreshold: Float
) : (Float) -> Float {
    override fun invoke(it: Float): Float = positionalThreshold
}
