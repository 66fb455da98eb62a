/*
 * Derives two downscaling values from one long-edge ceiling: a power-of-two decode sample size and
 * exact dimensions that keep the aspect ratio. Images within the ceiling get a sample size of 1
 * and keep their own size.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan

import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/** Long-edge ceiling for decoded scan bitmaps (px). */
internal const val SCAN_MAX_LONG_EDGE_PX = 2048

/**
 * Largest power-of-two `inSampleSize` whose sampled long edge stays at or above
 * `maxLongEdge * 3/4`. Returns 1 at or under [maxLongEdge].
 */
internal fun scanSampleSize(width: Int, height: Int, maxLongEdge: Int = SCAN_MAX_LONG_EDGE_PX): Int {
    val longEdge = maxOf(width, height)
    if (longEdge <= maxLongEdge) return 1
    // Doubles from 1 and returns the first size whose next doubling would push the integer-divided
    // long edge below 3/4 of the ceiling. For 5000×3000 at 2048 the threshold is 1536; 5000/4=1250
    // falls under it, so the result is 2.
    return generateSequence(1) { it * 2 }
        .first { longEdge / (it * 2) < maxLongEdge * MIN_DECODED_EDGE_NUMERATOR / MIN_DECODED_EDGE_DENOMINATOR }
}

/**
 * Dimensions whose long edge is scaled down to [maxLongEdge], preserving aspect ratio, with each edge at
 * least 1. Unchanged at or under [maxLongEdge].
 */
internal fun scanTargetSize(width: Int, height: Int, maxLongEdge: Int = SCAN_MAX_LONG_EDGE_PX): ScanImageSize {
    val longEdge = maxOf(width, height)
    if (longEdge <= maxLongEdge) return ScanImageSize(width, height)
    // For 5000×3000 the ratio is 0.4096, giving 2048×1229; coerceAtLeast(1) stops a very thin edge
    // from rounding to 0.
    val ratio = maxLongEdge.toFloat() / longEdge
    return ScanImageSize(
        width = (width * ratio).roundToInt().coerceAtLeast(1),
        height = (height * ratio).roundToInt().coerceAtLeast(1),
    )
}

/** Lower bound of the sampled long edge, as a fraction (3/4) of the long-edge ceiling. */
private const val MIN_DECODED_EDGE_NUMERATOR = 3
private const val MIN_DECODED_EDGE_DENOMINATOR = 4
