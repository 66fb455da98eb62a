/*
 * Draws comfort readings as a line chart on a Compose Canvas over a filled background box. Points
 * are spread evenly across the width inside a fixed padding and scaled vertically between the
 * lowest and highest value. An optional dashed horizontal threshold line is drawn on the same
 * scale. Each pair of neighbouring points is joined by a thick segment whose gradient runs from
 * one point's comfort band colour to the next, with the bands chosen by getComfortColor. Two
 * previews render the same sample data with and without a threshold.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.LightColors
import com.weather.resources.appColors

/**
 * color3 fills the background and color2 draws the threshold line; the segment colours come from
 * getComfortColor rather than these parameters.
 */
@Composable
fun ComfortLevelGraph(
    dataPoints: List<ComfortDataPoint>,
    modifier: Modifier = Modifier,
    threshold: Float? = null,
    color1: Color = appColors.bluebird50,
    color2: Color = appColors.koala40,
    color3: Color = appColors.elephant30,
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(color3),
        contentAlignment = Alignment.TopStart,
    ) {
        // An empty list leaves only the background box. The Canvas matches the Box size, so its
        // height must come from the caller's modifier.
        if (dataPoints.isNotEmpty()) {
            Canvas(modifier = Modifier.matchParentSize()) {
                val width = size.width
                val height = size.height
                val padding = 20f

                // With a single point there is no segment to draw and the step below would divide
                // by zero, so drawing stops here.
                if (dataPoints.size < 2) return@Canvas

                // Example: width 300 with five points gives (300 - 40) / 4 = 65 px between
                // neighbouring points.
                val xStep = (width - 2 * padding) / (dataPoints.size - 1)

                // Find min and max values for scaling
                val minValue = dataPoints.minOf { it.value }
                val maxValue = dataPoints.maxOf { it.value }
                // A flat series has a range of 0, so the floor of 1 keeps the division finite and
                // places every point on the bottom padded edge.
                val valueRange = (maxValue - minValue).coerceAtLeast(1f)

                // Draw threshold line if provided
                threshold?.let { thresholdValue ->
                    val thresholdY = height - padding - ((height - 2 * padding) * ((thresholdValue - minValue) / valueRange))

                    // The threshold uses the same scaling as the points, so a value outside the
                    // data range lands outside the padded band. Example: min 40, max 72, height
                    // 120, threshold 60 gives 120 - 20 - 80 * (20 / 32) = 50.
                    drawLine(
                        color = color2,
                        start = Offset(padding, thresholdY),
                        end = Offset(width - padding, thresholdY),
                        strokeWidth = 2f,
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f)),
                    )
                }

                // Draw gradient segments
                for (i in 0 until dataPoints.size) {
                    val currentPoint = dataPoints[i]

                    // The last point has no successor; it only serves as the end of the previous
                    // segment.
                    if (i < dataPoints.size - 1) {
                        val nextPoint = dataPoints[i + 1]

                        val currentX = padding + i * xStep
                        // Y is flipped so larger values sit higher: the minimum maps to height -
                        // padding and the maximum maps to padding.
                        val currentY = height - padding - ((height - 2 * padding) * ((currentPoint.value - minValue) / valueRange))

                        val nextX = padding + (i + 1) * xStep
                        val nextY = height - padding - ((height - 2 * padding) * ((nextPoint.value - minValue) / valueRange))

                        // Create gradient brush for this segment
                        val segmentBrush =
                            Brush.linearGradient(
                                colors =
                                    listOf(
                                        getComfortColor(currentPoint.value),
                                        getComfortColor(nextPoint.value),
                                    ),
                                start = Offset(currentX, currentY),
                                end = Offset(nextX, nextY),
                            )

                        // The gradient spans exactly this segment's endpoints, so the stroke
                        // shifts from the start point's band colour to the end point's along its
                        // length.
                        drawLine(
                            brush = segmentBrush,
                            start = Offset(currentX, currentY),
                            end = Offset(nextX, nextY),
                            strokeWidth = 12f,
                            cap = StrokeCap.Round,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bands are 70 and above for alpine, 50 up to below 70 for plains, and anything lower for volcano.
 * For example, 55 gives plains and 48 gives volcano.
 */
fun getComfortColor(value: Float): Color =
    when {
        value >= 70 -> LightColors.alpine
        value >= 50 -> LightColors.plains
        else -> LightColors.volcano
    }

@Composable
@ScreenClasses
private fun ComfortLevelGraphPreview() {
    // The sample values cover all three colour bands, and the threshold of 60 falls between the
    // lowest and highest values.
    PreviewDependencyProvider(previewContent = {
        ComfortLevelGraph(
            dataPoints =
                listOf(
                    ComfortDataPoint(40f),
                    ComfortDataPoint(55f),
                    ComfortDataPoint(72f),
                    ComfortDataPoint(65f),
                    ComfortDataPoint(48f),
                ),
            modifier = Modifier.height(120.dp),
            threshold = 60f,
        )
    })
}

@Composable
@ScreenClasses
private fun ComfortLevelGraphNoThresholdPreview() {
    // The same data without a threshold, so only the gradient segments and the background are
    // drawn.
    PreviewDependencyProvider(previewContent = {
        ComfortLevelGraph(
            dataPoints =
                listOf(
                    ComfortDataPoint(40f),
                    ComfortDataPoint(55f),
                    ComfortDataPoint(72f),
                    ComfortDataPoint(65f),
                    ComfortDataPoint(48f),
                ),
            modifier = Modifier.height(120.dp),
        )
    })
}
