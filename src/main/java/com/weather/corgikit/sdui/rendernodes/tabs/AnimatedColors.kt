/*
 * Bundles five colors: background, indicator, indicator line, and selected and unselected tab
 * text.
 */
package com.weather.corgikit.sdui.rendernodes.tabs

import androidx.compose.ui.graphics.Color

data class AnimatedColors(
    val backgroundColor: Color,
    val indicatorColor: Color,
    val indicatorLine: Color,
    val selectedTextColor: Color,
    val unSelectedTextColor: Color
)
