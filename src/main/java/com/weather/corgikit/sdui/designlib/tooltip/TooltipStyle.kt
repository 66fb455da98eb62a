package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Constructor arguments only seed the initial values. Each property is snapshot state, so
 * assigning it later recomposes whatever read it.
 */
class TooltipStyle(
    color: Color,
    cornerRadius: Dp,
    tipWidth: Dp,
    tipHeight: Dp,
    borderColor: Color,
    contentPadding: PaddingValues,
) {

    var color by mutableStateOf(color)

    /**
     * Roundness of the tooltip
     */
    var cornerRadius by mutableStateOf(cornerRadius)

    /**
     * Width of tooltip tip indicator
     */
    var tipWidth by mutableStateOf(tipWidth)

    /**
     * Height of tooltip tip indicator
     */
    var tipHeight by mutableStateOf(tipHeight)

    /**
     * Padding from edge of tooltip
     */
    var contentPadding by mutableStateOf(contentPadding)

    var borderColor: Color by mutableStateOf(borderColor)
}
