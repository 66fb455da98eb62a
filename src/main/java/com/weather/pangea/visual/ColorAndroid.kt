/*
 * Colors are plain ARGB ints; the extension properties read channels through the Android Color
 * class, and colorOfRgba builds a color after checking every channel's range.
 */
package com.weather.pangea.visual

import android.graphics.Color as AndroidColor

import kotlin.math.round

typealias Color = Int

val Color.colorInt: Int
    get() = this

/**
 * Alpha as a 0..1 fraction, for example 128 gives about 0.502.
 */
val Color.a: Double
    get() = AndroidColor.alpha(this) / 255.0

/** Alpha as 0..255. */
val Color.alphaInt: Int
    get() = AndroidColor.alpha(this)

val Color.r: Int
    get() = AndroidColor.red(this)

val Color.g: Int
    get() = AndroidColor.green(this)

val Color.b: Int
    get() = AndroidColor.blue(this)

fun colorOfInt(colorInt: Int) = colorInt

fun colorOfRgba(red: Int, green: Int, blue: Int, alpha: Double = 1.0): Color {
    require(red in 0..255) { "red, $red, is not range 0..255" }
    require(green in 0..255) { "green, $green, is not range 0..255" }
    require(blue in 0..255) { "blue, $blue, is not range 0..255" }
    require(alpha in 0.0..1.0) { "alpha, $alpha, is not range 0..1" }
    // Scales alpha to 0..255 and rounds, for example 0.5 gives 127.5, which rounds to 128.
    val mappedAlpha = round(alpha * 255).toInt()
    return AndroidColor.argb(mappedAlpha, red, green, blue)
}
