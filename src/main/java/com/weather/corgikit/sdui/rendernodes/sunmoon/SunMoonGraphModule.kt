/*
 * Draws a sun or moon altitude arc for a selected day in Compose. SunMoonGraphModule logs its
 * composition, reads the selected day index from navigation parameters, obtains a
 * SunMoonGraphViewModel and lays out a title above RenderSunMoonGraph. RenderSunMoonGraph reads
 * the view model's uiState and scales the path points into a Canvas, so the highest altitude
 * touches the top and the earliest and latest times touch the left and right edges. It then marks
 * first light, last light, rise, set and the current position, with labels measured by a
 * TextMeasurer and sometimes drawn at negative y above the canvas. When the path is empty,
 * populateEmptyState draws a half-height shaded band with either one message or separate rise and
 * set texts, and a row of time-axis labels follows the graph.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Log tag passed to every adapter's filter and to its debug call.
 */
private const val TAG = "SunMoonGraphModule"

/**
 * The caller's modifier is reused for the spacers, the title and the graph, while the column
 * itself carries only a test tag.
 */
@Composable
fun SunMoonGraphModule(
    _id: String,
    modifier: Modifier,
    graphType: SunMoonGraphType,
    emptyDataTexts: EmptyDataTexts,
    logger: Logger = get()
) {
    val module = LoggingMetaTags.module
    // The message string is built only if at least one adapter's debug filter accepts this tag and
    // module; each adapter is then checked again, so only accepting adapters receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of SunMoonGraphModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // The selected day index comes from route navigation parameters and defaults to "0". It must
    // be a numeric String: the cast fails for other types, and toInt throws NumberFormatException
    // for non-numeric text.
    val postIndex = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedDayIndex] as String? ?: "0"
    val data = SunMoonGraphViewModelData(
        _id,
        graphType,
        emptyDataTexts,
        postIndex.toInt()
    )
    // The id, graph type, empty texts and day index are handed to sduiViewModel as the view
    // model's data; uiState read from it supplies the title below.
    val sviewModel = sduiViewModel<SunMoonGraphViewModel>(data) as SunMoonGraphViewModel
    val uiState = sviewModel.uiState

    Column(
        modifier = Modifier.testTagId("sunMoonGraphModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These spacers use the caller's modifier, so any size or padding it carries applies to
        // them as well.
        Spacer(modifier = modifier.height(24.dp))
        LocalizedText(
            text = uiState.dateAndInsightTitle,
            style = AppTheme.typography.bodyLRegular,
            color = appColors.panther,
            modifier = modifier
                .wrapContentHeight().testTagId("sunMoonInsightTitle")
        )
        // Labels that the graph draws at negative y, above its canvas top, fall inside this gap.
        Spacer(modifier = modifier.height(65.dp))
        RenderSunMoonGraph(sviewModel, modifier, graphType)
    }
}

/**
 * Maps each path entry to a DataPoint of its hour and altitude, keeping input order. A null or
 * empty list yields an empty list, which RenderSunMoonGraph treats as the empty state.
 */
fun getDataPoint(sunMoonPath: List<SunMoonPathData>?): List<DataPoint> {
    val dataPoint = arrayListOf<DataPoint>()
    sunMoonPath?.let { paths ->
        paths.forEach {
            dataPoint.add(DataPoint(it.hour, it.altitude))
        }
    }
    return dataPoint
}

/**
 * Draws text with its top-left corner at the given point. It does no clamping, so callers pass
 * coordinates already adjusted by calculateTextDataPoint where needed.
 */
private fun DrawScope.drawLabel(
    textMeasurer: TextMeasurer,
    title: String,
    xAxis: Float,
    yAxis: Float,
    textStyle: TextStyle
) {
    // Constraints cap the text at the DrawScope size, so long text wraps or is cut to the canvas
    // bounds.
    val textLayoutResult = textMeasurer.measure(
        text = title,
        style = textStyle,
        constraints = Constraints(
            maxWidth = size.width.toInt(),
            maxHeight = size.height.toInt()
        )
    )

    drawText(
        textLayoutResult = textLayoutResult, topLeft = Offset(
            xAxis,
            yAxis
        )
    )
}

