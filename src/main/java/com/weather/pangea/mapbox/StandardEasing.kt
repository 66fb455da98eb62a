/*
 * Eases animation progress along a cosine S-curve, slow at both ends.
 */
package com.weather.pangea.mapbox

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.cos

/**
 * Cosine ease-in-out interpolator.
 */
internal object StandardEasing : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        // Input 0 gives 0, input 0.5 gives 0.5, and input 1 gives 1.
        return (cos(PI * (input + 1)) / 2.0f).toFloat() + 0.5f
    }
}
