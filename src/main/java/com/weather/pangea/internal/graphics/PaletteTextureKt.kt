/*
 * Turns a Palette into a one-row RGBA texture. Palette.toTexture takes the first and last color
 * values as the range and asks calculateSteps for a resolution. It then picks a width and has
 * fillColorData write premultiplied pixels into a buffer of width * 4 bytes. The buffer goes to
 * the createTexture callback and is released afterwards.
 */
@file:JvmName("PaletteTextureKt")

package com.weather.pangea.internal.graphics

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.DataBufferBuilder
import com.weather.pangea.core.dataBuffer
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.StepListInterpolation
import com.weather.pangea.visual.a
import com.weather.pangea.visual.alphaInt
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow

private const val BASE_PALETTE_WIDTH = 1024.0
private const val MAXIMUM_PALETTE_WIDTH = 8192
private const val MAX_RGB_VALUE = 255.0

private fun calculateSteps(
    palette: Palette,
    minimumStep: Double,
    maximumStep: Double,
): Double {
    val range = maximumStep - minimumStep
    // Steps needed to resolve the palette's precision, for example a range of 0 to 50 at precision
    // 1 gives ceil(500) = 500, never less than 1.
    val minimumSteps = max(1.0, ceil(range * 10.0.pow(palette.precision)))

    val values = palette.colors.map { it.value }

    val distances = values
        .windowed(2) { it[1] - it[0] }
        .filter { it > 0 }

    // Only positive gaps count, so equal neighbouring values are ignored; with no usable gap the
    // precision-based count is returned alone.
    val smallestDistance = distances.minOrNull()?.takeIf { it.isFinite() } ?: return minimumSteps

    // Four texels for the smallest gap between neighbouring color steps
    val minimumStepCount = ceil(range / smallestDistance) * 4
    // Example: values 0, 10 and 50 give a smallest gap of 10, so ceil(50 / 10) * 4 = 20, and
    // max(500, 20) keeps 500.
    return max(minimumSteps, minimumStepCount)
}

private fun createColorData(
    palette: Palette,
    width: Int,
    minimumStep: Double,
    maximumStep: Double,
): Buffer {
    return dataBuffer(
        width * 4,
        platformEndianness,
    ) {
        fillColorData(palette, minimumStep, maximumStep, width, this)
    }
}

private fun fillColorData(
    palette: Palette,
    minimumStep: Double,
    maximumStep: Double,
    width: Int,
    builder: DataBufferBuilder,
) {
    // Each consecutive pair of colors fills the pixels [startPixel, endPixel). A pair's end is
    // computed exactly like the next pair's start, and the first and last values map to 0 and
    // width. So with ascending values the spans tile the row and write exactly width * 4 bytes.
    for ((fromColor, toColor) in palette.colors.windowed(2)) {
            // Example: range 0 to 100 at width 1024, a pair from 25 to 50 covers pixels 256 up to
            // 511.
            val startPixel = (normalize(fromColor.value, minimumStep, maximumStep) * width).toInt()
            val endPixel = (normalize(toColor.value, minimumStep, maximumStep) * width).toInt()

            if (palette.interpolation == StepListInterpolation.LINEAR) {
                val startRed = fromColor.color.r
                val startGreen = fromColor.color.g
                val startBlue = fromColor.color.b
                val startAlpha = fromColor.color.alphaInt
                val endRed = toColor.color.r
                val endGreen = toColor.color.g
                val endBlue = toColor.color.b
                val endAlpha = toColor.color.alphaInt

                // The loop runs only when endPixel > startPixel, so the percentage below never
                // divides by zero, and it stays below 1 because endPixel is excluded.
                for (pixel in startPixel until endPixel) {
                    val percentage = normalize(pixel.toDouble(), startPixel.toDouble(), endPixel.toDouble())

                    // Channels here use the 0–255 scale, so alpha is divided by 255 for
                    // premultiplying. For example, alpha falling from 255 to 0 is 127.5 at
                    // percentage 0.5, and a red of 200 then becomes 100.
                    val alpha = (endAlpha - startAlpha) * percentage + startAlpha
                    val alphaPercent = alpha / MAX_RGB_VALUE

                    val red = (endRed - startRed) * percentage + startRed
                    val green = (endGreen - startGreen) * percentage + startGreen
                    val blue = (endBlue - startBlue) * percentage + startBlue

                    // Premultiplied alpha
                    val adjustedRed = red * alphaPercent
                    val adjustedGreen = green * alphaPercent
                    val adjustedBlue = blue * alphaPercent

                    builder.putUByte(adjustedRed.toInt().toUByte())
                    builder.putUByte(adjustedGreen.toInt().toUByte())
                    builder.putUByte(adjustedBlue.toInt().toUByte())
                    builder.putUByte(alpha.toInt().toUByte())
                }
            } else {
                // In the stepped branch the whole span takes the lower color. Its a value is
                // treated as a 0–1 fraction, so it scales r, g and b directly and is multiplied by
                // 255 for the stored alpha.
                val alphaPercent = fromColor.color.a
                val r = (fromColor.color.r * alphaPercent).toInt().toUByte()
                val g = (fromColor.color.g * alphaPercent).toInt().toUByte()
                val b = (fromColor.color.b * alphaPercent).toInt().toUByte()
                val a = (alphaPercent * MAX_RGB_VALUE).toInt().toUByte()
                for (pixel in startPixel until endPixel) {
                    builder.putUByte(r)
                    builder.putUByte(g)
                    builder.putUByte(b)
                    builder.putUByte(a)
                }
            }
        }
}

private fun normalize(
    value: Double,
    minimum: Double,
    maximum: Double,
): Double {
    return (value - minimum) / (maximum - minimum)
}

/**
 * An empty color list makes first() throw NoSuchElementException.
 */
internal fun Palette.toTexture(
    createTexture: (Buffer, Int, Int) -> Texture,
): PaletteTexture {
    val minimumStep = colors.first().value
    val maximumStep = colors.last().value
    val steps = calculateSteps(this, minimumStep, maximumStep)

    // Width grows by powers of two of the base width, capped at the maximum width
    val exponent = floor(steps / BASE_PALETTE_WIDTH)
    // Example: 500 steps gives exponent 0 and width 1024, and 3000 steps gives floor(2.93) = 2 and
    // width 4096. 5000 steps gives 16384, which is capped at 8192.
    val size = ((BASE_PALETTE_WIDTH * 2.0.pow(exponent)).toInt())
        .coerceAtMost(MAXIMUM_PALETTE_WIDTH)

    val colorData = createColorData(this, size, minimumStep, maximumStep)
    // The buffer is released whether createTexture returns or throws, so the callback has to
    // finish with the data before it returns.
    try {
        val texture = createTexture(colorData, size, 1)
        return PaletteTexture(texture, minimumStep, maximumStep, steps)
    } finally {
        colorData.release()
    }
}
