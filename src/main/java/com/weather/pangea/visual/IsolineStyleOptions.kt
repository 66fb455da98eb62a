/*
 * Mutable builder for isoline color and width; each with-setter returns this instance so calls
 * chain.
 */
package com.weather.pangea.visual

class IsolineStyleOptions {
    var color: Color = CYAN
    var width: Double = 1.0

    fun withColor(color: Color) = apply { this.color = color }
    fun withWidth(width: Double) = apply { this.width = width }
}
