/*
 * Draws a small sun marker: a 9 dp elephant30 circle with an 8 dp plains circle painted over it,
 * leaving a 1 dp ring.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.weather.resources.elephant30
import com.weather.resources.plains

@Composable
fun SunCanvas() {
    // The draw lambda is a top-level value, so every recomposition passes the same instance.
    Canvas(modifier = Modifier, onDraw = SunCanvasDrawLambda)
}

// Outer ring circle with a slightly smaller filled circle drawn on top
private val SunCanvasDrawLambda: DrawScope.() -> Unit = {
    drawCircle(color = elephant30, radius = 9.dp.toPx())
    drawCircle(color = plains, radius = 8.dp.toPx())
}