private fun DrawScope.drawCircleAt(color: Color, radius: Float, xAxis: Float, yAxis: Float) {
    drawCircle(
        color = color,
        radius = radius,
        center = Offset(
            xAxis,
            yAxis
        )
    )
}

/**
 * Returns the box a label would occupy at the given top-left point after shifting it to fit the
 * canvas, without drawing anything. RenderSunMoonGraph uses the box both as the draw position and
 * to test the rise and set labels for overlap.
 */
private fun DrawScope.calculateTextDataPoint(
    textMeasurer: TextMeasurer,
    title: String,
    xAxis: Float,
    yAxis: Float,
    textStyle: TextStyle
): TextDataPointHolder {
    val textLayoutResult =
        textMeasurer.measure(
            text = title,
            style = textStyle,
            constraints = Constraints(
                maxWidth = size.width.toInt(),
                maxHeight = size.height.toInt()
            )
        )
    // Right edge of the label before any adjustment.
    val xbounds = xAxis + textLayoutResult.size.width

    // A label running past the right edge is shifted left by the overflow, and only otherwise is a
    // negative x raised to 0. On a 300px canvas, a 50px label at x=280 overflows by 30 and moves
    // to 250, while one at x=-10 moves to 0. A label wider than the canvas can still end with a
    // negative x.
    val newXAxis =
        if (xbounds > size.width) {
            (xAxis - (xbounds - size.width))
        } else if (xAxis < 0f) 0f
        else xAxis

    val ybounds = yAxis + textLayoutResult.size.height

    // Only overflow at the bottom is corrected. A negative y, such as the -40dp used for rise and
    // set labels, is kept, leaving the label above the canvas.
    val newYAxis = if (ybounds > size.height) {
        yAxis - (ybounds - size.height)
    } else yAxis

    val x1 = newXAxis
    val x2 = newXAxis + textLayoutResult.size.width
    val y1 = newYAxis
    val y2 = newYAxis + textLayoutResult.size.height
    // x1 and x2 are the left and right edges of the adjusted box; y1 and y2 are its top and
    // bottom.
    return TextDataPointHolder(
        x1,
        x2,
        y1,
        y2
    )
}

/**
 * Draw dash line
 * @param color the color of the line
 * @param start The offset of the start point of the line relative to the origin of the box.
 * @param end The offset of the end point relative to the origin of the box.
 */
private fun DrawScope.drawDashedLine(color: Color, start: Offset, end: Offset) {
    // A 1dp stroke with alternating 3dp dashes and 3dp gaps.
    drawLine(
        color = color,
        start = start,
        end = end,
        strokeWidth = 1.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                3.dp.toPx(),
                3.dp.toPx()
            )
        ),
    )
}

/**
 * Draws the graph canvas and the time-axis row. Both are emitted inside SunMoonGraphModule's
 * Column, so they stack vertically there.
 */
