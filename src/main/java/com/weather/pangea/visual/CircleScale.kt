package com.weather.pangea.visual

/**
 * Holds the scale settings applied to circles.
 *
 * @param stroke scale of the circle stroke
 * @param strokeBlur scale of the circle stroke blur
 * @param radius scale of the circle radius
 */
data class CircleScale(
    val stroke: CalculatedDouble = DoubleLiteral.ONE,
    val strokeBlur: CalculatedDouble = DoubleLiteral.ONE,
    val radius: CalculatedDouble = DoubleLiteral.ONE
) {

    /**
     * Rebuilds an immutable scale from a configured builder.
     */
    constructor(options: CircleScaleOptions) : this(
        stroke = options.stroke,
        strokeBlur = options.strokeBlur,
        radius = options.radius
    )

    fun toOptions() = CircleScaleOptions().also { options ->
        options.stroke = stroke
        options.strokeBlur = strokeBlur
        options.radius = radius
    }

    /**
     * Round-trips through mutable options so the block can change chosen fields. Untouched fields
     * keep this scale's values.
     */
    inline fun copy(update: CircleScaleOptions.() -> Unit): CircleScale =
        toOptions().apply(update).let(::CircleScale)

    companion object {
        // Every field is scale one.
        val DEFAULT = CircleScale()
    }
}
