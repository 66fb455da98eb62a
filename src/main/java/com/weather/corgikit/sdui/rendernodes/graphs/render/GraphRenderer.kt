package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

abstract class GraphRenderer {
    /**
     * Renders the graph between the lower and upper bound given, using the data provided.
     */
    @Composable
    abstract fun Render(
        minValue: Double,
        maxValue: Double,
        values: List<List<Double>>,
        valueLabel: List<@Composable () -> Unit>,
        stroke: List<GraphStroke?>,
        fill: List<GraphFill?>,
        extra: Any?
    )

    // draws the given path with the fill style given.
    internal fun DrawScope.drawFill(path: Path, fill: GraphFill) {
        val drawContext = drawContext
        val canvasSizeToRestoreTo = drawContext.size
        // Saving before the flip lets restore undo the mirror even if drawing throws, so later
        // draws are not mirrored.
        drawContext.canvas.save()
        try {
            // flips the graph in the case that it is shown on an RTL layout
            val currentMatrix = drawContext.transform
            if (layoutDirection == LayoutDirection.Rtl) {
                // The scale pivots about the draw area's center by default, so the mirrored path
                // stays on the canvas.
                currentMatrix.scale(-1f, 1f)
            }
            // draws the path with the brush built from the fill
            val brush: Brush = getBrush(fill)
            drawPath(path, brush)
        } finally {
            // restores the canvas and its size
            drawContext.canvas.restore()
            drawContext.size = canvasSizeToRestoreTo
        }
    }

    private companion object {
        private val DASH_PERIOD = 11.2f.dp
    }

    // draws the given path with the stroke style given.
    internal fun DrawScope.drawStroke(path: Path, stroke: GraphStroke, anchorDashAtEnd: Boolean = false) {
        // retrieve the stroke style given from the GraphStroke object
        val strokePattern = stroke.pattern
        val strokeWidth = stroke.width
        // Only the first color is used, and an empty colors list throws here.
        val strokeColor = stroke.colors.first()
        val drawContext = drawContext
        val canvasSizeToRestoreTo = drawContext.size
        drawContext.canvas.save()
        try {
            // flips the graph in the case that it is shown on an RTL layout
            val currentMatrix = drawContext.transform
            if (layoutDirection == LayoutDirection.Rtl) currentMatrix.scale(-1f, 1f)
            // draws the path with the style: pattern, color, and strokeWidth.
            val mixedSolidPattern = strokePattern == GraphStrokePattern.DASH
            // Only DASH takes dashAlpha; every other pattern draws fully opaque.
            val strokeAlpha: Float = if (mixedSolidPattern) stroke.dashAlpha else 1f
            drawPath(
                path = path,
                color = strokeColor,
                alpha = strokeAlpha,
                style = Stroke(
                    width = strokeWidth.dp.toPx(),
                    cap = if (mixedSolidPattern) StrokeCap.Round else StrokeCap.Square,
                    join = StrokeJoin.Miter,
                    pathEffect = getPathEffect(strokePattern, path, anchorDashAtEnd)
                ),
            )
        } finally {
            // restores the canvas and its size
            drawContext.canvas.restore()
            drawContext.size = canvasSizeToRestoreTo
        }
    }

    private fun getBrush(fill: GraphFill): Brush {
        val colors = fill.colors
        // SOLID uses only the first color and throws if colors is empty.
        return if (fill.pattern == GraphFillPattern.GRADIENT) {
            // An infinite end y resolves to the draw height, giving a top-to-bottom gradient over
            // the whole area.
            Brush.linearGradient(
                colors = colors,
                start = Offset(0f, 0f),
                end = Offset(0f, Float.POSITIVE_INFINITY),
            )
        } else SolidColor(colors.first())
    }

    private fun DrawScope.getPathEffect(
        pattern: GraphStrokePattern,
        path: Path,
        anchorDashAtEnd: Boolean,
    ): PathEffect? {
        return when (pattern) {
            GraphStrokePattern.HOLLOW_MARKS,
            GraphStrokePattern.SOLID,
            GraphStrokePattern.SOLID_MARKS -> null
            // there's supposed to be some alpha for this graph pattern.
            GraphStrokePattern.DASH -> dashPathEffect(path, anchorDashAtEnd)
        }
    }

    private fun DrawScope.dashPathEffect(path: Path, anchorDashAtEnd: Boolean): PathEffect {
        // Measured unclosed so the dashes fit the drawn line, not a closing segment.
        val pathLength = PathMeasure().let {
            it.setPath(path, false)
            it.length
        }
        // The period is in dp and converted to px so dash spacing looks the same on every density.
        val spec = dashSpec(pathLength, targetPeriod = DASH_PERIOD.toPx(), anchorDashAtEnd)
        val intervals = floatArrayOf(spec.dash, spec.gap)
        return PathEffect.dashPathEffect(intervals, spec.phase)
    }
}
