package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Defines a line's line length, line width and color. This light-weight [data class][Data] is [immutable][Immutable].
 *
 * Line length defines a percentage, expressed as a [Double] between 0.0 (invisible) and 1.0 (line as long as the distance traveled), to describe the lengths
 * of the resulting particle lines. Line width is a [Double] which defines how wide the particle's line will be.
 *
 * Example:
 *
 * ```kotlin
 * // red lines, half as long as the distance traveled, 2 pixels wide
 * val prettyBig = ParticleLineStyle(2.0, 0.5, Red)
 * ```
 *
 * @property width The width of the line representing the particle.
 * @property length The percentage, 0.0 to 1.0 (0.0 being invisible and 1.0 being at-scale with wind speed), to make up the lines.
 * @property color The color of the lines representing particles.
 */
@ExperimentalPangeaApi
data class ParticleLineStyle(
    val width: Double = 1.0,
    val length: Double = 0.5,
    val color: CalculatedColor = MAGENTA_LITERAL,
    override val directionVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    override val speedVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO
) : ParticleStyle() {
    /**
     * Runs for every construction path, including the options constructor and copy, so no instance
     * holds a width that requirePositive rejects or a length outside the range.
     */
    init {
        requirePositive(width, "width")

        // Both ends are inclusive, so 0.0 and 1.0 pass, while NaN fails because it compares false
        // against either bound.
        require(length in 0.0..1.0) { "length must be in range, 0.0 <= $length <= 1.0" }
    }

    companion object {
        /** Common default: Magenta lines at 50% of the wind trajectory 1 pixel wide */
        val DEFAULT = ParticleLineStyle()

        /** Helper for creating window streams, wind streams, streamlines or streaklines; however you call it (depending on sector!) */
        fun windstream(color: Int = MAGENTA, length: Double = 0.95) =
            ParticleLineStyle(length = length, color = ColorLiteral(color))

        /** Helper for creating window streams, wind streams, streamlines or streaklines; however you call it (depending on sector!) */
        fun windstream(palette: Palette, length: Double = 0.95) =
            ParticleLineStyle(length = length, color = palette)
    }

    constructor(options: ParticleLineStyleOptions) : this(
        options.width,
        options.length,
        options.color,
        options.directionVariance,
        options.speedVariance
    )

    /**
     * Creates a copy of the current instance using the [update] function. Internal state is first converted to the [ParticleLineStyleOptions] type then
     *  fed to the [update], then a new instance is created and returned.
     */
    fun copy(update: ParticleLineStyleOptions.() -> Unit) =
        ParticleLineStyle(ParticleLineStyleOptions().apply {
            // Every field is seeded from this instance before update runs, so fields the block
            // leaves alone keep their values; a new property must be added here too, or copy
            // resets it to the options default.
            width = this@ParticleLineStyle.width
            length = this@ParticleLineStyle.length
            color = this@ParticleLineStyle.color
            directionVariance = this@ParticleLineStyle.directionVariance
            speedVariance = this@ParticleLineStyle.speedVariance
        }.apply(update))
}
