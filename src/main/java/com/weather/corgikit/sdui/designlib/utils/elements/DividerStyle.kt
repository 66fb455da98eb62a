/*
 * Holds a divider's look: by default a 1 dp line in unspecified colour with zero padding on every
 * side.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DividerStyle(
    val height: Dp = 1.dp,
    val color: Color = Color.Unspecified,
    val paddings: PaddingValues = PaddingValues(0.dp),
)
