/*
 * Holds composable lambdas for the daily header module: a sample header with 25 default forecast
 * items, the same header while loading with no items, and a row of shimmering pills sized to the
 * available width. Both header samples get Logger and AnalyticsLogger from Koin. They differ only
 * in their item list and loadState. The pill lambda runs in a BoxWithConstraintsScope because it
 * reads maxWidth to decide how many pills to draw.
 */
package com.weather.corgikit.sdui.rendernodes.daily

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.shimmer

import kotlin.math.ceil

import org.koin.androidx.compose.get

internal val dailyHeaderContent: @Composable () -> Unit = {
    DailyHeader(
        "",
        Modifier,
        get<Logger>(),
        get<AnalyticsLogger>(),
    ) {
        HourlyDailyViewModel.UI(
            "Daily",
            null,
            "",
            0,
            listOf(0),
            List(25) { DailyHeaderForecastItemData() },
            {},
        )
    }
}

/**
 * This matches the sample above except that the item list is empty and loadState is
 * LoadState.Loading.
 */
internal val dailyHeaderLoadingContent: @Composable () -> Unit = {
    DailyHeader(
        "",
        Modifier,
        get<Logger>(),
        get<AnalyticsLogger>(),
    ) {
        HourlyDailyViewModel.UI(
            "Daily",
            null,
            "",
            0,
            listOf(0),
            emptyList(),
            {},
            loadState = LoadState.Loading,
        )
    }
}

/**
 * n pills take n*(width+spacing) - spacing of room. Adding one spacing before dividing solves for
 * the n that fills availableWidth. For example, with a 60 dp pill, 8 dp spacing, a 16 dp inset and
 * a 360 dp maxWidth, the available width is 344 and (8+344)/68 is about 5.18, which rounds up to 6
 * pills.
 */
internal val dailyHeaderPillsShimmerContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    val pillWidthPx = SHIMMER_PILL_WIDTH + SHIMMER_PILL_SPACING
    val availableWidth = maxWidth - SHIMMER_ROW_START_INSET
    // Enough pills to cover the available width, at least one
    val pillsCount = ceil((SHIMMER_PILL_SPACING + availableWidth) / pillWidthPx).toInt().coerceAtLeast(1)
    ShimmerContainer(
        Modifier.fillMaxWidth(),
        ShimmerConfig(dailyHeaderShimmerColors()),
    ) {
        // The start padding equals the inset taken off maxWidth, so the count covers only the
        // space the row can use. Because ceil rounds up, the last pill can run past the right edge
        // rather than leave a gap.
        Row(
            Modifier.padding(start = SHIMMER_ROW_START_INSET),
            horizontalArrangement = Arrangement.spacedBy(SHIMMER_PILL_SPACING),
        ) {
            repeat(pillsCount) {
                Box(
                    Modifier
                        .width(SHIMMER_PILL_WIDTH)
                        .height(SHIMMER_PILL_HEIGHT)
                        .clip(RoundedCornerShape(SHIMMER_PILL_CORNER))
                        .shimmer(),
                )
            }
        }
    }
}
