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

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.weather.corgikit.sdui.rendernodes.graphs.GraphStyle
import com.weather.resources.resolveByName
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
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
        headerText = null,
        insightText = "A high peak UV index of 7 today means sunburn is possible after 20 minutes. Use sunscreen.",
        insightTextColor = appColors.panther,
        yLabels = persistentListOf("Low", "Med", "High"),
        data = listOf(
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
        selectedOptionLabelColor = appColors.pureWhite,
        xAxisDividerColor = appColors.black10,
        labelsColor = appColors.elephant60,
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
                    graphSpecs = GraphType(barColors = emptyMap())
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
 * A scrolling bar chart of [OneBarViewGraphModel.data]: the y labels on the left, one column per
 * entry (a rounded bar, or a dashed line when [GraphType.style] is [GraphStyle.Line]), the x axis
 * divider and the x labels below, then the insight text. [GraphType.barSpacing] is the column
 * width in dp. Bars and labels scroll together; the highlighted label is scrolled into view.
 */
class BarChart(
    private val id: String,
    private val analyticsName: String?,
    private val oneBarViewGraphModel: OneBarViewGraphModel,
    private val graphSpecs: GraphType,
) {

    @Composable
    fun RenderChart() {
        val model = oneBarViewGraphModel
        val data = model.data
        val appColors = getAppColors()
        if (data.isEmpty()) {
            model.emptyDataText?.let {
                LocalizedText(
                    text = it,
                    style = AppTheme.typography.bodySRegular,
                    color = model.labelsColor,
                    modifier = Modifier.testTagId("${id}_empty")
                )
            }
            return
        }
        val columnWidth = graphSpecs.barSpacing.toFloat()
        var yLabelRowWidth by remember { mutableStateOf(0.dp) }
        val wasAnimatedArray = remember(data.size) { Array(data.size) { false } }
        val listStateBars = rememberLazyListState()
        val listStateLabels = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val items = remember(data) { data.map { it.xLabel } }
        val timeLabels = remember(data) { data.map { it.xLabel }.toImmutableList() }
        val yValues = remember(data) { data.map { it.yValue }.toImmutableList() }
        val colors = remember(data) { data.map { it.color }.toImmutableList() }
        val backgroundColors = remember(data) { data.map { it.backgroundColor }.toImmutableList() }
        val shouldAddIcon = remember(data) { data.map { it.shouldAddIcon }.toPersistentList() }
        val selectedBackgroundColor = appColors.resolveByName(model.selectedOptionBackgroundColor, appColors.panther)
        val outerAnimationType = LocalAnimationType.current
        val animationType = remember { mutableStateOf(outerAnimationType) }
        val isInitialRun = remember { mutableStateOf(true) }

        LaunchedEffect(data) { renderChartInitialRun(isInitialRun, animationType) }
        LaunchedEffect(model.highlightedXAxisLabelIndex) {
            scrollToHighlightedLabel(model.highlightedXAxisLabelIndex, listStateBars, listStateLabels)
        }

        val barsItem = BarsItemContent(
            items, yValues, this, columnWidth, colors, backgroundColors, wasAnimatedArray,
            yLabelRowWidth.value, shouldAddIcon
        )
        val labelsItem = LabelsItemContent(
            items, model.showAllXaxisLabels, this, columnWidth, model.labelsColor,
            model.highlightedXAxisLabelIndex, model.hasCurrentCircularBackground, selectedBackgroundColor,
            model.selectedOptionLabelColor, timeLabels
        )
        val dragState = rememberDraggableState { delta ->
            scope.launch { scrollLabelsAndBarsBy(listStateLabels, delta, listStateBars) }
        }

        CompositionLocalProvider(LocalAnimationType provides animationType.value) {
            Column(modifier = Modifier.fillMaxWidth().testTagId(id)) {
                model.headerText?.let {
                    LocalizedText(
                        text = it,
                        style = AppTheme.typography.bodySRegular,
                        color = model.labelsColor,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(CHART_HEIGHT)
                        .draggable(dragState, Orientation.Horizontal)
                ) {
                    if (model.yLabels.size >= 3) {
                        YLabels(model.yLabels.toImmutableList(), model.labelsColor) { yLabelRowWidth = it }
                    }
                    LazyRow(state = listStateBars, userScrollEnabled = false) {
                        items(items.size) { i -> barsItem(this, i) }
                    }
                }
                XAxisDivider(useScreenWidth = false, color = model.xAxisDividerColor)
                Row(modifier = Modifier.fillMaxWidth().draggable(dragState, Orientation.Horizontal)) {
                    Box(modifier = Modifier.width(yLabelRowWidth))
                    LazyRow(state = listStateLabels, userScrollEnabled = false) {
                        items(items.size) { i -> labelsItem(this, i) }
                    }
                }
                model.xAxisTitle?.let {
                    LocalizedText(
                        text = it,
                        style = AppTheme.typography.bodySRegular,
                        color = model.labelsColor,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
                if (model.insightText.isNotEmpty()) {
                    LocalizedText(
                        text = model.insightText,
                        style = model.insightTextStyle ?: AppTheme.typography.bodyMRegular,
                        color = model.insightTextColor,
                        maxLines = model.insightTextLines ?: Int.MAX_VALUE,
                        modifier = Modifier.padding(top = 16.dp).testTagId("${id}_insight")
                    )
                }
            }
        }
    }

    /**
     * One column: the value bar (or dashed line) drawn [yValue] of the way up the column, its
     * height and colour animated, and marked in [wasAnimatedArray] once it has risen, so that a
     * column scrolled back into view does not rise again.
     */
    @Composable
    internal fun Bar(
        columWidth: Float,
        yValue: Double,
        nextYValue: Double?,
        i: Int,
        color: Color,
        backgroundColor: Color,
        wasAnimatedArray: Array<Boolean>,
        yLabelRowWidth: Float,
        addIcon: Boolean,
        updateWasAnimatedArray: (Boolean) -> Unit,
    ) {
        val animationType = LocalAnimationType.current
        val configuration = LocalConfiguration.current
        val targetHeight = remember { mutableDoubleStateOf(yValue) }
        val animatedHeight = remember { Animatable(if (wasAnimatedArray[i]) yValue.toFloat() else 0f) }
        val animatedColor = remember { androidx.compose.animation.Animatable(color) }
        val lastTargetColor = remember { mutableStateOf(color) }
        val painter = oneBarViewGraphModel.iconResource?.let {
            rememberVectorPainter(ImageVector.vectorResource(it))
        }

        LaunchedEffect(yValue) {
            targetHeight.doubleValue = yValue
            if (wasAnimatedArray[i] && animationType == AnimationType.INITIAL) {
                animatedHeight.snapTo(yValue.toFloat())
            } else {
                animateBarHeight(
                    animationType, animatedHeight, i, configuration, columWidth, yLabelRowWidth,
                    updateWasAnimatedArray, targetHeight
                )
            }
        }
        LaunchedEffect(color) {
            if (lastTargetColor.value != color) animateBarColor(animationType, animatedColor, color, lastTargetColor)
        }

        Canvas(
            modifier = Modifier
                .width(columWidth.dp)
                .fillMaxHeight()
                .testTagId("bar$i")
        ) {
            val canvasHeight = size.height
            val height = animatedHeight.value.coerceIn(0f, 1f) * canvasHeight
            when (graphSpecs.style) {
                GraphStyle.Bar -> {
                    val barWidth = size.width / 2
                    drawBar(
                        x = (size.width - barWidth) / 2,
                        width = barWidth,
                        height = height,
                        color = animatedColor.value,
                        backgroundColor = backgroundColor,
                        drawScope = this,
                        canvasHeight = canvasHeight
                    )
                }
                GraphStyle.Line -> drawLine(
                    x = size.width / 2,
                    width = columWidth.dp,
                    height = height,
                    color = animatedColor.value,
                    backgroundColor = backgroundColor,
                    drawScope = this,
                    canvasHeight = canvasHeight,
                    nextHeight = nextYValue?.let { it.toFloat().coerceIn(0f, 1f) * canvasHeight },
                    painter = painter,
                    shouldAddIcon = addIcon
                )
            }
        }
    }

    /** Every column's label. */
    @Composable
    internal fun XaxisLabel(
        columnWidth: Float,
        labelColor: Color,
        i: Int,
        highLightedLabelIndex: Int,
        hasCurrentCircularBackground: Boolean?,
        selectedBackgroundColor: Color,
        selectedOptionLabelColor: Color,
        timeLabels: ImmutableList<String>,
    ) {
        Label(columnWidth, labelColor, i, highLightedLabelIndex, hasCurrentCircularBackground,
            selectedBackgroundColor, selectedOptionLabelColor, timeLabels, show = true)
    }

    /** Labels of the even columns only; the odd ones keep their width, empty. */
    @Composable
    internal fun EvenIndexLabel(
        columnWidth: Float,
        labelColor: Color,
        i: Int,
        highLightedLabelIndex: Int,
        hasCurrentCircularBackground: Boolean?,
        selectedBackgroundColor: Color,
        selectedOptionLabelColor: Color,
        timeLabels: ImmutableList<String>,
    ) {
        Label(columnWidth, labelColor, i, highLightedLabelIndex, hasCurrentCircularBackground,
            selectedBackgroundColor, selectedOptionLabelColor, timeLabels, show = i % 2 == 0)
    }

    /** Labels of the odd columns only; the even ones keep their width, empty. */
    @Composable
    internal fun OddIndexLabel(
        columnWidth: Float,
        labelColor: Color,
        i: Int,
        highLightedLabelIndex: Int,
        hasCurrentCircularBackground: Boolean?,
        selectedBackgroundColor: Color,
        selectedOptionLabelColor: Color,
        timeLabels: ImmutableList<String>,
    ) {
        Label(columnWidth, labelColor, i, highLightedLabelIndex, hasCurrentCircularBackground,
            selectedBackgroundColor, selectedOptionLabelColor, timeLabels, show = i % 2 != 0)
    }

    // The highlighted label takes the selected colours, on a circle when
    // hasCurrentCircularBackground is true.
    @Composable
    private fun Label(
        columnWidth: Float,
        labelColor: Color,
        i: Int,
        highLightedLabelIndex: Int,
        hasCurrentCircularBackground: Boolean?,
        selectedBackgroundColor: Color,
        selectedOptionLabelColor: Color,
        timeLabels: ImmutableList<String>,
        show: Boolean,
    ) {
        Box(
            modifier = Modifier.width(columnWidth.dp).padding(top = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            val text = timeLabels.getOrNull(i)
            if (show && text != null) {
                val highlighted = i == highLightedLabelIndex
                val circle = highlighted && hasCurrentCircularBackground == true
                LocalizedText(
                    text = text,
                    style = AppTheme.typography.bodySRegular,
                    color = if (highlighted) selectedOptionLabelColor else labelColor,
                    textAlign = TextAlign.Center,
                    modifier = (if (circle) Modifier.size(28.dp).background(selectedBackgroundColor, CircleShape).padding(top = 4.dp) else Modifier)
                        .testTagId("xLabel$i")
                )
            }
        }
    }

    private companion object {
        val CHART_HEIGHT = 140.dp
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
