/*
 * Describes a quad by its four corner points in a space running from -1 to 1 on each axis. Named
 * presets cover the whole area or one quarter, and aspectFitCorners builds a full-width quad
 * scaled to an image's proportions.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.internal.graphics.Float2

internal data class QuadCorners(
    internal val bottomLeft: Float2,
    internal val bottomRight: Float2,
    internal val topLeft: Float2,
    internal val topRight: Float2
) {
    companion object {
        internal val wholeScreen = QuadCorners(
            Float2(-1f, -1f),
            Float2(1f, -1f),
            Float2(-1f, 1f),
            Float2(1f, 1f)
        )

        internal val topRightQuarter = QuadCorners(
            Float2(0f, 0f),
            Float2(1f, 0f),
            Float2(0f, 1f),
            Float2(1f, 1f)
        )

        internal val bottomLeftQuarter = QuadCorners(
            Float2(-1f, -1f),
            Float2(0f, -1f),
            Float2(-1f, 0f),
            Float2(0f, 0f)
        )

        internal val bottomRightQuarter = QuadCorners(
            Float2(0f, -1f),
            Float2(1f, -1f),
            Float2(0f, 0f),
            Float2(1f, 0f)
        )

        /**
         * Spans x from -1 to 1 and y by height over width, e.g. 200 by 100 gives y of ±0.5; zero
         * width yields non-finite corners.
         */
        internal fun aspectFitCorners(imageWidth: Float, imageHeight: Float): QuadCorners {
            val heightFit = 2f * (imageHeight / imageWidth) / 2f
            return QuadCorners(
                Float2(-1f, -heightFit),
                Float2(1f, -heightFit),
                Float2(-1f, heightFit),
                Float2(1f, heightFit)
            )
        }
    }
}
