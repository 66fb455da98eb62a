/*
 * Immutable set of six CalculatedDouble factors, each defaulting to DoubleLiteral.ONE, that
 * converts to and from TextScaleOptions. Its copy(update) takes the result of toOptions, applies
 * the edits to that fresh object and builds a new TextScale, leaving this one unchanged. Unlike
 * StrokeStyle, nothing here checks the values.
 */
package com.weather.pangea.visual

data class TextScale(
    val strokeWidth: CalculatedDouble = DoubleLiteral.ONE,
    val size: CalculatedDouble = DoubleLiteral.ONE,
    val maximumWidth: CalculatedDouble = DoubleLiteral.ONE,
    val lineHeight: CalculatedDouble = DoubleLiteral.ONE,
    val letterSpacing: CalculatedDouble = DoubleLiteral.ONE,
    val backgroundScale: CalculatedDouble = DoubleLiteral.ONE
) {

    constructor(options: TextScaleOptions) : this(
        strokeWidth = options.strokeWidth,
        size = options.size,
        maximumWidth = options.maximumWidth,
        lineHeight = options.lineHeight,
        letterSpacing = options.letterSpacing,
        backgroundScale = options.backgroundScale
    )

    /**
     * Copies every field into a new options object, so later edits to that object never reach this
     * instance.
     */
    fun toOptions() = TextScaleOptions()
        .withStrokeWidth(strokeWidth)
        .withSize(size)
        .withMaximumWidth(maximumWidth)
        .withLineHeight(lineHeight)
        .withLetterSpacing(letterSpacing)
        .withBackgroundScale(backgroundScale)

    inline fun copy(update: TextScaleOptions.() -> Unit): TextScale =
        toOptions().apply(update).let { TextScale(it) }

    companion object {
        val DEFAULT: TextScale = TextScale()
    }
}
