/*
 * Holds the composable lambdas behind the daily forecast strip's loading skeleton and its
 * previews. The skeleton reads the width it is given and draws a row of same-sized, rounded
 * shimmer pills under one shared shimmer container, so all pills animate together.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.weather.corgikit.ui.stateless.hourlyscreen.forecastSkeletonShimmerColors
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.shimmer
import kotlin.math.ceil

internal object ComposableSingletonsDailyForecastPlaceholders {

    /**
     * Column count comes from the width left after the start inset: n pills fill n*width +
     * (n-1)*spacing, hence (available + spacing) / step. For example, with 300dp available, 8dp
     * spacing and a 56dp step, ceil(308 / 56) = ceil(5.5) = 6 pills.
     */
    val stripSkeletonContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        val columnStep = DailyStripColumnMinWidth + DailyStripColumnSpacing
        val availableWidth = maxWidth - DailyStripEdgeInset
        // Enough pills to fill the available width, at least one.
        val columnCount = ceil((availableWidth + DailyStripColumnSpacing) / columnStep).toInt().coerceAtLeast(1)
        ShimmerContainer(
            Modifier.fillMaxWidth(),
            ShimmerConfig(forecastSkeletonShimmerColors()),
        ) {
            // The start padding matches the inset already taken off maxWidth. Because the count
            // rounds up, the last pill may run past the right edge rather than leave a gap.
            Row(
                modifier = Modifier.padding(start = DailyStripEdgeInset),
                horizontalArrangement = Arrangement.spacedBy(DailyStripColumnSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                for (index in 0 until columnCount) {
                    // The clip comes before shimmer so the shimmer is drawn inside the rounded
                    // corners.
                    Box(
                        Modifier
                            .width(DailyStripColumnMinWidth)
                            .height(SkeletonPillHeight)
                            .clip(RoundedCornerShape(DailyStripColumnCornerRadius))
                            .shimmer()
                    )
                }
            }
        }
    }

    val stripSkeletonDefaultPreview: @Composable () -> Unit = {
        DailySheetBox { DailyForecastStripSkeleton() }
    }

    /**
     * The fixed narrow width shows the strip with a smaller pill count.
     */
    val stripSkeletonNarrowPreview: @Composable () -> Unit = {
        DailySheetBox(Modifier.width(PreviewNarrowWidth)) { DailyForecastStripSkeleton() }
    }

    val stripSkeletonMarqueePreview: @Composable () -> Unit = {
        DailyMarqueeBox { DailyForecastStripSkeleton() }
    }
}
