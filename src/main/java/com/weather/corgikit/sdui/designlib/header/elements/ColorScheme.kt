/*
 * Gives a header element one color: pure white for Light, the panther shade for Dark, or any color
 * the caller supplies for Custom.
 */
package com.weather.corgikit.sdui.designlib.header.elements

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

sealed interface ColorScheme {
    val color: Color

    data object Light : ColorScheme {
        override val color: Color = LightColors.pureWhite
    }

    data object Dark : ColorScheme {
        override val color: Color = LightColors.panther
    }

    data class Custom(override val color: Color) : ColorScheme
}
