/*
 * Mutable builder for TextScale that holds the same six CalculatedDouble fields and defaults. Each
 * with-method sets one field and returns this instance, so calls chain as they do in
 * TextScale.toOptions.
 */
package com.weather.pangea.visual

class TextScaleOptions {
    /**
     * No field is checked on assignment, so any CalculatedDouble set here passes straight into
     * TextScale.
     */
    var strokeWidth: CalculatedDouble = DoubleLiteral.ONE
    var size: CalculatedDouble = DoubleLiteral.ONE
    var maximumWidth: CalculatedDouble = DoubleLiteral.ONE
    var lineHeight: CalculatedDouble = DoubleLiteral.ONE
    var letterSpacing: CalculatedDouble = DoubleLiteral.ONE
    var backgroundScale: CalculatedDouble = DoubleLiteral.ONE

    fun withStrokeWidth(strokeWidth: CalculatedDouble) = apply { this.strokeWidth = strokeWidth }

    fun withSize(size: CalculatedDouble) = apply { this.size = size }

    fun withMaximumWidth(maximumWidth: CalculatedDouble) = apply { this.maximumWidth = maximumWidth }

    fun withLineHeight(lineHeight: CalculatedDouble) = apply { this.lineHeight = lineHeight }

    fun withLetterSpacing(letterSpacing: CalculatedDouble) = apply { this.letterSpacing = letterSpacing }

    fun withBackgroundScale(backgroundScale: CalculatedDouble) = apply { this.backgroundScale = backgroundScale }
}
