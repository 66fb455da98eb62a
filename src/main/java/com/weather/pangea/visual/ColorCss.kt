package com.weather.pangea.visual

import kotlin.math.roundToInt

/**
 * Parses a CSS color as map styles write them: "#rgb", "#rgba", "#rrggbb", "#rrggbbaa" (alpha
 * last, as in CSS), "rgb(r, g, b)", "rgba(r, g, b, a)", "hsl(h, s%, l%)", "hsla(h, s%, l%, a)" or
 * one of the basic color names. Returns null for anything else.
 */
fun colorOfCssString(css: String): Color? {
    val value = css.trim().lowercase()
    return when {
        value.startsWith("#") -> hexCss(value.substring(1))
        value.startsWith("rgb") -> functionArguments(value)?.let { rgbCss(it) }
        value.startsWith("hsl") -> functionArguments(value)?.let { hslCss(it) }
        else -> CSS_NAMED_COLORS[value]
    }
}

/** This string parsed as a CSS color, see [colorOfCssString]. */
@JvmName("stringColorOfCssString")
fun String.colorOfCssString(): Color? = colorOfCssString(this)

private fun functionArguments(value: String): List<String>? {
    val open = value.indexOf('(')
    val close = value.lastIndexOf(')')
    if (open < 0 || close < open) return null
    return value.substring(open + 1, close).split(',', ' ', '/').filter { it.isNotBlank() }
}

private fun hexCss(hex: String): Color? {
    if (hex.any { it.digitToIntOrNull(16) == null }) return null
    val full = when (hex.length) {
        3, 4 -> hex.map { "$it$it" }.joinToString("")
        6, 8 -> hex
        else -> return null
    }
    val red = full.substring(0, 2).toInt(16)
    val green = full.substring(2, 4).toInt(16)
    val blue = full.substring(4, 6).toInt(16)
    val alpha = if (full.length == 8) full.substring(6, 8).toInt(16) / 255.0 else 1.0
    return colorOfRgba(red, green, blue, alpha)
}

private fun channel(text: String): Int? = if (text.endsWith("%")) {
    text.dropLast(1).toDoubleOrNull()?.let { (it * 2.55).roundToInt() }
} else {
    text.toDoubleOrNull()?.roundToInt()
}?.coerceIn(0, 255)

private fun alpha(text: String?): Double? = when {
    text == null -> 1.0
    text.endsWith("%") -> text.dropLast(1).toDoubleOrNull()?.div(100.0)
    else -> text.toDoubleOrNull()
}?.coerceIn(0.0, 1.0)

private fun rgbCss(arguments: List<String>): Color? {
    if (arguments.size !in 3..4) return null
    val red = channel(arguments[0]) ?: return null
    val green = channel(arguments[1]) ?: return null
    val blue = channel(arguments[2]) ?: return null
    val alpha = alpha(arguments.getOrNull(3)) ?: return null
    return colorOfRgba(red, green, blue, alpha)
}

private fun hslCss(arguments: List<String>): Color? {
    if (arguments.size !in 3..4) return null
    val hue = arguments[0].removeSuffix("deg").toDoubleOrNull()?.mod(360.0) ?: return null
    val saturation = arguments[1].removeSuffix("%").toDoubleOrNull()?.coerceIn(0.0, 100.0) ?: return null
    val lightness = arguments[2].removeSuffix("%").toDoubleOrNull()?.coerceIn(0.0, 100.0) ?: return null
    val alpha = alpha(arguments.getOrNull(3)) ?: return null
    return HSLA(hue.roundToInt(), saturation.roundToInt(), lightness.roundToInt(), alpha).toColor()
}

private val CSS_NAMED_COLORS: Map<String, Color> = mapOf(
    "transparent" to colorOfRgba(0, 0, 0, 0.0),
    "black" to colorOfRgba(0, 0, 0),
    "white" to colorOfRgba(255, 255, 255),
    "red" to colorOfRgba(255, 0, 0),
    "green" to colorOfRgba(0, 128, 0),
    "lime" to colorOfRgba(0, 255, 0),
    "blue" to colorOfRgba(0, 0, 255),
    "yellow" to colorOfRgba(255, 255, 0),
    "cyan" to colorOfRgba(0, 255, 255),
    "aqua" to colorOfRgba(0, 255, 255),
    "magenta" to colorOfRgba(255, 0, 255),
    "fuchsia" to colorOfRgba(255, 0, 255),
    "gray" to colorOfRgba(128, 128, 128),
    "grey" to colorOfRgba(128, 128, 128),
    "silver" to colorOfRgba(192, 192, 192),
    "maroon" to colorOfRgba(128, 0, 0),
    "olive" to colorOfRgba(128, 128, 0),
    "navy" to colorOfRgba(0, 0, 128),
    "purple" to colorOfRgba(128, 0, 128),
    "teal" to colorOfRgba(0, 128, 128),
    "orange" to colorOfRgba(255, 165, 0),
)