@Composable
private fun RenderSunMoonGraph(model: SunMoonGraphViewModel, modifier: Modifier, type: SunMoonGraphType) {
    //region local variables block
    val uiState = model.uiState
    // Rise and set labels start 40dp left of their point and 40dp above the canvas top; the same
    // 40dp is the left shift of the empty-state rise and set labels.
    val riseLabelPointOffset = 40.dp
    // First and last light labels sit 15dp below their point, shifted left by 20dp and 70dp
    // respectively.
    val lightLabelVerticalOffset = 15.dp
    val firstLightLabelPointOffset = 20.dp
    val lastLightLabelPointOffset = 70.dp
    // Dashed rise and set guides start 20dp above the canvas top.
    val verticalLabelPointOffset = 20.dp
    // The sun or moon icon is drawn with its top-left corner 10dp left of and above the current
    // point.
    val sunMoonPointerOffset = 10.dp
    val graphHeight = 68.4.dp

    // Missing entries become empty strings before localization. The entries themselves stay null
    // in uiState and decide below which markers are drawn.
    val setValue = uiState.setValue?.text ?: ""
    val riseValue = uiState.riseValue?.text ?: ""
    val firstLightValue = uiState.firstLightValue?.text ?: ""
    val lastLightValue = uiState.lastLightValue?.text ?: ""
    // Each value is localized with its own translation key; the results are drawn as labels and
    // joined into the accessibility description.
    val localizedSetValue = SduiUtils.getLocalizedString("value", setValue, LocalResourceProvider.current, uiState.setTranslationKey)
    val localizedRiseValue = SduiUtils.getLocalizedString("value", riseValue, LocalResourceProvider.current, uiState.riseTranslationKey)
    val localizedFirstLightValue = SduiUtils.getLocalizedString("value", firstLightValue, LocalResourceProvider.current, uiState.firstLightTranslationKey)
    val localizedLastLightValue = SduiUtils.getLocalizedString("value", lastLightValue, LocalResourceProvider.current, uiState.lastLightTranslationKey)
    val emptyHeaderText = LocalResourceProvider.current.string(uiState.emptyDataTextKey)
    val emptyDataTextRise = LocalResourceProvider.current.string(uiState.emptyRiseTextKey)
    val emptyDataTextSet = LocalResourceProvider.current.string(uiState.emptySetTextKey)
    val colorPanther = appColors.panther
    val colorDove = appColors.dove
    val colorElephant30_70 = appColors.surfaceOverlay
    val colorKoala40 = appColors.koala40
    val colorKoala60 = appColors.koala60
    val bodyMMedium = AppTheme.typography.bodyMBold.copy(color = colorPanther)
    val bodyMRegular = AppTheme.typography.bodyMRegular.copy(color = colorPanther)
    val bodySBold = AppTheme.typography.bodySBold.copy(color = colorKoala60)
    val textMeasurer = rememberTextMeasurer()
    // Holds the rise label box from the latest draw, so the set label drawn after it can test for
    // overlap. When riseValue is null, it keeps whatever box it held before.
    val textDataPoint = remember { mutableStateOf(TextDataPointHolder(0f, 0f, 0f, 0f)) }
    // A moonIcon of 0 leaves moonIcon null, so no moon is drawn.
    val moonIcon: VectorPainter? = if (uiState.moonIcon != 0) {
        rememberVectorPainter(ImageVector.vectorResource(uiState.moonIcon))
    } else {
        null
    }
    //Sun icon is constant
    val sunIcon : VectorPainter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.sun_graph_icon))
// endregion

