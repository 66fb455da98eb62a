/*
 * Converts pixel values to dp using a density that implementations supply, and ContextDensityImpl
 * reads that density from the Context's display metrics on every access.
 */
package com.amplitude.android.engagement.util

import android.content.Context
import android.graphics.Rect
import kotlin.math.roundToInt

internal interface ContextDensity {
    val density: Float
    /**
     * Rounds to the nearest whole number, so 35px at density 2.0 gives 17.5, which becomes 18.
     */
    fun Int.toDp(): Int = (this / density).roundToInt()
    fun Rect.toDp(): Rect =
        Rect(left.toDp(), top.toDp(), right.toDp(), bottom.toDp())

    class ContextDensityImpl(private val context: Context): ContextDensity {
        override val density: Float
            get() = context.resources.displayMetrics.density
    }
}
