/*
 * Builds a TooltipStyle from the theme colors and dp defaults and remembers it. remember has no
 * keys, so the style is created once for this call site. Arguments passed on later recompositions
 * are ignored.
 */
@file:JvmName("TooltipStyleKt")

package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors

@Composable
@NonRestartableComposable
fun rememberTooltipStyle(
    color: Color = getAppColors().whale4,
    cornerRadius: Dp = 16.dp,
    tipWidth: Dp = 24.dp,
    tipHeight: Dp = 14.dp,
    borderColor: Color = getAppColors().koala20,
    values: PaddingValues = PaddingValues(16.dp),
) = remember {
    // The values parameter becomes the style's contentPadding.
    TooltipStyle(
        color = color,
        cornerRadius = cornerRadius,
        tipWidth = tipWidth,
        tipHeight = tipHeight,
        contentPadding = values,
        borderColor = borderColor
    )
}
