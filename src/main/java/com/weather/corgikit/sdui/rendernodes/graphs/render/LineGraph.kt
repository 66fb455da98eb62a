/*
 * Draws one or more value series as lines on a Compose canvas, with an optional filled area under
 * each line, stroke sections and point markers, plus one value label placed over the plot. Each
 * value is mapped to a vertical pixel position from minValue and maxValue, and points are spaced
 * evenly across the canvas width. Each series fills first, then strokes, then draws markers, so
 * markers sit on top of the line. The canvas reports its height through canvasHeight, and after
 * layout the label's bottom padding is computed from that height.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.resources.getAppColors

import kotlin.math.ceil

/**
 * Graph renderer whose Render override draws line series and uses drawFill and drawStroke for the
 * styled painting; the fill and stroke lists are indexed by series position.
 */
class LineGraph : GraphRenderer() {
    @Suppress("LongMethod")
    @Composable
    override fun Render(
        minValue: Double,
        maxValue: Double,
        values: List<List<Double>>,
        valueLabel: List<@Composable () -> Unit>,
        stroke: List<GraphStroke?>,
        fill: List<GraphFill?>,
        styles: Any?,
    ) {
        // Height of the drawn canvas in pixels, used to place the value label.
        var canvasHeight by remember { mutableIntStateOf(0) }
        // Halos and hollow-marker centres are painted in this colour so markers look cut out of
        // the line.
        val backdropColor = getAppColors().dove
        // The span of the value range, used as the denominator for every value-to-pixel mapping
        // below.
        val graphHeight = maxValue - minValue
        // The same height is given to the spacer under the canvas and added to the label padding,
        // so the label is measured from the canvas bottom and not the box bottom.
        val bottomLabelPadding = 10.dp
        Box(Modifier.background(getAppColors().pageBackground)) {
            Column {
                Spacer(Modifier.height(38.dp))
                // The weight gives the canvas whatever height is left between the 38dp top spacer
                // and the bottom spacer.
                val internalModifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        canvasHeight = coordinates.size.height
                    }
                Canvas(internalModifier) {
                    val width = size.width
                    values.forEachIndexed { seriesIndex, series ->
                        val pointWidth = width / (series.lastIndex)
                        val dotPoints = mutableListOf<Float>()
                        val dotsVertical = mutableListOf<Float>()

                        // A null fill skips the area for this series; the path runs through every
                        // point and then closes along the bottom edge.
                        fill[seriesIndex]?.let { seriesFill ->
                            Path().apply {
                                series.forEachIndexed { index, value ->
                                    val x = index * pointWidth
                                    // The value's distance below the top as a fraction of the
                                    // range; with min 0, max 100 and value 25 it is 0.75, so on a
                                    // 200px canvas y is 150.
                                    val percent = (maxValue - value) / graphHeight
                                    val y = (size.height * percent).toFloat()
                                    if (index == 0) {
                                        moveTo(x, y)
                                    } else {
                                        lineTo(x, y)
                                    }
                                }
                                // These two lines drop to the bottom-right and bottom-left
                                // corners, so the fill covers the area under the line.
                                lineTo(size.width, size.height)
                                lineTo(0f, size.height)
                            }.let { path ->
                                drawFill(path, seriesFill)
                            }
                        }

                        val style = stroke[seriesIndex]
                        style?.let {
                            // The lead-in branch needs three points because it reads indexes 0 to
                            // 2. It records every point for the markers but strokes only the
                            // segments 0 to 1 and 1 to 2.
                            if ((style.dashLeadIn || style.pattern == GraphStrokePattern.DASH) && series.size >= 3) {
                                series.forEachIndexed { index, value ->
                                    dotPoints.add((index * pointWidth))
                                    val percent = (maxValue - value) / graphHeight
                                    val y = (size.height * percent).toFloat()
                                    dotsVertical.add(y)
                                }
                                // The first segment is forced to a dashed pattern, and breakBefore
                                // leaves it out.
                                if (!style.breakBefore) Path().apply {
                                    moveTo(dotPoints[0], dotsVertical[0])
                                    lineTo(dotPoints[1], dotsVertical[1])
                                }.let { path ->
                                    drawStroke(path, style.copy(pattern = GraphStrokePattern.DASH), true)
                                }
                                Path().apply {
                                    moveTo(dotPoints[1], dotsVertical[1])
                                    lineTo(dotPoints[2], dotsVertical[2])
                                }.let { path ->
                                    drawStroke(path, style)
                                }
                            } else {
                                // One section per stroke color; neighbouring sections share their end point.
                                val chunkSize = ceil(series.size.toDouble() / style.colors.size).toInt()
                                // Windows of chunkSize points step by chunkSize minus one, so
                                // neighbouring sections overlap by one point. With 7 points and 3
                                // colours, chunkSize is 3, giving windows 0 to 2, 2 to 4 and 4 to
                                // 6, each stroked in its own colour.
                                series.windowed(chunkSize, chunkSize - 1).forEachIndexed { sectionIndex, chunk ->
                                    Path().apply {
                                        chunk.forEachIndexed { index, value ->
                                            val xValue = (index + sectionIndex * (chunkSize - 1)) * pointWidth
                                            val percent = (maxValue - value) / graphHeight
                                            val y = (size.height * percent).toFloat()
                                            // The shared first point of later sections is skipped,
                                            // so dotPoints stays aligned one-to-one with series
                                            // indexes.
                                            if (sectionIndex == 0 || index > 0) {
                                                dotPoints.add(xValue)
                                                dotsVertical.add(y)
                                            }
                                            // With breakBefore, the path moves to the second point
                                            // without drawing, which leaves a gap in the first
                                            // segment.
                                            if (index == 0 || (style.breakBefore && sectionIndex == 0 && index == 1)) {
                                                moveTo(xValue, y)
                                            } else {
                                                lineTo(xValue, y)
                                            }
                                        }
                                    }.let { path ->
                                        val sectionStroke = style.copy(
                                            colors = listOf(style.colors[sectionIndex]),
                                        )
                                        drawStroke(path, sectionStroke)
                                    }
                                }
                            }

                            // Markers are drawn after the strokes in both branches; patterns other
                            // than the three named here get no markers.
                            when (style.pattern) {
                                GraphStrokePattern.SOLID_MARKS, GraphStrokePattern.DASH -> {
                                    // The halo is the dot radius plus haloGap, painted in the
                                    // backdrop colour first, so a gap shows between the marker and
                                    // the line.
                                    val dotRadius = (if (style.emphasizeMarker) 7 else 4).dp
                                    val haloRadius = style.haloGap + dotRadius
                                    dotPoints.forEachIndexed { i, x ->
                                        if (i > 0 && i < series.size - 1 && !style.hideMarker) {
                                            drawCircle(backdropColor, haloRadius.toPx(), Offset(x, dotsVertical[i]))
                                            drawCircle(style.colors.last(), dotRadius.toPx(), Offset(x, dotsVertical[i]))
                                        }
                                    }
                                }

                                // A 5dp circle in the line colour with a 3dp backdrop circle on
                                // top leaves a 2dp ring.
                                GraphStrokePattern.HOLLOW_MARKS -> {
                                    dotPoints.forEachIndexed { i, x ->
                                        if (i > 0 && i < series.size - 1 && !style.hideMarker) {
                                            drawCircle(style.colors.last(), 5.dp.toPx(), Offset(x, dotsVertical[i]))
                                            drawCircle(backdropColor, 3.dp.toPx(), Offset(x, dotsVertical[i]))
                                        }
                                    }
                                }

                                else -> Unit
                            }
                        }
                    }
                }
                // The canvas bottom sits this far above the box bottom, which is why the same
                // amount is added to the label padding.
                Spacer(Modifier.height(bottomLabelPadding))
            }
            // The label follows the second value of the last series. canvasHeight starts at 0, and
            // changing it after layout recomposes this padding with the real height. Only the
            // first label is shown.
            Box(Modifier.align(Alignment.BottomCenter).padding(bottom = getLabelPosition(minValue, maxValue, values.last()[1], canvasHeight) + bottomLabelPadding)) {
                valueLabel.firstOrNull()?.invoke()
            }
        }
    }

    @Composable
    private fun getLabelPosition(minValue: Double, maxValue: Double, value: Double, height: Int): Dp {
        // The value's fraction of the range measured down from the top, as in the canvas mapping.
        val percent = (maxValue - value) / (maxValue - minValue)
        // The height minus the top offset is the value's distance above the canvas bottom in
        // pixels, converted to dp; with height 200px, range 0 to 100 and value 25, this is 50px.
        return with(LocalDensity.current) { (height.toDouble() - (percent * height)).toInt().toDp() }.let {
            // Centers the label on the value's position.
            it - 8.dp
        }
    }
}
