/*
 * Draws a rounded card with a title above a row of rain intensity bars, each sized and colored
 * from its value and labelled underneath. When a valid selected index is given, the selected
 * column's horizontal position is computed from the available width, and a translucent highlight
 * band is drawn behind the bars there. If a selected or fallback label exists, a white pill
 * showing that text sits on top of the band. The preview runs seven sample points through the same
 * composable.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors

/**
 * remember keeps the sample list across recompositions, so the chart gets the same list instance
 * each time the preview recomposes.
 */
@ScreenClasses
@Composable
private fun RainIntensityChartWithLabelsPreview() {
    PreviewDependencyProvider {
        val dataPoints = remember {
            listOf(
                RainIntensityDataPoint("7.10", 15f),
                RainIntensityDataPoint("8.10", 45f),
                RainIntensityDataPoint("9.10", 72f),
                RainIntensityDataPoint("10.10", 82f),
                RainIntensityDataPoint("11.10", 63f),
                RainIntensityDataPoint("12.10", 44f),
                RainIntensityDataPoint("1.10", 22f)
            )
        }

        RainIntensityChartWithLabels(
            title = "Rain Intensity",
            dataPoints = dataPoints,
            modifier = Modifier.padding(8.dp)
        )
    }
}

/**
 * Thresholds are inclusive upper bounds: 38 gives alpine, 38.5 and 65 give plains, 66 gives
 * volcano. A NaN fails both comparisons and falls through to volcano.
 */
fun getRainIntensityColor(intensity: Float): Color {
    return when {
        intensity <= 38f -> LightColors.alpine
        intensity <= 65f -> LightColors.plains
        else -> LightColors.volcano
    }
}

