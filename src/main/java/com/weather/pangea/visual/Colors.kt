package com.weather.pangea.visual

/**
 * A color given as a packed ARGB Int.
 */
typealias ARGBColor = Color

/** The named colors, packed ARGB, with the values of android.graphics.Color's constants. */
const val TRANSPARENT: Color = 0
const val BLACK: Color = -0x1000000
const val WHITE: Color = -0x1
const val RED: Color = -0x10000
const val GREEN: Color = -0xff0100
const val BLUE: Color = -0xffff01
const val YELLOW: Color = -0x100
const val CYAN: Color = -0xff0001
const val MAGENTA: Color = -0xff01
