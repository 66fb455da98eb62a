package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getColorToken

// Alpha applied to the Panther color for the hairline under the bars.
private const val HairlineAlpha = 0.1f


/** Minimum width of the band-label column. */
private val BandLabelMinWidth = 32.dp

/** Gap between the band-label column and the bars. */
private val AxisGap = 20.dp
/** Fixed width of each bar column. */
private val BarWidth = 8.dp
/** Bar corner radius. */
private val BarRadius = 4.dp
/** Marked-hour axis-label circle size. */
internal val MarkerSize = 20.dp
/** Thickness of the hairline under the bars. */
private val HairlineThickness = 1.dp

/**
 * Risk chart: a column of band labels (high, moderate, low) beside one vertical bar
 * per hour. Each bar fills a grey track in proportion to the hour's risk level and is
 * colored by that level. An axis under the bars carries each hour's label; notable
 * hours ([ChicletRiskHour.isMarked]) get a dark circular marker behind the label.
 */
@Composable
fun ChicletRiskChart(hours: List<ChicletRiskHour>, modifier: Modifier = Modifier) {
    // With no hours, nothing is drawn at all, including the band labels and the axis.
    if (hours.isEmpty()) return

    // Scale the plot/axis heights with the chiclet type scale.
    val chicletTypeScale = LocalDensity.current.chicletBandTypeScale(
        AppTheme.typography.bodySRegular.lineHeight
    )
    // The heights follow the type scale so larger text still fits, e.g. a scale of 1.5 gives a
    // 150.dp plot.
    val plotHeight = PlotHeight * chicletTypeScale

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AxisGap),
        verticalAlignment = Alignment.Top,
    ) {
        // This column has the same height as the plot, and its bottom padding scales by the same
        // ratio. With a scale of 1.2, the plot is 120.dp and the padding is 24/100 × 120 =
        // 28.8.dp. SpaceBetween then puts "high" at the top and "low" just above that inset.
        Column(
            modifier = riskChartBandLabelColumnModifier(plotHeight),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top-to-bottom order matches the fill fractions, which rise from low to high.
            listOf("TravelHub:high", "TravelHub:mod", "TravelHub:low")
                .forEach { key ->
                    LocalizedText(
                        text = key,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.getColorToken(appColors.elephant60, appColors.koala50),
                        maxLines = 1,
                    )
                }
        }
        // Weight takes the width left after the label column and AxisGap, and the bars spread
        // across it.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This row and the axis-label row both use SpaceBetween over the same hours, and each
            // slot in both is BarWidth wide. That keeps every label centered under its bar, so
            // both slot widths must change together.
            Row(
                modifier = riskChartPlotRowModifier(plotHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
                ) {
                hours.forEach { hour ->
                    // Grey track showing each bar's total range; the level bar fills it from the bottom.
                    Box(
                        modifier = Modifier
                            .width(BarWidth)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(BarRadius))
                            .background(appColors.getColorToken(appColors.elephant30, appColors.koala70)),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // Hours with no determined risk level are left empty (grey track only).
                        hour.level?.let { level ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(level.fillFraction())
                                    .clip(RoundedCornerShape(BarRadius))
                                    .background(level.barColor())
                            )
                        }
                    }
                }
            }
            // Hairline under the bars.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(HairlineThickness)
                    .background(appColors.panther.copy(alpha = HairlineAlpha))
            )

            Row(
                modifier = riskChartAxisLabelRowModifier(AxisLabelHeight * chicletTypeScale),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unbounded wrapContentWidth lets a label wider than the 8.dp slot overflow evenly
                // on both sides. Without it, a wide label would widen its slot and shift its bar
                // out of line.
                hours.forEach { hour ->
                    Box(
                        modifier = Modifier.width(BarWidth).wrapContentWidth(Alignment.CenterHorizontally, unbounded = true),
                        contentAlignment = Alignment.Center,
                    ) {
                        // An hour with no axis label still keeps its empty BarWidth slot, so the
                        // labels after it stay aligned with their bars.
                        hour.axisLabel?.let { label ->
                            // Marked hours get a dark circular marker behind the label.
                            Box( modifier = if (hour.isMarked) riskChartMarkerSizeModifier(MarkerSize * chicletTypeScale)
                                .clip(CircleShape)
                                .background(appColors.panther) else Modifier, contentAlignment = Alignment.Center
                            ) {
                                    // Marked labels use koala so they stand out against the
                                    // panther circle.
                                    Text(
                                        text = label,
                                        style = AppTheme.typography.bodySRegular,
                                        color = if (hour.isMarked) appColors.koala else appColors.getColorToken(
                                            appColors.elephant60, appColors.koala50
                                        ),
                                        textAlign = TextAlign.Center,
                                        maxLines = 1,
                                    )
                                }
                            }
                    }
                }
            }
        }
    }
}

/** Bar color for a risk level. */
@Composable
fun ChicletRiskLevel.barColor(): Color {
    // This when is exhaustive, so a new level will not compile until it gets a color here and a
    // fraction in fillFraction.
    return when (this) {
        ChicletRiskLevel.Minimal -> appColors.alpine
        ChicletRiskLevel.Low -> appColors.jungle
        ChicletRiskLevel.Moderate -> appColors.plains
        ChicletRiskLevel.High -> appColors.volcano
    }
}

/** Fraction of the plot height a bar fills, by risk level. */
fun ChicletRiskLevel.fillFraction(): Float = when (this) {
    // At the unscaled 100.dp plot, High fills 92.dp and Minimal fills 12.dp, so no level fills the
    // whole track.
    ChicletRiskLevel.Minimal -> 0.12f
    ChicletRiskLevel.Low -> 0.32f
    ChicletRiskLevel.Moderate -> 0.62f
    ChicletRiskLevel.High -> 0.92f
}

// Layout modifiers for the chart's parts.

fun riskChartBandLabelColumnModifier(plotHeight: Dp, base: Modifier = Modifier): Modifier = base.widthIn(min = BandLabelMinWidth)
    .height(plotHeight)
    .padding(bottom = BandLabelBottomInset / PlotHeight * plotHeight) // bottom inset scaled with the plot

fun riskChartPlotRowModifier(plotHeight: Dp, base: Modifier = Modifier): Modifier = base.fillMaxWidth().height(plotHeight)

fun riskChartAxisLabelRowModifier(minHeight: Dp, base: Modifier = Modifier): Modifier = base.fillMaxWidth().heightIn(min = minHeight)

/**
 * This sets only a minimum size, so the circle grows to fit a label longer than the marker size.
 */
fun riskChartMarkerSizeModifier(size: Dp, base: Modifier = Modifier): Modifier = base.defaultMinSize(minWidth = size, minHeight = size)
