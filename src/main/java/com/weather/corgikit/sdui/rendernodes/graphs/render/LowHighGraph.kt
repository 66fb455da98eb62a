/*
 * Draws one vertical pill on a Canvas from a low to a high value, scaled so maxValue sits at the
 * canvas top and minValue at its bottom. It also draws an optional dot when mode is an Int, and
 * places two labels beside the pill's ends. The canvas pixel height is captured after layout into
 * remembered state, which both the drawing and the label-position helpers read. So the first frame
 * lays out as if the height were 0, and the next frame corrects it.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

class LowHighGraph : GraphRenderer() {
    @Composable
    override fun Render(
        minValue: Double,
        maxValue: Double,
        values: List<List<Double>>,
        valueLabel: List<@Composable () -> Unit>,
        stroke: List<GraphStroke?>,
        fill: List<GraphFill?>,
        mode: Any?
    ) {
        // Pixel height of the canvas, written by onGloballyPositioned; changing it recomposes the
        // labels and redraws the pill.
        var height by remember { mutableStateOf(0) }

        val strokeColor = appColors.pureWhite
        // Only the first series is drawn: its first entry is the low and its last the high, and an
        // empty list throws here.
        val yData = values.first()
        val range = maxValue - minValue
        val verticalPadding = 38f

        val low = yData.first().toDouble()
        val high = yData.last().toDouble()

        Box(
            modifier = Modifier.background(appColors.pageBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(verticalPadding.dp))
                Canvas(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            height = it.size.height
                        },
                ) {
                    val circleRadius = 8.dp.toPx()
                    // The pill is circleRadius wide and centred horizontally.
                    val circleXStart = (size.width / 2f) - circleRadius / 2f
                    val circleXEnd = (size.width / 2f) + (circleRadius / 2f)
                    val circleLow: Double = yData[0]
                    // Values map to y as (maxValue - v) / range * height. For example, with min
                    // 50, max 90 and height 400px, a high of 80 lands at y 100 and a low of 60 at
                    // y 300.
                    val circleYHigh = ((maxValue - yData[1]) / range * height).toFloat()
                    val circleYLow = ((maxValue - circleLow) / range * height).toFloat()

                    // Vertical pill spanning from the high value down to the low value, with rounded ends
                    val path = Path()
                    // With both control points offset by curveValue, each cap bulges 0.75 ×
                    // curveValue, which is half of circleRadius and so half the pill width, giving
                    // a near-round end.
                    val curveValue = circleRadius * 2 / 3

                    path.moveTo(circleXStart, circleYHigh)
                    path.cubicTo(
                        circleXStart + .05f, circleYHigh - curveValue,
                        circleXEnd - .05f, circleYHigh - curveValue,
                        circleXEnd, circleYHigh
                    )
                    path.lineTo(circleXEnd, circleYLow)
                    path.cubicTo(
                        circleXEnd - .05f, circleYLow + curveValue,
                        circleXStart + .05f, circleYLow + curveValue,
                        circleXStart, circleYLow
                    )
                    path.close()

                    // Only the first fill and stroke entries are used; a null entry skips that
                    // pass, and fill is applied before stroke.
                    if (fill.first() != null) drawFill(path, fill.first()!!)
                    stroke.first()?.let { drawStroke(path, it) }

                    // The dot uses the same y mapping at the pill's centre x, with radius
                    // circleRadius / 2 - 2dp, which is 2dp for the 8dp radius.
                    if (mode is Int) {
                        val modeY = ((maxValue - mode.toDouble()) / range * height)
                        drawCircle(
                            color = strokeColor,
                            radius = circleRadius / 2f - 2.dp.toPx(),
                            center = Offset(circleXStart + circleRadius / 2f, modeY.toFloat())
                        )
                    }
                }

                Spacer(Modifier.height(verticalPadding.dp))
            }

            // Adding verticalPadding offsets for the top spacer, so the low label's position is
            // measured from the box top rather than the canvas top.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = (getLowLabelPosition(minValue, maxValue, low, height) + verticalPadding).dp),
                contentAlignment = Alignment.TopStart,
            ) {
                valueLabel.first().invoke()
            }

            // The high label is measured from the box bottom in the same way, using the bottom
            // spacer.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = (getHighLabelPosition(minValue, maxValue, high, height) + verticalPadding).dp),
                contentAlignment = Alignment.TopStart,
            ) {
                valueLabel.last().invoke()
            }
        }
    }

    // Distance in dp of the label from the bottom edge of the graph area
    @Composable
    private fun getHighLabelPosition(minValue: Double, maxValue: Double, value: Double, height: Int): Float {
        val range = maxValue - minValue
        val pct = (maxValue - value) / range
        // Offset from the bottom is height minus the offset from the top. For example, height
        // 400px and pct 0.25 give 300px, which is 150dp at density 2 and then 140dp.
        val position = (height - (height * pct)).toInt()
        val currentDensity = LocalDensity.current
        val dpPosition = with(currentDensity) {
            position.toDp()
        }
        // Subtracting 10dp puts the label's bottom edge 10dp below the value's y.
        return dpPosition.value - 10
    }

    // Distance in dp of the label from the top edge of the graph area
    @Composable
    private fun getLowLabelPosition(minValue: Double, maxValue: Double, value: Double, height: Int): Float {
        val range = maxValue - minValue
        val pct = (maxValue - value) / range
        val position = (height * pct).toInt()
        val currentDensity = LocalDensity.current
        val dpPosition = with(currentDensity) {
            position.toDp()
        }

        // Subtracting 10dp puts the label's top edge 10dp above the value's y.
        return dpPosition.value - 10
    }
}
