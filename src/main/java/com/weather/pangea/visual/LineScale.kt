/*
 * Immutable width, offset and blur scale factors, each defaulting to DoubleLiteral.ONE, that
 * convert to and from a mutable LineScaleOptions builder for edits.
 */
package com.weather.pangea.visual

data class LineScale(
        val width: CalculatedDouble = DoubleLiteral.ONE,
        val offset: CalculatedDouble = DoubleLiteral.ONE,
        val blur: CalculatedDouble = DoubleLiteral.ONE) {
    constructor(options: LineScaleOptions) : this(options.width, options.offset, options.blur)

    /**
     * Takes its values from a fresh LineScaleOptions, so that builder's defaults apply.
     */
    constructor() : this(LineScaleOptions())

    companion object {
        val DEFAULT = LineScale()
    }

    fun toOptions() = LineScaleOptions().also { opts ->
        opts.width = width
        opts.offset = offset
        opts.blur = blur
    }

    /**
     * Copies the current values into a builder, runs update on it, then rebuilds, so any field
     * update leaves alone keeps its value.
     */
    fun copy(update: LineScaleOptions.() -> Unit): LineScale = LineScale(toOptions().apply(update))

}
