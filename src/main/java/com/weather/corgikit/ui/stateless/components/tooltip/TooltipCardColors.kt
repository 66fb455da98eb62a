/*
 * Bundles a tooltip card's background and text colors, an Int close icon value and a
 * RoundButtonStyle for its buttons.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle

internal data class TooltipCardColors(
    val background: Color,
    val title: Color,
    val body: Color,
    val steps: Color,
    val closeIcon: Int,
    val buttons: RoundButtonStyle
)
