/*
 * Draws a turbulence chart with three localized band labels on the left and, on the right, one
 * thin rounded bar per point, each filled from the bottom by its intensity, with optional axis
 * labels below. A scale from chicletBandTypeScale, based on the bodySRegular line height,
 * multiplies the plot height and the axis-label height so the chart grows with the text. Bar
 * widths and label slot widths use the same formula, so each label sits centered under its bar.
 * The three modifier helpers at the end size the plot row, the axis row and the band column.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getColorToken

/**
 * Unscaled plot height, multiplied by the type scale before use and also used as the reference
 * when scaling the band label inset.
 */
internal val PlotHeight = 100.dp
private val AxisGap = 20.dp
private val BandLabelMinWidth = 48.dp
/**
 * Scaled by plotHeight / PlotHeight in the band column, so a 150dp plot gets a 36dp inset instead
 * of 24dp.
 */
internal val BandLabelBottomInset = 24.dp
private val BarWidth = 3.dp
private val BarRadius = 1.5.dp
private val HairlineThickness = 1.dp
internal val AxisLabelHeight = 24.dp
/**
 * Fraction of each point's share of width that a bar may take; at 300dp width and 100 points the
 * share is 3dp, times 0.72 gives 2.16dp, which wins over BarWidth.
 */
private const val BarDutyCycle = 0.72f

private const val HairlineAlpha = 0.1f
private const val GhostTrailAlpha = 0.08f

/** Turbulence chart: band labels beside a bar plot of point intensities, with axis labels below. */
@Composable
fun ChicletTurbulenceChart(
    points: List<ChicletTurbulencePoint>,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing, which also prevents the later maxWidth / points.size divisions
    // by zero.
    if (points.isEmpty()) return

    val bandTypeScale = LocalDensity.current.chicletBandTypeScale(
        AppTheme.typography.bodySRegular.lineHeight,
    )
    // For example, a type scale of 1.2 gives a 120dp plot.
    val plotHeight = PlotHeight * bandTypeScale

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Declared before the Row, so it is drawn underneath the chart. Offset moves it to the
        // plot's bottom edge without taking layout space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = plotHeight)
                .height(HairlineThickness)
                .background(appColors.panther.copy(alpha = HairlineAlpha)),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AxisGap),
            verticalAlignment = Alignment.Top,
        ) {
            // The column height equals the plot height and its contents are spaced with
            // SpaceBetween, so heavy sits at the top, light sits at the bottom inset, and moderate
            // falls between them.
            Column(
                modifier = turbulenceBandLabelColumnModifier(plotHeight),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // These are keys for LocalizedText rather than display strings; the order sets the
                // top-to-bottom order of the bands.
                listOf("TravelHub:heavy", "TravelHub:moderate", "TravelHub:light").forEach { label ->
                    LocalizedText(
                        text = label,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.getColorToken(appColors.elephant60, appColors.koala50),
                        maxLines = 1,
                    )
                }
            }

            // Takes whatever width is left after the band column and the AxisGap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BoxWithConstraints(modifier = turbulencePlotRowModifier(plotHeight)) {
                    // Uses BarWidth unless the points are too dense to fit it, in which case the
                    // bar shrinks to the duty-cycle share.
                    val safeBarWidth = minOf(
                        BarWidth,
                        (maxWidth / points.size) * BarDutyCycle,
                    )
                    // SpaceBetween pins the first bar to the left edge and the last bar to the
                    // right, with the remaining space split evenly between bars.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        points.forEach { point ->
                            Box(
                                modifier = Modifier
                                    .width(safeBarWidth)
                                    .fillMaxHeight(),
                                contentAlignment = Alignment.BottomCenter,
                            ) {
                                // A faint full-height track, so points with no intensity still
                                // show a bar slot.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(BarRadius))
                                        .background(appColors.panther.copy(alpha = GhostTrailAlpha)),
                                )
                                // A null or non-positive intensity draws only the track. Values
                                // above 1 are capped at full height, and 0.4 fills the bottom 40%
                                // because the parent aligns content to BottomCenter.
                                point.intensity?.takeIf { it > 0f }?.let { intensity ->
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight(intensity.coerceAtMost(1f))
                                            .clip(RoundedCornerShape(BarRadius))
                                            .background(appColors.peacock70),
                                    )
                                }
                            }
                        }
                    }
                }

                // Reserves the hairline's thickness, because the offset hairline takes no space,
                // so the labels start just below it.
                Spacer(Modifier.height(HairlineThickness))

                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                // Uses the same formula as safeBarWidth, so both SpaceBetween rows place their
                // slots at the same x positions.
                val labelSlotWidth = minOf(
                    BarWidth,
                    (maxWidth / points.size) * BarDutyCycle,
                )
                // The scaled AxisLabelHeight is only a minimum, so taller text can make the row
                // grow.
                Row(
                    modifier = turbulenceAxisLabelRowModifier(
                        AxisLabelHeight * bandTypeScale,
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Label boxes use the same width as the bars. Unbounded wrapping
                    // lets a wider label overflow both sides while staying centered on its slot.
                    points.forEach { point ->
                        Box(
                            modifier = Modifier
                                .width(labelSlotWidth)
                                .wrapContentWidth(align = Alignment.CenterHorizontally, unbounded = true),
                            contentAlignment = Alignment.Center,
                        ) {
                            // A missing label still leaves its fixed-width slot in place, keeping
                            // the other labels aligned with their bars.
                            point.axisLabel?.let { label ->
                                Text(
                                    text = label,
                                    style = AppTheme.typography.bodySRegular,
                                    color = appColors.getColorToken(appColors.elephant60, appColors.koala50),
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
}

/**
 * Plot row: fills width with a fixed height of [plotHeight].
 */
fun turbulencePlotRowModifier(plotHeight: Dp, base: Modifier = Modifier): Modifier =
    base
        .fillMaxWidth()
        .height(plotHeight)

/**
 * Axis row: fills width with a minimum height of [minHeight].
 */
fun turbulenceAxisLabelRowModifier(minHeight: Dp, base: Modifier = Modifier): Modifier =
    base
        .fillMaxWidth()
        .heightIn(min = minHeight)

/**
 * Band column: height matches [plotHeight]; the bottom inset scales with [plotHeight]
 * so the padding stays inside that height.
 */
fun turbulenceBandLabelColumnModifier(plotHeight: Dp, base: Modifier = Modifier): Modifier =
    base
        .widthIn(min = BandLabelMinWidth)
        .height(plotHeight)
        .padding(bottom = BandLabelBottomInset / PlotHeight * plotHeight)
