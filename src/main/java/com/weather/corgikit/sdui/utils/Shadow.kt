/*
 * Adds a modifier that paints a rounded rectangle behind the content, the same size as the element
 * and moved by the offsets, with an optional blur.
 */
package com.weather.corgikit.sdui.utils

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.shadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
) = drawBehind {
    val paint = Paint()
    // The Android paint is used because the blur mask filter is set on it, not on the Compose
    // paint.
    val frameworkPaint = paint.asFrameworkPaint()

    // When the blur is zero, no mask is set and the shadow has hard edges.
    if (blurRadius != 0.dp) {
        frameworkPaint.maskFilter = (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
    }

    frameworkPaint.color = color.toArgb()

    with(drawContext.canvas) {
        // The shadow rectangle is the element's size shifted by the offsets
        val right = size.width + offsetX.toPx()
        val bottom = size.height + offsetY.toPx()
        // Both corner radii are the same, so the corners are circular. For example, a 100x40
        // element with offsets of 2 and 4 pixels draws from (2,4) to (102,44).
        drawRoundRect(offsetX.toPx(), offsetY.toPx(), right, bottom, borderRadius.toPx(), borderRadius.toPx(), paint)
    }
}