// region accessibility
    val comprehensiveDescription =
        localizedRiseValue + " " + localizedSetValue + " " + localizedFirstLightValue + " " + localizedLastLightValue
    // endregion
    Box(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // The four localized values, joined by spaces, form one description for the whole
            // graph, with mergeDescendants set to false.
            contentDescription = comprehensiveDescription
        }.testTagId("sunMoonArcGraph").fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        // The canvas gets the caller's modifier plus full width and the fixed 68.4dp height.
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .height(graphHeight)
        ) {
            // Points are rebuilt from uiState on every draw pass.
            val dataPoints = getDataPoint(uiState.sunMoonPath)
            // isEmptyState is true when at least one point exists. That selects the graph branch;
            // an empty list selects populateEmptyState.
            val isEmptyState = dataPoints.isNotEmpty()
            if (isEmptyState) {
                val path = Path()
                val maxAltitude = dataPoints.maxBy { it.amount }
                // Scales altitude so the highest point maps to y=0 and altitude 0 maps to the
                // canvas bottom. With a height of 68 and a maximum altitude of 34, an altitude of
                // 17 lands at y=34. Negative altitudes fall below the bottom edge.
                val yAxisVal = size.height / maxAltitude.amount.toFloat()
                val lowerAxis = dataPoints.minBy { it.date.time }
                val upperAxis = dataPoints.maxBy { it.date.time }
                // Spreads the span from the earliest to the latest time across the width, and
                // points are placed by their distance from the latest time. The latest time maps
                // to x=width and the earliest to x=0. For a width of 300 and a span of 24 units, a
                // point 6 units before the latest lands at 300-6*12.5=225. Every marker below uses
                // this mapping.
                val xAxisVal = size.width / (upperAxis.date.time - lowerAxis.date.time)
                // The path starts at x=0 at the first point's height, then connects every point in
                // list order, the first included. The line therefore follows list order, not time
                // order.
                dataPoints.forEachIndexed { index, dataPoint ->
                    if (index == 0) {
                        // Move to the first point
                        path.moveTo(
                            0f, (size.height) - dataPoint.amount.toFloat() * yAxisVal
                        )
                    }
                    // Connect dots with line
                    path.lineTo(
                        (size.width) - (upperAxis.date.time - dataPoint.date.time) * xAxisVal,
                        (size.height) - dataPoint.amount.toFloat() * yAxisVal
                    )
                }
                // Render lines graphically
                drawPath(
                    path = path,
                    color = colorPanther,
                    style = Stroke(1.dp.toPx())
                )

                // With a rise entry, the area from its altitude down to the bottom is filled
                // across the full width. A drawRect without a size runs from topLeft to the canvas
                // corner, and two equal gradient stops give one solid color. A baseline is then
                // drawn along the bottom edge.
                uiState.riseValue?.let { riseValue ->
                    // shade the area below the rise altitude
                    val elephant30ToElephant30 = listOf(
                        colorElephant30_70,
                        colorElephant30_70
                    )
                    drawRect(
                        brush = Brush.verticalGradient(elephant30ToElephant30),
                        topLeft = Offset(0f, size.height - riseValue.altitude.toFloat() * yAxisVal),
                    )
                    drawLine(
                        color = colorElephant30_70,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                }

                // First light gets a label 20dp left of and 15dp below the point, then a 4dp dove
                // circle under a 3dp koala60 circle, leaving a 1dp ring.
                uiState.firstLightValue?.let { firstLightValue ->
                    //first light data
                    val timeStamp = (upperAxis.date.time - firstLightValue.hour.time)
                    val xAxis = (size.width) - (timeStamp * xAxisVal)
                    val yAxis = (size.height - firstLightValue.altitude.toFloat() * yAxisVal)

                    drawLabel(
                        textMeasurer,
                        localizedFirstLightValue,
                        xAxis - firstLightLabelPointOffset.toPx(),
                        lightLabelVerticalOffset.toPx() + yAxis,
                        bodySBold
                    )
                    drawCircleAt(colorDove, 4.dp.toPx(), xAxis, yAxis)
                    drawCircleAt(colorKoala60, 3.dp.toPx(), xAxis, yAxis)

                }

                // Last light uses the same mapping and markers but shifts its label 70dp left.
                uiState.lastLightValue?.let { lastLightValue ->
                    //last light data
                    val timeStamp = (upperAxis.date.time - lastLightValue.hour.time)
                    val xAxis = (size.width) - (timeStamp * xAxisVal)
                    val yAxis = (size.height - lastLightValue.altitude.toFloat() * yAxisVal)
                    drawLabel(
                        textMeasurer,
                        localizedLastLightValue,
                        xAxis - lastLightLabelPointOffset.toPx(),
                        lightLabelVerticalOffset.toPx() + yAxis,
                        bodySBold
                    )
                    drawCircleAt(colorDove, 4.dp.toPx(), xAxis, yAxis)
                    drawCircleAt(colorKoala60, 3.dp.toPx(), xAxis, yAxis)
                }

                // Rise must be drawn before set, because it stores its label box in textDataPoint
                // for the set block to compare against in the same pass.
                uiState.riseValue?.let { riseValue ->
                    //Rise point
                    val timeStamp = (upperAxis.date.time - riseValue.hour.time)
                    val xAxis = (size.width) - (timeStamp * xAxisVal)
                    val yAxis = (size.height - riseValue.altitude.toFloat() * yAxisVal)
                    // The label box starts 40dp left of the point and 40dp above the canvas, then
                    // is kept within the canvas width by calculateTextDataPoint.
                    val riseDataPointHolder = calculateTextDataPoint(
                        textMeasurer,
                        localizedRiseValue,
                        xAxis - riseLabelPointOffset.toPx(),
                        0f - riseLabelPointOffset.toPx(),
                        bodyMMedium
                    )
                    textDataPoint.value = riseDataPointHolder // for overlapping
                    drawLabel(
                        textMeasurer,
                        localizedRiseValue,
                        riseDataPointHolder.x1,
                        riseDataPointHolder.y1,
                        bodyMMedium
                    )

                    // Dashed guide from 20dp above the canvas down to the rise point, followed by
                    // a 6dp dove circle under a 4dp panther circle.
                    drawDashedLine(
                        colorPanther,
                        Offset(
                            xAxis,
                            0f - verticalLabelPointOffset.toPx()
                        ),
                        Offset(
                            xAxis,
                            yAxis
                        )
                    )
                    drawCircleAt(colorDove, 6.dp.toPx(), xAxis, yAxis)
                    drawCircleAt(colorPanther, 4.dp.toPx(), xAxis, yAxis)
                }
                // Set uses the same placement, guide and markers as rise.
                uiState.setValue?.let { setValue ->
                    //Set point
                    val timeStamp = (upperAxis.date.time - setValue.hour.time)
                    val xAxis = (size.width) - (timeStamp * xAxisVal)
                    val yAxis = (size.height - setValue.altitude.toFloat() * yAxisVal)
                    val setDataPointHolder = calculateTextDataPoint(
                        textMeasurer,
                        localizedSetValue,
                        xAxis - riseLabelPointOffset.toPx(),
                        0f - riseLabelPointOffset.toPx(),
                        bodyMMedium
                    )
                    // If isOverlapping reports a clash between the stored rise box and the set
                    // box, the set label is raised 15dp; otherwise it stays level with the rise
                    // label.
                    val offsetY = when (textDataPoint.value.isOverlapping(setDataPointHolder)) {
                        true -> 15.dp
                        false -> 0.dp
                    }
                    drawLabel(
                        textMeasurer,
                        localizedSetValue,
                        setDataPointHolder.x1,
                        setDataPointHolder.y1 - offsetY.toPx(),
                        bodyMMedium,
                    )
                    drawDashedLine(
                        colorPanther,
                        Offset(
                            xAxis,
                            0f - verticalLabelPointOffset.toPx(),
                        ),
                        Offset(
                            xAxis,
                            yAxis
                        )
                    )
                    drawCircleAt(colorDove, 6.dp.toPx(), xAxis, yAxis)
                    drawCircleAt(colorPanther, 4.dp.toPx(), xAxis, yAxis)
                }

                //Draw moon/sun
                uiState.nowDateValue?.let { value ->
                    val timeStamp = (upperAxis.date.time - value.hour.time)
                    // The current position from nowDateValue uses the same time and altitude
                    // mapping as the path.
                    val xAxis = (size.width) - (timeStamp * xAxisVal)
                    val yAxis = (size.height - value.altitude.toFloat() * yAxisVal)
                    val xPos = xAxis - sunMoonPointerOffset.toPx()
                    val yPos = yAxis - sunMoonPointerOffset.toPx()
                    // The translation places the icon's top-left corner 10dp up and left of the
                    // point, and the icon draws at its intrinsic size from there.
                    translate(xPos, yPos) {
                        // The Sun type always draws the sun icon. Any other type draws the moon
                        // icon, at the sun icon's intrinsic size, only when one was resolved, and
                        // draws nothing otherwise.
                        when {
                            type == SunMoonGraphType.Sun -> {
                                with(sunIcon) {
                                    draw(size = sunIcon.intrinsicSize)
                                }
                            }
                            moonIcon != null -> {
                                with(moonIcon) {
                                    draw(size = sunIcon.intrinsicSize)
                                }
                            }
                        }
                    }
                }
            } else {
                // With no path points, the empty-state drawing receives the localized rise and set
                // texts as emptyRiseTextKey and emptySetTextKey. It also receives the raw rise and
                // set entries, which choose what it shows.
                populateEmptyState(
                    textMeasurer,
                    emptyHeaderText,
                    emptyDataTextRise,
                    emptyDataTextSet,
                    localizedRiseValue,
                    localizedSetValue,
                    riseLabelPointOffset,
                    bodyMRegular,
                    bodyMMedium,
                    uiState.riseValue,
                    uiState.setValue,
                    model,
                    colorElephant30_70,
                    colorKoala40,
                    colorDove,
                    colorPanther,
                    )
            }

        }
    }
    // Time-axis labels from uiState.xAxisDates are spread edge to edge in list order below the
    // graph, with 8dp of padding above and below.
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 8.dp, bottom = 8.dp)
            .testTagId("sunMoonTimeAxis"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        uiState.xAxisDates.forEachIndexed { index, date ->
            LocalizedText(
                text = date,
                modifier = Modifier.testTagId("timeAxisLabel_$index"),
                color = appColors.koala50,
                style = AppTheme.typography.bodySRegular
            )
        }
    }
}

