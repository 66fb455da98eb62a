/*
 * Declares a lookup that resolves a named color, given a fallback color.
 */
package com.weather.util.ui

import androidx.compose.ui.graphics.Color

public interface ColorProvider {
    public fun color(name: String?, fallback: Color): Color
}
