/*
 * Draws a horizontal pill-shaped track with a colored segment that marks one day's low-to-high
 * temperature span within a shared scale. The two values are first turned into 0..1 positions
 * along the scale by fractionOf. Their colors come from TemperatureColorScale. Inside a Canvas,
 * the grey underlay is drawn first, then a gradient-filled rounded segment between those
 * positions. Three previews show size overrides, °C values, edge cases and several days
 * laid out on one scale.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.TemperatureColorScale
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

// Default track dimensions; callers can override them via the `thickness` / `length` params below.
private val TRACK_THICKNESS = 8.dp
private val TRACK_LENGTH = 122.dp

/**
 * A per-day temperature range visualization.
 *
 *  - [scaleLow] / [scaleHigh]: the scale this bar is normalized against, e.g. the week's overall
 *    min and max so every day's range lands at the right fraction of the track.
 *  - [minValue] / [maxValue]: this day's low and high.
 *
 * [minValue] is mapped to a fraction of the track, [maxValue] to another, and the gap between them
 * is filled with a horizontal gradient between the colors returned by
 * [TemperatureColorScale.colorFor] at [minValue] and [maxValue]; [isCelsius] tells it the values are
 * in °C rather than °F. The base track color comes from the app colors. [length] controls the width and
 * defaults to [TRACK_LENGTH]; pass `null` to fill the available width.
 *
 * @param thickness Track height — default [TRACK_THICKNESS].
 */
@Composable
fun TemperatureRangeBar(
    minValue: Double,
    maxValue: Double,
    scaleLow: Double,
    scaleHigh: Double,
    modifier: Modifier = Modifier,
    isCelsius: Boolean = false,
    thickness: Dp = TRACK_THICKNESS,
    length: Dp? = TRACK_LENGTH,
) {
    val backgroundColor = getAppColors().koala10
    val dayMinPipColor = getAppColors().pureWhite

    // Gradient endpoints equal the colors the utility returns at this day's min/max; a
    // single-value day samples the same color at both ends (flat fill).
    val lowColor = TemperatureColorScale.colorFor(minValue, isCelsius)
    // The colors are chosen from the raw temperatures, not the fractions, so a value outside the
    // scale still gets its own color even though its position is clamped.
    val highColor = TemperatureColorScale.colorFor(maxValue, isCelsius)

    // Example on the 25.0..156.5 preview scale: 27 gives 2/131.5 ≈ 0.015 and 42 gives 17/131.5 ≈
    // 0.129. If minValue exceeds maxValue, highFraction is below lowFraction, and the later clamp
    // turns the segment into a dot at the low position.
    val lowFraction = fractionOf(minValue, scaleLow, scaleHigh)
    val highFraction = fractionOf(maxValue, scaleLow, scaleHigh)

    // The caller's modifier comes before the width and height set here, so a size it already sets
    // wins under Compose's constraint rules. In the preview, Modifier.height(14.dp) overrides
    // thickness = 10.dp.
    Canvas(
        modifier = modifier
            .then(if (length != null) Modifier.width(length) else Modifier.fillMaxWidth())
            .height(thickness)
            .testTagId("travelTemperatureRangeBar"),
    ) {
        // Always rounded (pill): the radius is half the bar's height.
        val radius = CornerRadius(size.height / 2f)

        // Full-scale underlay.
        drawRoundRect(
            color = backgroundColor,
            topLeft = Offset.Zero,
            size = size,
            cornerRadius = radius,
        )

        // Positions are in pixels of the measured canvas, so the same fractions scale with
        // whatever width the layout gives. At 122 px, 0.015 maps to about 1.9 px.
        val startX = (size.width * lowFraction).coerceAtMost(size.width - size.height).coerceAtLeast(0f)
        // Clamp a single-value day to a sliver so the round cap still renders as a dot.
        val fillWidth = (size.width * highFraction - startX).coerceAtLeast(size.height)

        // Gradient pinned to the fill's pixel span [startX, startX + fillWidth].
        val fillBrush = Brush.horizontalGradient(
            colors = listOf(lowColor, highColor),
            startX = startX,
            endX = startX + fillWidth,
        )
        // Drawn after the underlay so the segment paints on top. It reuses the same radius so both
        // shapes share the pill ends.
        drawRoundRect(
            brush = fillBrush,
            topLeft = Offset(startX, 0f),
            size = Size(fillWidth, size.height),
            cornerRadius = radius,
        )
    }
}

/**
 * Maps [value] to its position within [scaleLow]..[scaleHigh] as a fraction clamped to 0..1;
 * an empty or inverted scale yields 1.
 */
