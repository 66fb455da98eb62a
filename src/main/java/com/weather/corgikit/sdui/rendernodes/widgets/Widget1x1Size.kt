/*
 * Defines three preset sizes for the 1x1 widget preview: the circle diameter, the temperature font
 * size and the icon size, with each value growing from Small to Large.
 */
package com.weather.corgikit.sdui.rendernodes.widgets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

enum class Widget1x1Size(
    val containerSize: Dp,
    val fontSize: TextUnit,
    val iconSize: Dp
) {
    Small(
        containerSize = 100.dp,
        fontSize = 24.sp,
        iconSize = 36.dp
    ),
    Medium(
        containerSize = 150.dp,
        fontSize = 48.sp,
        iconSize = 60.dp
    ),
    Large(
        containerSize = 200.dp,
        fontSize = 64.sp,
        iconSize = 62.dp
    )
}