/**
 * Draws one rise or set marker in the empty state, with the point at half height and its label at
 * the canvas top. x comes from the view model's minTodayDate to maxTodayDate span, not from path
 * points, with the latest time at the right edge.
 */
private fun DrawScope.displayDataText(
    model: SunMoonGraphViewModel,
    sunMoonPathData: SunMoonPathData,
    textMeasurer: TextMeasurer,
    translationKey: String,
    labelPointOffset: Dp,
    bodyMMedium: TextStyle,
    colorDove: Color,
    colorPanther: Color
) {
    // the point sits at mid height, its label at the top
    val yAxis = size.height * 0.5f
    val lowerAxis = model.minTodayDate
    val upperAxis = model.maxTodayDate
    val xAxisVal = size.width / (upperAxis - lowerAxis)

    val timeStamp = (upperAxis - sunMoonPathData.hour.time)
    val xAxis = (size.width) - (timeStamp * xAxisVal)

    // The text passed as translationKey is drawn as given. Its label starts labelPointOffset left
    // of the point and is clamped into the canvas by calculateTextDataPoint.
    val dataPointHolder = calculateTextDataPoint(
        textMeasurer,
        translationKey,
        xAxis - labelPointOffset.toPx(),
        0f,
        bodyMMedium
    )
    drawLabel(
        textMeasurer,
        translationKey,
        dataPointHolder.x1,
        dataPointHolder.y1,
        bodyMMedium
    )
    // Same marker as in the graph: a 6dp dove circle under a 4dp panther circle.
    drawCircleAt(colorDove, 6.dp.toPx(), xAxis, yAxis)
    drawCircleAt(colorPanther, 4.dp.toPx(), xAxis, yAxis)
}

