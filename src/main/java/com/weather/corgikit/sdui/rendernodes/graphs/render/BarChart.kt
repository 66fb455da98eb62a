/*
 * Provides a Compose bar chart's helper composables and canvas drawing routines, along with a
 * preview that renders a sample chart. The preview builds a model of 18 hourly bars whose integer
 * values from 0 to 11 are scaled to 0..1 and colored from a fixed lookup, then renders it with
 * LocalAnimationType set to INITIAL. XAxisDivider and YLabels lay out the chart frame, and YLabels
 * reports its measured width upward through a callback. calculateDelay turns a bar index into a
 * stagger delay. drawBar and drawLine paint one column on a DrawScope, either as a rounded bar or
 * as dashed guides joined by a slope to the next value.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.GraphType
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarChartData
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@ScreenClasses
@Composable
fun HourlyBarPreview() {
   val appColors = getAppColors()

    // The y values run from 11 down to 0 and back up to 6. Each must be a key in
    // previewBarColorsSunburn, or the color getter throws.
    val model = OneBarViewGraphModel(
        graphTitle = null,
        label = "A high peak UV index of 7 today means sunburn is possible after 20 minutes. Use sunscreen.",
        lineColor = appColors.panther,
        yAxisLabels = persistentListOf("Low", "Med", "High"),
        barData = listOf(
            oneBarChartDataForPreview(11, "9a"),
            oneBarChartDataForPreview(10, "10a"),
            oneBarChartDataForPreview(9, "11a"),
            oneBarChartDataForPreview(8, "12p"),
            oneBarChartDataForPreview(7, "1p"),
            oneBarChartDataForPreview(6, "2p"),
            oneBarChartDataForPreview(5, "3p"),
            oneBarChartDataForPreview(4, "4p"),
            oneBarChartDataForPreview(3, "5p"),
            oneBarChartDataForPreview(2, "6p"),
            oneBarChartDataForPreview(1, "7p"),
            oneBarChartDataForPreview(0, "8p"),
            oneBarChartDataForPreview(1, "9p"),
            oneBarChartDataForPreview(2, "10p"),
            oneBarChartDataForPreview(3, "11p"),
            oneBarChartDataForPreview(4, "12a"),
            oneBarChartDataForPreview(5, "1a"),
            oneBarChartDataForPreview(6, "2a")
        ),
        spanFullWidth = true,
        topSurfaceColor = appColors.pureWhite,
        lineColorName = "appColors.panther",
        surfaceColor = appColors.black10,
        detailsTextColor = appColors.elephant60,
        isPreview = true
    )

    PreviewDependencyProvider {
        // INITIAL matches the default of LocalAnimationType, so providing it here only makes the
        // preview independent of any outer provider.
        CompositionLocalProvider(LocalAnimationType provides AnimationType.INITIAL) {
            Box(
                modifier = Modifier
                    .height(300.dp)
                    .padding(top = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                BarChart(
                    id = "_id",
                    analyticsName = "_analyticsName",
                    oneBarViewGraphModel = model,
                    graphSpecs = GraphType(heightFactor = 15.25, attributes = emptyMap())
                ).RenderChart()
            }
        }
    }
}

/**
 * Maps every preview value from 0 to 11 to a palette color in bands of two or three. A value
 * outside 0..11 has no entry.
 */
@Composable
private fun previewBarColorsSunburn(): Map<Int, Color> {
    val appColors = getAppColors()
    return mapOf(
        0 to appColors.jungle,
        1 to appColors.jungle,
        2 to appColors.jungle,
        3 to appColors.plains,
        4 to appColors.plains,
        5 to appColors.plains,
        6 to appColors.desert,
        7 to appColors.desert,
        8 to appColors.canyon,
        9 to appColors.canyon,
        10 to appColors.volcano,
        11 to appColors.volcano
    )
}

