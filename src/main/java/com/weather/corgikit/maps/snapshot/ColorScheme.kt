/*
 * Supplies one Color through a shared interface, either from two fixed palette entries or from a
 * Custom wrapper holding any caller-chosen color.
 */
package com.weather.corgikit.maps.snapshot

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

interface ColorScheme {
    val color: Color

    data object Dark : ColorScheme {
        override val color: Color = LightColors.panther
    }

    data object Light : ColorScheme {
        override val color: Color = LightColors.pureWhite
    }

    /**
     * As a data class, two Custom schemes holding equal colors compare equal.
     */
    data class Custom(override val color: Color) : ColorScheme
}
