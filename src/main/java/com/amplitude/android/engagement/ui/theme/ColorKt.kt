/*
 * Holds the theme's color palette and the helpers that build and blend Compose colors. Most
 * entries come from hex strings passed through toColor. That function drops a leading '#' and
 * picks a parse rule from how many characters are left. Many names come in light and Dark pairs,
 * and several entries reuse an earlier color rather than parsing a new one. Because these are
 * top-level vals, any malformed literal would throw as soon as the file's properties are
 * initialized.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color

val White = "#FFFFFF".toColor()
/**
 * This is white at alpha 0, built with the alpha overload, so only its RGB stays white.
 */
val Transparent = "#FFFFFF".toColor(0f)
val Primary = "#7856FF".toColor()
val Secondary = "#7D7C78".toColor()
val SecondaryDark = "#A7A7A7".toColor()
/**
 * These two keep Primary's RGB and change only its alpha.
 */
val ActivePrimary = Primary.copy(alpha = 0.24f)
val ActiveBackground = Primary.copy(alpha = 0.10f)
val BackgroundPrimary = White
val BackgroundPrimaryDark = "#1E1E1E".toColor()
val BackgroundSecondary = "#F7F7F7".toColor()
val BackgroundSecondaryDark = "#0F0F0F".toColor()
val BackgroundDisabled = BackgroundSecondary
val BackgroundDisabledDark = "#0F0F0F".toColor()
val Border = "#E2E2E2".toColor()
val BorderDark = "#3B3B3B".toColor()
val BorderDisabled = "#E8E8E8".toColor()
val BorderDisabledDark = "#363636".toColor()
val ContentPrimary = "#373530".toColor()
val ContentPrimaryDark = BackgroundPrimary
val ContentSecondary = Secondary
val ContentSecondaryDark = SecondaryDark
val ContentDisabled = "#C0C0C0".toColor()
val ContentDisabledDark = "#565656".toColor()
val ContentLink = Primary
val ContentLinkVisited = "#6045CC".toColor()
val ContentHighlight = "#F0E9BB".toColor()
val SurveyStarColor = "#FFD700".toColor()

fun String.toColor(): Color {
    // Remove '#' if present
    var hex = this.removePrefix("#")

    // Handle cases based on string length
    return when (hex.length) {
        // In shorthand each digit is doubled before it is parsed, so "F80" gives FF, 88 and 00,
        // which is 255, 136 and 0.
        3 -> { // #RGB shorthand
            val r = hex.substring(0, 1).repeat(2).toInt(16)
            val g = hex.substring(1, 2).repeat(2).toInt(16)
            val b = hex.substring(2, 3).repeat(2).toInt(16)
            // The Int constructor takes 0..255 channels, and leaving out alpha makes the color
            // opaque.
            Color(r, g, b)
        }
        4 -> { // #RGBA shorthand
            val r = hex.substring(0, 1).repeat(2).toInt(16)
            val g = hex.substring(1, 2).repeat(2).toInt(16)
            val b = hex.substring(2, 3).repeat(2).toInt(16)
            val a = hex.substring(3, 4).repeat(2).toInt(16)
            Color(r, g, b, a)
        }
        6 -> { // #RRGGBB
            val r = hex.substring(0, 2).toInt(16)
            val g = hex.substring(2, 4).toInt(16)
            val b = hex.substring(4, 6).toInt(16)
            Color(r, g, b)
        }
        // Alpha comes last here, so "#FF000080" is red with alpha 128, about 50%.
        8 -> { // #RRGGBBAA
            val r = hex.substring(0, 2).toInt(16)
            val g = hex.substring(2, 4).toInt(16)
            val b = hex.substring(4, 6).toInt(16)
            val a = hex.substring(6, 8).toInt(16)
            Color(r, g, b, a)
        }
        else -> {
            // Any length other than 3, 4, 6 or 8 ends up here, while non-hex digits make toInt(16)
            // throw NumberFormatException instead.
            throw IllegalArgumentException("Invalid color format. Use #RGB, #RGBA, #RRGGBB, or #RRGGBBAA.")
        }
    }
}


fun String.toColor(alpha: Float): Color {
    // This replaces any alpha that the hex string carried.
    return toColor().copy(alpha = alpha)
}

fun mixColors(color1: Color, color2: Color, weight: Float): Color {
    // The weight is color1's share of the mix. It is clamped so that values outside 0..1 cannot
    // extrapolate past either color, for example weight 0.25 between white and black gives 0.25 in
    // each RGB channel.
    val w = weight.coerceIn(0f, 1f)
    val inverseWeight = 1f - w

    // Components are in the 0..1 range, so the float constructor is used
    val newAlpha = color1.alpha * w + color2.alpha * inverseWeight
    val newRed = color1.red * w + color2.red * inverseWeight
    val newGreen = color1.green * w + color2.green * inverseWeight
    val newBlue = color1.blue * w + color2.blue * inverseWeight

    return Color(red = newRed, green = newGreen, blue = newBlue, alpha = newAlpha)
}
