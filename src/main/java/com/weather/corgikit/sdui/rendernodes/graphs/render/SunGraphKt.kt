/*
 * Lays out a sun graph with Compose: a preview that renders a SunGraph with one sample marker
 * inside a fixed-size tinted box, an inactive-sun badge, and a helper that places a label along a
 * cubic Bézier curve. The helper works in the DrawScope's pixel space and returns Dp, so a caller
 * can feed it the same points it draws with and use the result to offset composables.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlin.math.pow

@Composable
private fun SunGraphPreview() {
    // Colours are read once in composable scope, because the Canvas draw lambda below runs outside
    // composition and cannot read appColors itself.
    val elephant30 = appColors.elephant30
    val plains = appColors.plains
    Box(
        modifier = Modifier
            .size(width = 160.dp, height = 60.dp)
            .background(elephant30)
    ) {
        // One marker composable is paired with one inner value list, one stroke and one null
        // entry, so every per-series list has the same length of one.
        SunGraph().Render(
            1680591420.0,
            1680640500.0,
            listOf(
                listOf(
                    1680621420.0
                )
            ),
            listOf<@Composable () -> Unit>(
                {
                    Canvas(
                        modifier = Modifier
                    ) {
                        // The 9dp circle is drawn first and the 8dp circle over it, leaving a 1dp
                        // ring in elephant30 around a plains-coloured fill.
                        drawCircle(
                            color = elephant30,
                            radius = 9.dp.toPx()
                        )

                        drawCircle(
                            color = plains,
                            radius = 8.dp.toPx()
                        )
                    }
                }
            ),
            listOf(
                GraphStroke(
                    GraphStrokePattern.SOLID,
                    listOf(appColors.panther),
                    2
                )
            ),
            listOf(null),
            null
        )
    }
}

@Composable
internal fun InactiveSun() {
    val elephant30 = appColors.elephant30
    Box(
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier) {
            drawCircle(
                color = elephant30,
                radius = 9.dp.toPx()
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_sun),
            contentDescription = null,
            modifier = Modifier
                .alpha(0.3f)
                .size(16.dp)
                .testTagId("sunMoonIcon")
        )
    }
}

/**
 * Evaluates B(t) = (1-t)³P0 + 3(1-t)²tP1 + 3(1-t)t²P2 + t³P3 for x and y in Double, then converts
 * the pixels to Dp. t = 0 returns the start point and t = 1 the end point. For P0 = (0,60), P1 =
 * (40,0), P2 = (120,0), P3 = (160,60) and t = 0.5, the weights are 0.125, 0.375, 0.375 and 0.125,
 * which gives (80, 15) px. Values of t outside 0..1 extrapolate past the ends.
 */
internal fun getLabelPosition(
    startPointX: Float,
    startPointY: Float,
    controlPoint1X: Float,
    controlPoint1Y: Float,
    controlPoint2X: Float,
    controlPoint2Y: Float,
    endPointX: Float,
    endPointY: Float,
    percentageOfCurve: Double,
    drawScope: DrawScope
): Pair<Dp, Dp> {
    // Point on the cubic Bézier curve at t
    val t = percentageOfCurve

    // Calculate the x coordinate
    val x = (1 - t).pow(3) * startPointX +
            3 * (1 - t).pow(2) * t * controlPoint1X +
            3 * (1 - t) * t.pow(2) * controlPoint2X +
            t.pow(3) * endPointX

    // Calculate the y coordinate
    val y = (1 - t).pow(3) * startPointY +
            3 * (1 - t).pow(2) * t * controlPoint1Y +
            3 * (1 - t) * t.pow(2) * controlPoint2Y +
            t.pow(3) * endPointY

    val sunLabelX = x
    val sunLabelY = y

    // toDp divides by the scope's density, so the result only matches the drawing when the same
    // DrawScope is used.
    return Pair(
        first = with(drawScope) { sunLabelX.toFloat().toDp() },
        second = with(drawScope) { sunLabelY.toFloat().toDp() }
    )
}