@Composable
fun RainIntensityChartWithLabels(
    title: String,
    dataPoints: List<RainIntensityDataPoint>,
    modifier: Modifier = Modifier,
    fallbackLabel: String? = null,
    selectedIndex: Int? = null,
    selectedLabel: String? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = getAppColors().elephant30,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            text = title,
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().koala40
        )
        // selectedLabel wins over fallbackLabel. When both are null, no pill is drawn and the
        // chart area gets 16dp of top padding instead of 8dp.
        val displayLabel = selectedLabel ?: fallbackLabel
        Spacer(Modifier.height(16.dp))
        // Stacks the highlight and the bar row in one box. The highlight is emitted first, so the
        // bars draw over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (displayLabel != null) 8.dp else 16.dp)
                .heightIn(min = 100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only an index inside the list draws a highlight. With an empty list no index passes,
            // so the division by itemCount below never runs with zero items.
            if (selectedIndex != null && selectedIndex >= 0 && selectedIndex < dataPoints.size) {
                // matchParentSize lets this layer read the box's width through maxWidth without
                // adding to the box's measured size.
                BoxWithConstraints(modifier = Modifier.matchParentSize()) {
                    val density = LocalDensity.current
                    val itemCount = dataPoints.size
                    // These 4dp and 8dp values repeat the Row's horizontal padding and spacedBy
                    // gap below. The computed column widths match the weighted columns only while
                    // both places use the same numbers.
                    val horizontalPadding = with(density) { 4.dp.toPx() }
                    val rowSpacing = with(density) { 8.dp.toPx() }
                    val totalWidthPx = with(density) { maxWidth.toPx() }
                    val contentWidth = totalWidthPx - (horizontalPadding * 2)
                    val totalSpacingWidth = (itemCount - 1) * rowSpacing
                    // For example, at density 1 with 300px width and 7 items, the content width is
                    // 292px and the gaps take 48px, so each column is (292 - 48) / 7 ≈ 34.86px.
                    val columnWidthPx = (contentWidth - totalSpacingWidth) / itemCount
                    // Continuing that example, index 2 gives (34.86 + 8) * 2 + 4 ≈ 89.71px, the
                    // left edge of the third column.
                    val columnOffsetPx = (columnWidthPx + rowSpacing) * selectedIndex + horizontalPadding
                    // Subtracts 7 raw pixels, not dp, before converting, so the shift in dp varies
                    // with screen density; the example gives about 82.71px.
                    val imOffsetX = with(density) { (columnOffsetPx - 7).toDp() }

                    // Highlight spans two column widths plus one gap
                    val barWidth: Dp = with(density) {
                        (columnWidthPx * 2 + rowSpacing).toDp()
                    }

                    // In the example, barWidth is 34.86 * 2 + 8 ≈ 77.71px, so the band is wider
                    // than the one column it marks.
                    val barAboveLineWidth: Dp = barWidth
                    val xOffset: Dp = barWidth * 0.03f
                    // Moves the band a further 3% of its width to the left, about 2.33px in the
                    // example, giving a final offset near 80.38px.
                    val greyLineOffset = imOffsetX - xOffset
                    // A fixed requested height, independent of the bars' intensities, which are at
                    // most 60dp for a value of 100.
                    val barAboveHeight: Dp = 220.dp

                    Box(
                        modifier = Modifier
                            .offset(x = greyLineOffset)
                            .wrapContentWidth()
                            .height(barAboveHeight),
                        contentAlignment = Alignment.TopStart
                    ) {
                            // The band fills the wrapper's height, is nudged 2dp right, and is
                            // rounded only at the bottom corners. Its color is plains at 9% alpha
                            // so the bars stay visible through it.
                            Box(
                                modifier = Modifier
                                    .width(barAboveLineWidth)
                                    .fillMaxHeight()
                                    .align(Alignment.BottomCenter)
                                    .offset(x = 2.dp)
                                    .background(
                                        color = getAppColors().plains.copy(alpha = 0.09f),
                                        shape = RoundedCornerShape(
                                            bottomEnd = 8.dp,
                                            bottomStart = 8.dp
                                        )
                                    )
                            )
                        if (displayLabel != null) {
                            // The pill is 6% wider than the band. It is centered on the band and
                            // lifted 20dp above the wrapper's top edge.
                            val dateContainerWidth = barAboveLineWidth * 1.06f
                            Box(
                                modifier = Modifier
                                    .width(dateContainerWidth)
                                    .align(Alignment.TopCenter)
                                    .offset(y = (-20).dp)
                                    .shadow(
                                        elevation = 1.dp,
                                        shape = RoundedCornerShape(10.dp),
                                        clip = false
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The shadow is applied with clip = false on the outer box, while
                                // this inner box paints the white rounded background and the
                                // padding around the text.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = getAppColors().pureWhite,
                                            shape = RoundedCornerShape(10.dp)
                                        )
                                        .padding(horizontal = 8.dp, vertical = 5.dp)
                                ) {
                                    LocalizedText(
                                        text = displayLabel,
                                        style = AppTheme.typography.captionSRegular,
                                        color = getAppColors().panther,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The bars are anchored to the bottom of the box so bars of different heights share a
            // baseline. The padding and 8dp spacing here must stay in step with the pixel math
            // above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 4.dp,vertical = 1.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f) gives every point an equal column width, which is the width the
                // highlight math assumes.
                dataPoints.forEach { point ->
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Height is intensity × 0.6 in dp with an 8dp floor: 82 gives 49.2dp, 15
                        // gives 9dp, and 10 or any negative value gives 8dp.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((point.intensity * 0.6f).dp.coerceAtLeast(8.dp))
                                .background(
                                    color = getRainIntensityColor(point.intensity),
                                    shape = androidx.compose.foundation.shape.RoundedCornerShape(
                                        topStart = 8.dp,
                                        topEnd = 8.dp
                                    )
                                )
                        )

                        // Each point's label is centered under its bar, 2dp below it, because of
                        // the column's spacedBy and center alignment.
                        LocalizedText(
                            text = point.label,
                            style = AppTheme.typography.captionSRegular,
                            color = getAppColors().koala40
                        )
                    }
                }
            }
        }
    }
}
