/*
 * Mutable builder for an isoband color, defaulting to CYAN, with a chainable setter.
 */
package com.weather.pangea.visual

class IsoBandStyleOptions {
    var color: Color = CYAN

    fun withColor(color: Color) = apply { this.color = color }
}
