/*
 * A color that ignores the input and always resolves to its fixed value.
 */
package com.weather.pangea.visual

data class ColorLiteral(val value: Int) : CalculatedColor {
    override fun resolve(input: Double): Int = value
}