/**
 * Shades the lower half of the canvas in one color. It then draws either one centered message,
 * when there is neither rise nor set, or a marker or fallback text for each of rise and set.
 */
private fun DrawScope.populateEmptyState(
    textMeasurer: TextMeasurer,
    emptyDataText: String,
    emptyDataTextRise: String,
    emptyDataTextSet: String,
    emptyRiseTextKey: String,
    emptySetTextKey: String,
    customEmptyStateTextLabelPointOffset: Dp,
    bodyMRegular: TextStyle,
    bodyMMedium: TextStyle,
    riseValue: SunMoonPathData?,
    setValue: SunMoonPathData?,
    model: SunMoonGraphViewModel,
    colorElephant30: Color,
    colorKoala40: Color,
    colorDove: Color,
    colorPanther: Color
) {
    val elephant30ToElephant30 = listOf(
        colorElephant30,
        colorElephant30
    )
    val yAxisVal = size.height * 0.5f
    drawRect(
        brush = Brush.verticalGradient(elephant30ToElephant30),
        topLeft = Offset(0f, yAxisVal),
    )
    // when neither a rise nor a set value exists, show the empty-data text
    if (riseValue == null && setValue == null) {
        // The message wraps at 180dp and is centered line by line. The block is centered
        // horizontally, with its top 50px above the canvas.
        val textLayoutResult = textMeasurer.measure(
            text = emptyDataText, style = bodyMRegular.copy(
                color = colorKoala40,
                textAlign = TextAlign.Center
            ), constraints = Constraints(maxWidth = 180.dp.toPx().toInt())
        )
        val textWidth = textLayoutResult.size.width.toFloat()
        val yAxis = -50f
        val xAxis = (size.width * 0.5f) - (textWidth * 0.5f)
        drawText(
            textLayoutResult = textLayoutResult,
            topLeft = Offset(
                xAxis,
                yAxis
            )
        )
    } else {
        //check if sun or moon rise exist otherwise display sun or moon don't rise text
        if (riseValue != null){
                // A rise entry gets a marker and label; without one, the rise fallback text is
                // drawn toward the left at position 0.1.
                displayDataText(
                    model,
                    riseValue,
                    textMeasurer,
                    emptyRiseTextKey,
                    customEmptyStateTextLabelPointOffset,
                    bodyMMedium,
                    colorDove,
                    colorPanther
                )
            } else {
                displayEmptyStateDataText(
                    textMeasurer,
                    emptyDataTextRise,
                    bodyMRegular,
                    (0.1f),
                    colorKoala40
                )
            }
        // Set works likewise, with its fallback text toward the right at position 0.9.
        if (setValue != null){
                displayDataText(
                    model,
                    setValue,
                    textMeasurer,
                    emptySetTextKey,
                    customEmptyStateTextLabelPointOffset,
                    bodyMMedium,
                    colorDove,
                    colorPanther,
                )
            } else {
                displayEmptyStateDataText(
                    textMeasurer,
                    emptyDataTextSet,
                    bodyMRegular,
                    (0.9f),
                    colorKoala40
                )
            }
        }
}

/**
 * Draws a fallback text above the canvas, placed at a fraction of the horizontal space left beside
 * it.
 */
private fun DrawScope.displayEmptyStateDataText(
    textMeasurer: TextMeasurer,
    emptyDataText: String,
    bodyMRegular: TextStyle,
    position: Float,
    colorKoala40: Color
){
    val textLayoutResult = textMeasurer.measure(
        text = emptyDataText, style = bodyMRegular.copy(
            color = colorKoala40,
            textAlign = TextAlign.Center
        ), constraints = Constraints(maxWidth = 180.dp.toPx().toInt())
    )
    val textWidth = textLayoutResult.size.width.toFloat()
    val textHeight = -150f
    // x = (width - textWidth) * position, so the fraction splits the free space. For a width of
    // 300 and a 100px text, 0.1 gives x=20 and 0.9 gives x=180, with the right edge at 280. The
    // text top sits 150px above the canvas.
    val xAxis = (size.width * position) - (textWidth * position)
    val yAxis = textHeight
    drawText(
        textLayoutResult = textLayoutResult,
        topLeft = Offset(
            xAxis,
            yAxis
        )
    )
}
