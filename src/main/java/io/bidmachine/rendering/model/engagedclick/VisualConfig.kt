/*
 * Holds visual-comparison settings and replaces any zero or negative argument with a default, so a
 * diffThreshold of 0 becomes 0.12 and a downscaleMaxSidePx of -1 becomes 128.
 */
package io.bidmachine.rendering.model.engagedclick

internal class VisualConfig(
    downscaleMaxSidePx: Int,
    diffThreshold: Double,
    baselineMultiplier: Double,
) {

    val downscaleMaxSidePx = downscaleMaxSidePx.takeIf { it > 0 } ?: DEFAULT_DOWNSCALE_MAX_SIDE_PX
    val diffThreshold = diffThreshold.takeIf { it > 0 } ?: DIFF_THRESHOLD
    val baselineMultiplier = baselineMultiplier.takeIf { it > 0 } ?: BASELINE_MULTIPLIER

    companion object {

        private const val DEFAULT_DOWNSCALE_MAX_SIDE_PX = 128
        private const val DIFF_THRESHOLD = 0.12
        private const val BASELINE_MULTIPLIER = 1.3

    }
}