@Composable
private fun oneBarChartDataForPreview(yValue: Int, xLabel: String): OneBarChartData {
    // Both lookups run during composition, so the returned object reads only captured values and
    // its getters can be called outside composition.
    val colors = getAppColors()
    val previewBarColors = previewBarColorsSunburn()
    return object : OneBarChartData {
        // Dividing by 11 normalizes the value to 0..1; for example, 7 becomes about 0.636. The raw
        // integer is still used as the color key.
        override val yValue: Double
            get() = yValue.toDouble() / 11
        override val xLabel: String
            get() = xLabel
        // Keeps the interface's default for shouldAddIcon.
        override val shouldAddIcon: Boolean
            get() = super.shouldAddIcon
        // requireNotNull throws IllegalArgumentException when yValue has no color entry.
        override val color: Color
            get() = requireNotNull(previewBarColors[yValue])
        override val backgroundColor: Color
            get() = colors.panther8
    }
}

@Composable
private fun XAxisDivider(
    useScreenWidth: Boolean,
    color: Color
) {
    // With useScreenWidth, the divider takes the full screen width whatever its parent's width,
    // and is shifted 16dp right. requiredWidth lets it exceed the parent's constraints.
    val spanWidthModifier = if (useScreenWidth) {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        Modifier
            .offset(x = 16.dp)
            .requiredWidth(screenWidth)
    } else {
        Modifier.fillMaxWidth()
    }

    HorizontalDivider(modifier = spanWidthModifier, thickness = 1.dp, color = color)
}

@Composable
private fun YLabels(yAxisLabels: ImmutableList<String>, color: Color, yLabelWidth: (Dp) -> Unit) {
    val density = LocalDensity.current // Use for measuring
    Box(
        Modifier
            .fillMaxHeight()
            .padding(end = 4.dp)
            .onGloballyPositioned {
                // Converts the measured pixel width to dp after every layout pass, so the callback
                // can fire repeatedly. For example, 96px at density 3 reports 32dp.
                yLabelWidth(with(density) { it.size.width.toDp() })
            },
        contentAlignment = Alignment.TopStart // Aligns the label to the top-left corner
    ) {
        // Reads indices 0 to 2, so a list shorter than three throws IndexOutOfBoundsException, and
        // any extra labels are ignored.
        LocalizedText(
            text = yAxisLabels[0],
            style = AppTheme.typography.bodySRegular,
            color = color,
            modifier = Modifier.align(Alignment.TopStart).testTagId("yLabel0")
        )

        // The 16dp bottom padding on the middle and bottom labels lifts their text above the line
        // they are aligned to.
        LocalizedText(
            text = yAxisLabels[1],
            style = AppTheme.typography.bodySRegular,
            color = color,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(bottom = 16.dp)
                .testTagId("yLabel1")
        )

        LocalizedText(
            text = yAxisLabels[2],
            style = AppTheme.typography.bodySRegular,
            color = color,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = 16.dp)
                .testTagId("yLabel2")
        )
    }
}

/**
 * Falls back to INITIAL when no provider is above. Because it uses compositionLocalOf, readers
 * recompose when the provided value changes.
 */
val LocalAnimationType = compositionLocalOf { AnimationType.INITIAL }

internal fun calculateDelay(index: Int, screenWidth: Int, columWidth: Int, yLabelRowWidth: Int): Int {
    // Visible bars are the screen width minus the label column and 32 more, divided by the column
    // width with integer truncation, all in the callers' units. For example, (400 - (40 + 32)) /
    // 60 = 5. A columWidth of zero throws ArithmeticException.
    val numOfVisibleBars: Int = ((screenWidth - (yLabelRowWidth + 32) ) / columWidth)
    val numOfInvisibleBars: Int = index - numOfVisibleBars
    // Indices up to the visible count get index × 100, so index 5 gives 500. Later indices restart
    // from the number of bars past the visible count, so index 6 gives 100 and index 8 gives 300.
    return if (index > numOfVisibleBars) {
        // With five bars visible, index 12 uses 12 - 2 = 10 and gets 1000 rather than (12 - 5) ×
        // 100 = 700.
        val animationItem = if (index == 12 && numOfVisibleBars == 5) {
            // Special case: twelfth bar while five bars are visible
            index - 2
        } else {
            numOfInvisibleBars
        }

        animationItem*100
    } else {
        index * 100
    }
}

