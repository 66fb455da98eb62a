package com.weather.corgikit.ui.stateless.pulltorefresh

import androidx.compose.runtime.Stable
import kotlin.ranges.coerceIn

/**
 * Shared pull-to-refresh progress state used by both the content transform layer and the top
 * indication.
 */
@Stable
class PullToRefreshProgress(
    private val fractionProvider: () -> Float,
    private val contentOffsetPx: Float
) {
    /**
     * Clamping keeps translation within 0..contentOffsetPx and scale within 1..1+factor, even on
     * overscroll.
     */
    fun fraction(): Float = fractionProvider().coerceIn(0f, 1f)

    /**
     * For example, fraction 0.5 with a 200px offset gives 100px.
     */
    fun contentTranslationY(): Float = fraction() * contentOffsetPx

    fun stretchScale(factor: Float = PullToRefreshDefaults.StretchScaleFactor): Float =
        1f + (fraction() * factor)
}
