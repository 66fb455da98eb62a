/*
 * Holds precompiled patterns for parsing CSS-like values, such as pixel sizes, relative rgb
 * colors, color-mix against white or black, rgb or rgba values and var() references.
 */
package com.amplitude.android.engagement.ui.theme

import kotlin.text.Regex

/**
 * Singleton cache for regex patterns.
 */
internal object RegexCache {
    val pxRegex = Regex("^\\d+(\\.\\d+)?px$")
    val rgbRelativeRgbRegex = Regex("rgb\\(from rgb\\((\\d+), (\\d+), (\\d+)\\) r g b / (\\.\\d+)\\)")
    val rgbRelativeHexRegex = Regex("rgb\\(from #([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8}) r g b / (\\.\\d+|\\d+(\\.\\d+)?)\\)")
    /**
     * The groups are r, g and b, an optional alpha with its fraction, the mix percentage, and then
     * white or black.
     */
    val colorMixRegex = Regex("color-mix\\(in srgb, rgba?\\((\\d+), (\\d+), (\\d+)(?:, (\\d+(\\.\\d+)?))?\\) (\\d+)%?, (white|black)\\)")
    val rgbaRegex = Regex("rgba?\\((\\d+), (\\d+), (\\d+)(?:, (\\d+(\\.\\d+)?))?\\)")
    val cssVarRegex = Regex("var\\(--([\\w-]+)\\)")
}