/**
 * Draws a full-height background track first and the value bar over it, at the same x and width.
 * The value bar's top sits at canvasHeight - height, so height is measured in pixels up from the
 * bottom. Swapping the two calls would hide the value bar.
 */
private fun drawBar(
    x: Float,
    width: Float,
    height: Float,
    color: Color,
    backgroundColor: Color,
    drawScope: DrawScope,
    canvasHeight: Float
) {
    // Draw background
    drawScope.drawRoundRect(
        color = backgroundColor,
        topLeft = Offset(x, 0f),
        size = Size(width, canvasHeight),
        cornerRadius = CornerRadius(90f, 90f)
    )

    // Draw colored portion
    drawScope.drawRoundRect(
        color = color,
        topLeft = Offset(x, canvasHeight - height),
        size = Size(width, height),
        cornerRadius = CornerRadius(90f, 90f)
    )
}

/**
 * Draws one column in line style. First comes a dashed full-height guide in backgroundColor, then
 * a dashed segment in color from the value down to the bottom. Both use 1dp strokes with 3dp
 * dashes and 3dp gaps.
 */
private fun drawLine(
    x: Float,
    width: Dp,
    height: Float,
    color: Color,
    backgroundColor: Color,
    drawScope: DrawScope,
    canvasHeight: Float,
    nextHeight: Float?,
    painter: VectorPainter?,
    shouldAddIcon: Boolean
) {
    // Draw dotted line indicating total height
    drawScope.drawLine(
        color = backgroundColor,
        start = Offset(x, 0f),
        end = Offset(x, canvasHeight),
        strokeWidth = with(drawScope) { 1.dp.toPx() },
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                with(drawScope) { 3.dp.toPx() },
                with(drawScope) { 3.dp.toPx() }
            )
        )
    )

    // Draw dotted line indicating actual height
    drawScope.drawLine(
        color = color,
        start = Offset(x, canvasHeight - height),
        end = Offset(x, canvasHeight),
        strokeWidth = with(drawScope) { 1.dp.toPx() },
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                with(drawScope) { 3.dp.toPx() },
                with(drawScope) { 3.dp.toPx() }
            )
        )
    )

    // Draw angled line with diagonal offset
    nextHeight?.let {
        // The slope runs from this value's top at x to the next value's top one column width
        // further right. width arrives in dp and is converted to pixels here, while x is already
        // in pixels. A null nextHeight draws no slope.
        val startX = x
        val startY = canvasHeight - height
        val endX = x + with(drawScope) { width.toPx() }
        val endY = canvasHeight - it

        drawScope.drawLine(
            color = color,
            start = Offset(startX, startY),
            end = Offset(endX, endY),
            strokeWidth = with(drawScope) { 1.dp.toPx() }
        )
    }

    // The icon origin is moved 10dp left of x and 10dp above the value point, so an icon 20dp
    // square would be centered on that point.
    if (shouldAddIcon && painter != null) {
        val translationX = x - with(drawScope) { 10.dp.toPx() }
        val translationY = canvasHeight - height - with(drawScope) { 10.dp.toPx() }

        // The translation shifts the shared canvas for everything drawn afterwards in this scope,
        // which is why it is reversed in finally even if drawing throws.
        drawScope.drawContext.transform.translate(translationX, translationY)
        try {
            // Paints the vector at its intrinsic size from the translated origin.
            with(painter) {
                drawScope.draw(intrinsicSize)
            }
        } finally {
            drawScope.drawContext.transform.translate(-translationX, -translationY)
        }
    }
}
