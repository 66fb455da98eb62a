/*
 * Returns the fixed positionalThreshold for any distance, e.g. 100f for 50f or 500f.
 */
package com.weather.corgikit.sdui.designlib.places

internal class ThresholdProvider(
    private val positionalThreshold: Float,
) : (Float) -> Float {

    override fun invoke(distance: Float): Float = positionalThreshold
}