fun fractionOf(value: Double, scaleLow: Double, scaleHigh: Double): Float {
    val span = scaleHigh - scaleLow
    // Example: 27 on 25..156.5 gives 2/131.5 ≈ 0.015, and 200 gives ≈ 1.33, clamped to 1. With a
    // span of zero or less, the 1f branch also avoids dividing by zero.
    return if (span <= 0.0) 1f else ((value - scaleLow) / span).toFloat().coerceIn(0f, 1f)
}

@ScreenClasses
@Composable
private fun TemperatureRangeBarPreview() {
    PreviewDependencyProvider {
        // Each preset overrides a different component-level default, demonstrating how to tweak
        // size/thickness/length in the instances.
        val range = 25.0 to 156.5
        // Each pair is (day low, day high), placed on the shared range above.
        val sample = listOf(27.0 to 42.0, 25.0 to 33.5, 61.25 to 70.25)
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .background(getAppColors().pureWhite)
                .padding(16.dp),
        ) {
            // 1. Default — the component's defaults (TRACK_LENGTH wide, TRACK_THICKNESS tall).
            TemperatureRangeBar(
                minValue = sample[0].first,
                maxValue = sample[0].second,
                scaleLow = range.first,
                scaleHigh = range.second,
            )

            // 2. Stretched to the full row width via `length = null` (fillMaxWidth), with a
            //    thicker track and a modifier height.
            TemperatureRangeBar(
                minValue = sample[1].first,
                maxValue = sample[1].second,
                scaleLow = range.first,
                scaleHigh = range.second,
                length = null,
                thickness = 10.dp,
                modifier = Modifier.height(14.dp),
            )

            // 3. Longer than TRACK_LENGTH and thicker than TRACK_THICKNESS, at the shared scale.
            TemperatureRangeBar(
                minValue = sample[2].first,
                maxValue = sample[2].second,
                scaleLow = range.first,
                scaleHigh = range.second,
                length = 160.dp,
                thickness = 10.dp,
            )

            // Dark palette at the same presets, with progressively colder scales.
            val darkRanges = listOf(
                -31.25 to 36.5,
                -38.25 to -2.5,
                -45.5 to -21.5,
            )
            // Index i pairs each modifier with sample[i] and darkRanges[i], so all three lists
            // must have the same length. The first entry is a bare Modifier, which leaves length
            // and thickness at their defaults. Only the first pair partly fits its dark scale: 27
            // on -31.25..36.5 gives ≈ 0.86, and 42 clamps to 1. The other two pairs lie above
            // their scales, so both of their ends clamp to 1.
            listOf(
                Modifier, // default dimensions
                Modifier.height(14.dp), // expanded
                Modifier.width(160.dp).height(10.dp), // larger bar
            ).forEachIndexed { i, modifier ->
                TemperatureRangeBar(
                    minValue = sample[i].first,
                    maxValue = sample[i].second,
                    scaleLow = darkRanges[i].first,
                    scaleHigh = darkRanges[i].second,
                    isCelsius = true,
                    modifier = modifier,
                )
            }
        }
    }
}

@ScreenClasses
@Composable
private fun TemperatureRangeBarEdgeCasesPreview() {
    PreviewDependencyProvider {
        val days = 24.7 to 47.0
        // On the 24.7..47.0 scale the fractions are ≈ 0.383 and ≈ 0.395. At 122 px that is a span
        // of about 1.4 px, which is under the track height, so the width is raised to the height
        // and the segment becomes a dot.
        val single = 33.25 to 33.5
        // The span 24.7 - 49.0 = -24.3 is negative, so both ends map to 1. The segment is then as
        // wide as the track is tall and ends at the track's right end.
        val inverted = 49.0 to 24.7
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(16.dp),
        ) {
            // Near-single-value day renders as a dot.
            TemperatureRangeBar(
                minValue = single.first,
                maxValue = single.second,
                scaleLow = days.first,
                scaleHigh = days.second,
            )
            // Inverted scale maps every value to the far end.
            TemperatureRangeBar(
                minValue = days.first,
                maxValue = days.second,
                scaleLow = inverted.first,
                scaleHigh = inverted.second,
            )
        }
    }
}

@ScreenClasses
@Composable
private fun TemperatureRangeBarColdToHotPreview() {
    PreviewDependencyProvider {
        val sample = listOf(27.0 to 42.0, 25.0 to 33.5, 61.25 to 70.25)
        val scaleLow = 25.0
        val scaleHigh = 156.5
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(16.dp),
        ) {
            // Every bar uses the same 25.0..156.5 scale, so the segments line up for comparison.
            // For example, 25..33.5 covers 0 to ≈ 0.065, and 61.25..70.25 covers ≈ 0.276 to ≈
            // 0.344.
            sample.forEach { (low, high) ->
                TemperatureRangeBar(
                    minValue = low,
                    maxValue = high,
                    scaleLow = scaleLow,
                    scaleHigh = scaleHigh,
                )
            }
        }
    }
}
