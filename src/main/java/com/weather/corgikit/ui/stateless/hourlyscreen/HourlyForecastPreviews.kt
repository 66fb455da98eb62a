/*
 * Previews of the hourly forecast loading skeleton in four settings: inside a short fixed-height
 * box, on its own with the page background, under rounded top corners like a sheet, and as a
 * column of shimmer bands built by hand. Each preview only arranges containers and modifiers; the
 * sizes and radii come from named constants.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.tooling.preview.Preview

import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.shimmer

@Preview
@Composable
private fun previewShortSheet() {
    // The fixed height with clipToBounds cuts off any skeleton content taller than
    // PreviewShortSheetHeight, so this preview shows the skeleton cropped in a short sheet.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(PreviewShortSheetHeight)
                .clipToBounds()
                .background(appColors.pageBackground)
    ) { HourlyForecastSkeleton() }
}

@Preview
@Composable
private fun previewSkeleton() {
    HourlyForecastSkeleton(modifier = Modifier.background(appColors.pageBackground))
}

@Preview
@Composable
private fun previewRoundedSheet() {
    // The clip comes before the background, so the page color itself takes the rounded top
    // corners; swapping them would paint square corners under the rounded clip.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = SheetCornerRadius,
                        topEnd = SheetCornerRadius
                    )
                )
                .background(appColors.pageBackground)
    ) { HourlyForecastSkeleton() }
}

@Preview
@Composable
private fun previewSkeletonBands() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two bands, each with one header bar and five rows, and a hairline after every bar, gives
        // 2 × (1 + 5) = 12 hairlines in all.
        repeat(2) {
            Box(modifier = Modifier.padding(SkeletonBandPadding)) {
                // Clipping before shimmer bounds whatever shimmer draws to the small theme shape.
                Box(
                    modifier =
                        Modifier
                            .width(SkeletonBandBarWidth)
                            .height(SkeletonBandBarHeight)
                            .clip(AppTheme.shapes.small)
                            .shimmer()
                )
            }
            Hairline(color = appColors.koala10)
            repeat(5) {
                Box(
                    modifier =
                        Modifier.padding(
                            horizontal = SkeletonRowHorizontalPadding,
                            vertical = SkeletonRowVerticalPadding
                        )
                ) {
                    // This bar fills the width left after the row's horizontal padding, unlike the
                    // header bar's fixed width.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(SkeletonRowBarHeight)
                                .clip(AppTheme.shapes.small)
                                .shimmer()
                    )
                }
                Hairline(color = appColors.koala10)
            }
        }
    }
}
