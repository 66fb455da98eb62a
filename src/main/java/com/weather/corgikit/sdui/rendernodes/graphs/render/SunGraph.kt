/*
 * Draws a symmetric arc on a Compose Canvas and places a label on it according to where one value
 * falls between min and max. Render keeps the canvas size and the label offset in remembered
 * state. The size is written by onGloballyPositioned, and the memoized draw lambda reads it to
 * build the arc. While drawing, the lambda writes the label offset back, and the overlay Box reads
 * that offset. Only the first value, first stroke and first label are used.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * Holds no state of its own: Render keeps all per-call state and passes it into drawSunArc, along
 * with this instance so drawStroke can be called.
 */
class SunGraph : GraphRenderer() {

    // Draws the arc as two cubic segments (bottom-left -> top centre -> bottom-right)
    // and stores where the value label should be placed along it.
    private fun DrawScope.drawSunArc(
        stroke: List<GraphStroke?>,
        height: MutableFloatState,
        width: MutableFloatState,
        graph: SunGraph,
        minValue: Double,
        maxValue: Double,
        currentValue: Double,
        labelPositions: MutableState<Pair<Dp, Dp>>,
    ) {
        val bezierPath = Path()
        val startFloatX: Float = 0.0f
        // Canvas y grows downward, so the arc starts at the bottom-left corner and peaks at y = 0
        // in the horizontal centre.
        val startFloatY: Float = height.floatValue
        val endFloatX: Float = width.floatValue / 2
        val endFloatY: Float = 0.0f
        val control1FloatX: Float = width.floatValue / 4
        // The second segment's control points mirror the first about x = w/2. For example, with w
        // = 400 and h = 200 the points are (100,168), (68,0), (332,0), (300,168), and the arc ends
        // at (400,200).
        val control1FloatY: Float = height.floatValue * .84f
        val control2FloatX: Float = width.floatValue * .17f
        val control2FloatY: Float = 0.0f
        val control3FloatX = width.floatValue - control2FloatX
        val control3FloatY = 0.0f
        val control4FloatX = width.floatValue - control1FloatX
        val control4FloatY = control1FloatY
        val control5FloatX = width.floatValue
        val control5FloatY = height.floatValue
        // Only the first stroke is drawn, and first() throws if the list is empty.
        val firstStroke = stroke.first()

        if (firstStroke != null) {
            bezierPath.moveTo(startFloatX, startFloatY)
            bezierPath.cubicTo(
                x1 = control1FloatX,
                y1 = control1FloatY,
                x2 = control2FloatX,
                y2 = control2FloatY,
                x3 = endFloatX,
                y3 = endFloatY
            )
            bezierPath.cubicTo(
                x1 = control3FloatX,
                y1 = control3FloatY,
                x2 = control4FloatX,
                y2 = control4FloatY,
                x3 = control5FloatX,
                y3 = control5FloatY
            )

            drawStroke(
                path = bezierPath,
                stroke = firstStroke.copy(colors = firstStroke.colors)
            )

            // When either bound is not positive, labelPositions is left unchanged, so it keeps its
            // last value or the initial (0.dp, 0.dp). Render uses the same test to decide whether
            // to show the label.
            if (minValue > 0.0 && maxValue > 0.0) {
                // This maps an in-range value onto 0..1. For example, min 6, max 18 and current 9
                // give 0.25.
                val valueProjection = (currentValue - minValue) / (maxValue - minValue)
                if (minValue <= currentValue && currentValue <= maxValue) {
                    // The lower half of the range maps onto the first segment with its proportion
                    // doubled, so 0.25 becomes 0.5 along the curve from start to peak.
                    if (valueProjection <= 0.5) {
                        val newOffset = getLabelPosition(
                            startPointX = startFloatX,
                            startPointY = startFloatY,
                            controlPoint1X = control1FloatX,
                            controlPoint1Y = control1FloatY,
                            controlPoint2X = control2FloatX,
                            controlPoint2Y = control2FloatY,
                            endPointX = endFloatX,
                            endPointY = endFloatY,
                            percentageOfCurve = (valueProjection * 2),
                            drawScope = this
                        )
                        labelPositions.value = newOffset
                    } else if (valueProjection > 0.5) {
                        val newOffset = getLabelPosition(
                            startPointX = endFloatX,
                            startPointY = endFloatY,
                            controlPoint1X = control3FloatX,
                            controlPoint1Y = control3FloatY,
                            controlPoint2X = control4FloatX,
                            controlPoint2Y = control4FloatY,
                            endPointX = control5FloatX,
                            endPointY = control5FloatY,
                            percentageOfCurve = min((valueProjection - 0.5) * 2, 1.0),
                            drawScope = this
                        )
                        labelPositions.value = newOffset
                    }
                } else {
                    // An out-of-range value pins the label to an arc end on the bottom edge: the
                    // right end at or above max, x = 0 below min.
                    if (currentValue >= maxValue) {
                        labelPositions.value = Pair(control5FloatX.toDp(), control5FloatY.toDp())
                    } else {
                        labelPositions.value = Pair(0.dp, control5FloatY.toDp())
                    }
                }
            }
        }
    }

    /**
     * Stores the laid-out pixel size for drawSunArc to read. Before the first layout both values
     * are 0, so every arc point collapses to the origin.
     */
    private fun captureCanvasSize(
        height: MutableFloatState,
        width: MutableFloatState,
        layoutCoordinates: LayoutCoordinates
    ) {
        height.floatValue = layoutCoordinates.size.height.toFloat()
        width.floatValue = layoutCoordinates.size.width.toFloat()
    }

    @Composable
    override fun Render(
        min: Double,
        max: Double,
        values: List<List<Double>>,
        valueLabel: List<@Composable () -> Unit>,
        stroke: List<GraphStroke?>,
        fill: List<GraphFill?>,
        extra: Any?,
    ) {
        // canvasSizeY holds the height and canvasSizeX the width, both in pixels.
        val canvasSizeY = remember { mutableFloatStateOf(0f) }
        val canvasSizeX = remember { mutableFloatStateOf(0f) }
        val labelPositions = remember { mutableStateOf(Pair(0.dp, 0.dp)) }
        // This throws if either the outer list or its first series is empty.
        val currentValue: Double = values.first().first()
        // The lambda is rebuilt only when a key changes. It reaches the canvas size and label
        // offset through state objects, so they are not keys. Its write to labelPositions during
        // drawing changes a value Render reads, which recomposes the overlay.
        val memoizedDrawSunArc: DrawScope.() -> Unit = remember(max, stroke, this, min, currentValue) {{
            drawSunArc(
            stroke,
            canvasSizeY,
            canvasSizeX,
            this@SunGraph,
            min,
            max,
            currentValue,
            labelPositions)
        }}
        Box(contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Canvas(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            captureCanvasSize(canvasSizeY, canvasSizeX, coordinates)
                        },
                    onDraw = memoizedDrawSunArc
                )
            }
            if (min > 0.0 && max > 0.0) {
                Box(
                    modifier = Modifier.offset(labelPositions.value.first - 9.dp, labelPositions.value.second - 9.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The first supplied label shows only while the value is within range;
                    // otherwise InactiveSun is shown at the pinned end.
                    if (min <= currentValue && currentValue <= max) {
                        valueLabel.first()()
                    } else {
                        InactiveSun()
                    }
                }
            }
        }
    }
}
