package com.weather.pangea.visual

import android.graphics.Color as AndroidColor

/**
 * Parses a color written as "#RRGGBB" or "#AARRGGBB".
 */
fun colorOfHexadecimal(hexadecimal: String): Color = AndroidColor.parseColor(hexadecimal)

/**
 * The color written as "#AARRGGBB".
 */
val Color.hexadecimal: String
    get() = String.format("#%08X", this)

internal fun requirePercentRange(value: Int, propertyName: String) {
    require(value in 0..100) { "$propertyName, $value, is not in range 0..100" }
}

internal fun requireColorDegree(value: Int, propertyName: String) {
    require(value in 0..360) { "$propertyName, $value, is not in range 0..360" }
}
