/*
 * Draws a static loading placeholder for the Hourly list. Inside one shimmer container it stacks a
 * fixed number of day groups. Each group is a short header bar and a divider, followed by a fixed
 * number of hour rows made of two bars. The counts and sizes come from the file-level constants,
 * so changing them reshapes the skeleton and all three previews at once. Rows are separated by
 * dividers, except after the very last row.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.testTagId

/**
 * Together with the next constant this fixes the skeleton at 2 × 5 = 10 hour rows, and both feed
 * the last-row check below.
 */
private const val SKELETON_DAY_GROUPS = 2
private const val SKELETON_ROWS_PER_DAY = 5

internal val SkeletonBandPadding = 24.dp
internal val SkeletonBandBarWidth = 192.dp
internal val SkeletonBandBarHeight = 24.dp
internal val SkeletonRowHorizontalPadding = 24.dp
internal val SkeletonRowVerticalPadding = 14.dp
internal val SkeletonRowBarHeight = 32.dp
internal val SheetCornerRadius = 28.dp
internal val PreviewShortSheetHeight = 240.dp

/**
 * Loading skeleton for the Hourly tab.
 */
@Composable
fun HourlyForecastSkeleton(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then full width and the "hourlyListShimmer" test tag, so
    // tests can find the skeleton whatever modifier is passed.
    ShimmerContainer(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("hourlyListShimmer"),
        shimmerConfig = ShimmerConfig(forecastSkeletonShimmerColors()),
    ) {
        Column {
            val totalRows = SKELETON_DAY_GROUPS * SKELETON_ROWS_PER_DAY

            repeat(SKELETON_DAY_GROUPS) { groupIndex ->
                // Day group band
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SkeletonBandPadding),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ShimmerBar(
                        modifier = Modifier
                            .width(SkeletonBandBarWidth)
                            .height(SkeletonBandBarHeight),
                    )
                }

                // Every band gets a divider beneath it, drawn in the same style as the row
                // dividers.
                HorizontalDivider(
                    thickness = Constants.ONE_DP,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = DefaultStyles.STRONG_SCREEN_SCRIM_ALPHA),
                )

                repeat(SKELETON_ROWS_PER_DAY) { rowIndex ->
                    val globalIndex = groupIndex * SKELETON_ROWS_PER_DAY + rowIndex

                    // Hourly row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = SkeletonRowHorizontalPadding, vertical = SkeletonRowVerticalPadding),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // This bar takes a fixed fraction of the row's available width. The
                        // weighted bar below is measured after it and fills whatever width is left
                        // once the 12 dp spacing is removed.
                        ShimmerBar(
                            modifier = Modifier
                                .fillMaxWidth(LARGE_0_5F)
                                .height(SkeletonRowBarHeight),
                        )
                        ShimmerBar(
                            modifier = Modifier
                                .weight(WEIGHT_0_5F)
                                .height(SkeletonRowBarHeight),
                        )
                    }

                    // A row is last only when both the group and the row are the final ones. With
                    // 2 groups of 5, group 1 row 4 gives 1 × 5 + 4 = 9 = 10 − 1, so no divider
                    // follows it. Group 0 row 4 (index 4) still gets one before the next band.
                    if (globalIndex != totalRows - 1) {
                        HorizontalDivider(
                            thickness = Constants.ONE_DP,
                            color = MaterialTheme.colorScheme.onSurface.copy(
                                alpha = DefaultStyles.STRONG_SCREEN_SCRIM_ALPHA,
                            ),
                        )
                    }
                }
            }
        }
    }
}

@ScreenClasses
@Composable
fun HourlyForecastSkeletonPreview() {
    StatelessPreviewScaffold {
        HourlyForecastSkeleton()
    }
}

/**
 * Preview of the skeleton inside a bottom-sheet-like surface.
 */
@ScreenClasses
@Composable
fun HourlyForecastSkeletonOnSheetPreview() {
    StatelessPreviewScaffold {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        ) {
            // The sheet height scales with the preview's measured height. For example, a ratio of
            // 0.5 on an 800 dp viewport would give a 400 dp sheet.
            val sheetHeight = maxHeight * getPeekRatio()

            // The header is drawn before the bottom-aligned sheet, so the sheet paints over it
            // wherever the two overlap.
            TopDetailHeader(
                lastUpdatedLabel = "Mar 14, 2026",
                modifier = Modifier.align(Alignment.TopStart),
            )

            Surface(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = RoundedCornerShape(topStart = SheetCornerRadius, topEnd = SheetCornerRadius),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(sheetHeight),
            ) {
                Column {
                    DragHandle()

                    // The weight gives the skeleton the column height left over after the drag
                    // handle.
                    HourlyForecastSkeleton(modifier = Modifier.weight(WEIGHT_1F))
                }
            }
        }
    }
}

/**
 * Preview of the skeleton clipped to a short viewport.
 */
@ScreenClasses
@Composable
fun HourlyForecastSkeletonShortSheetPreview() {
    StatelessPreviewScaffold {
        // The fixed-height box shows how the skeleton lays out when its space is limited to
        // PreviewShortSheetHeight.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(PreviewShortSheetHeight)
                .background(MaterialTheme.colorScheme.surfaceContainerHigh),
        ) {
            HourlyForecastSkeleton()
        }
    }
}
