/*
 * Converts an ARGB color int to a CSS color string, choosing the form by its alpha byte.
 */
package com.amplitude

import android.graphics.Color

object ColorFormatter {
    fun formatColor(color: Int): String {
        val alpha = Color.alpha(color)
        return when {
            alpha == 0 -> "transparent"
            // Masking drops the alpha byte, so 0xFF336699 prints as #336699.
            alpha == 255 -> String.format("#%06X", color and 0x00FFFFFF)
            else -> "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, ${alpha / 255.0f})"
        }
    }
}
