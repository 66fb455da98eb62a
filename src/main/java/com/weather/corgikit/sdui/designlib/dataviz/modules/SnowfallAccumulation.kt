/*
 * Renders a rounded card headed "Snowfall Amounts" that shows three snowfall figures side by side,
 * each a period label above a value, with two thin vertical rules between them.
 * SnowfallAccumulation builds the card and a custom Layout. That Layout measures the three
 * SnowfallAccumulationColumn children first, sizes the two Hairline children to the tallest
 * column, and then places columns and rules alternately from the start edge. It relies on its
 * content emitting exactly three columns followed by two hairlines, in that order. Two previews
 * feed sample data through PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.getAppColors
import kotlinx.collections.immutable.persistentMapOf

@Composable
private fun Hairline() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(getAppColors().panther10)
    )
}

/**
 * Takes exactly three data items, shown in argument order from the start edge; modifier is applied
 * to the outer card, before its background and padding.
 */
@Composable
fun SnowfallAccumulation(
    accumulation1: SnowfallAccumulationData,
    accumulation2: SnowfallAccumulationData,
    accumulation3: SnowfallAccumulationData,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.primary, MaterialTheme.shapes.large)
            .padding(start = 16.dp, top = 16.dp, end = 6.dp, bottom = 16.dp)
    ) {
        LocalizedText(
            text = "Snowfall Amounts",
            style = LocalTypography.current.bodyLBold,
            color = getAppColors().panther
        )
        Spacer(Modifier.height(16.dp))
        // BoxWithConstraints passes its constraints on to the Layout, whose maxWidth becomes the
        // row width used in the arithmetic below.
        BoxWithConstraints {
            Layout(
                content = {
                    SnowfallAccumulationColumn(
                        data = accumulation1
                    )
                    SnowfallAccumulationColumn(
                        data = accumulation2
                    )
                    SnowfallAccumulationColumn(
                        data = accumulation3
                    )
                    Hairline()
                    Hairline()
                }
            ) { measurables, constraints ->
                val columnMeasurables = measurables.subList(0, 3)
                // These index ranges depend on the content order above: measurables 0 to 2 are the
                // columns and 3 to 4 the hairlines, so reordering or adding children breaks this
                // split.
                val hairlineMeasurables = measurables.subList(3, 5)
                val fullWidth = constraints.maxWidth

                val hairlineWidth = 1.dp.roundToPx()
                val hairlineSpacing = 2.dp.roundToPx()
                // Each column may be up to a third of the full width minus room for two 1dp
                // hairlines and four 2dp spacings; at density 1 with a 300px row,
                // (300 - 2 - 8) / 3 = 96px.
                val columnWidth = (fullWidth - 2 * hairlineWidth - 4 * hairlineSpacing) / 3
                val columnPlaceables =
                    columnMeasurables.map { it.measure(constraints.copy(maxWidth = columnWidth)) }

                // HairLine is going to match the height of the tallest data point.
                val hairlineHeight = columnPlaceables.maxOf { it.height }
                // Only the max height is capped, so the fillMaxHeight hairlines come out exactly
                // hairlineHeight tall.
                val hairlinePlaceables = hairlineMeasurables.map {
                    it.measure(constraints.copy(maxHeight = hairlineHeight))
                }

                // The same gap sits on both sides of each hairline, four gaps in all, capped at
                // 16dp, and integer division truncates. With a 300px row and columns 60, 50 and
                // 70px wide, (300 - 2 - 180) / 4 = 29, so the gap is 16px; wider columns shrink it
                // below 16dp.
                val gap = minOf(
                    (fullWidth - 2 * hairlineWidth - columnPlaceables.sumOf { it.width }) / 4,
                    16.dp.roundToPx()
                )

                val maxWidth = fullWidth
                val maxHeight = hairlineHeight

                // The layout always claims the full row width, so space left after the last column
                // stays empty at the end rather than being spread out.
                layout(maxWidth, maxHeight) {
                    // startX advances past each placed child plus one gap; with the widths above,
                    // the children start at 0, 76, 93, 159 and 176px. placeRelative mirrors these
                    // positions in right-to-left layouts.
                    var startX = 0

                    columnPlaceables.first().placeRelative(IntOffset(startX, 0))
                    startX += columnPlaceables.first().width + gap

                    hairlinePlaceables.first().placeRelative(IntOffset(startX, 0))
                    startX += hairlinePlaceables.first().width + gap

                    columnPlaceables[1].placeRelative(IntOffset(startX, 0))
                    startX += columnPlaceables[1].width + gap

                    hairlinePlaceables.last().placeRelative(IntOffset(startX, 0))
                    startX += hairlinePlaceables.last().width + gap

                    columnPlaceables.last().placeRelative(IntOffset(startX, 0))
                }
            }
        }
    }
}

/**
 * Stacks the period label from timePeriodKey 4dp above the value line.
 */
@Composable
private fun SnowfallAccumulationColumn(
    data: SnowfallAccumulationData,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        LocalizedText(
            text = data.timePeriodKey,
            style = LocalTypography.current.captionMBold,
            color = getAppColors().koala50
        )
        Spacer(Modifier.height(4.dp))

        // Shows the localized string named by valueKey, with data.value supplied as inline content
        // under the "value" key.
        LocalizedText(
            text = data.valueKey,
            args = persistentMapOf("value" to data.value),
            style = LocalTypography.current.bodyLRegular,
            color = getAppColors().panther
        )
    }
}

/**
 * Preview with three sample periods of decreasing length; the value key and amounts are sample
 * data only.
 */
@ScreenClasses
@Composable
fun SnowfallAccumulationFuturePreview() {
    PreviewDependencyProvider {
        SnowfallAccumulation(
            accumulation1 = SnowfallAccumulationData(
                timePeriodKey = "90d",
                valueKey = "goals.generic.playerTeamScore",
                value = "12in"
            ),
            accumulation2 = SnowfallAccumulationData(
                timePeriodKey = "30d",
                valueKey = "goals.generic.playerTeamScore",
                value = "2in"
            ),
            accumulation3 = SnowfallAccumulationData(
                timePeriodKey = "14d",
                valueKey = "goals.generic.playerTeamScore",
                value = "1.2in"
            )
        )
    }
}

/**
 * Preview that mixes past, present and forecast period labels.
 */
@ScreenClasses
@Composable
fun SnowfallAccumulationPastAndFuturePreview() {
    PreviewDependencyProvider {
        SnowfallAccumulation(
            accumulation1 = SnowfallAccumulationData(
                timePeriodKey = "Yesterday",
                valueKey = "goals.generic.playerTeamScore",
                value = "3.2in"
            ),
            accumulation2 = SnowfallAccumulationData(
                timePeriodKey = "Today",
                valueKey = "goals.generic.playerTeamScore",
                value = "4.5in"
            ),
            accumulation3 = SnowfallAccumulationData(
                timePeriodKey = "Forecast",
                valueKey = "goals.generic.playerTeamScore",
                value = "7.3in"
            )
        )
    }
}
